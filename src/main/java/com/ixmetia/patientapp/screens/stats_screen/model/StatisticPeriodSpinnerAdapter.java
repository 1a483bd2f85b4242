/*
 * Feeds a list of StatisticPeriod objects to a spinner using the platform dropdown row, labelling
 * each row by the period's title.
 */
package com.ixmetia.patientapp.screens.stats_screen.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;

import java.util.List;

public class StatisticPeriodSpinnerAdapter extends ArrayAdapter<StatisticPeriod> {

	private final List<StatisticPeriod> periods;

	public StatisticPeriodSpinnerAdapter(Context context, List<StatisticPeriod> periods) {
		// The superclass gets no list, so count and items come only from the overrides below,
		// which read the held list reference.
		super(context, android.R.layout.simple_spinner_dropdown_item);
		this.periods = periods;
	}

	@Override
	public int getCount() {
		return periods.size();
	}

	@Nullable
	@Override
	public StatisticPeriod getItem(int position) {
		return periods.get(position);
	}
}
