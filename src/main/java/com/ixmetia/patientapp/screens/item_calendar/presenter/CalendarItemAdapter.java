/*
 * Supplies a RecyclerView grid with one cell per TreatmentDay, in the order of the days list.
 * getItemViewType compares each day's month with the month given to the constructor.
 * onCreateViewHolder then inflates item_day for days of that month and item_day_transparent for
 * all others. onBindViewHolder hands the day at that position to
 * TreatmentDayCalendarViewHolder.bind. Every lookup reads the public days field at call time.
 */
package com.ixmetia.patientapp.screens.item_calendar.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.other.TreatmentDay;
import com.ixmetia.patientapp.screens.item_calendar.view.TreatmentDayCalendarViewHolder;

import java.util.Calendar;
import java.util.List;

public class CalendarItemAdapter extends RecyclerView.Adapter<TreatmentDayCalendarViewHolder> {

	public List<TreatmentDay> days;
	/**
	 * Only the value 1 picks the full layout; getView inflates the faded layout for -1 and for any
	 * other value.
	 */
	private static final int CURRENT_MONTH_ITEM_VIEW_TYPE = 1;
	private static final int NOT_CURRENT_MONTH_ITEM_VIEW_TYPE = -1;
	/**
	 * A Calendar.MONTH value, 0-based, on the same scale as TreatmentDay.getMonth; the presenter
	 * passes firstMonthDay.get(Calendar.MONTH).
	 */
	private final int month;
	private final List<Calendar> treatmentDays;

	public CalendarItemAdapter(List<TreatmentDay> days, int month, List<Calendar> treatmentDays) {
		this.days = days;
		this.month = month;
		this.treatmentDays = treatmentDays;
	}

	@Override
	public int getItemViewType(int position) {
		final TreatmentDay item = getItem(position);
		return isCurrentMonth(item) ? CURRENT_MONTH_ITEM_VIEW_TYPE : NOT_CURRENT_MONTH_ITEM_VIEW_TYPE;
	}

	@Override
	public TreatmentDayCalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = getView(parent, viewType);
		return new TreatmentDayCalendarViewHolder(v);
	}

	private View getView(ViewGroup parent, int viewType) {
		View view;
		switch (viewType) {
			case CURRENT_MONTH_ITEM_VIEW_TYPE:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
				break;
			default:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_transparent, parent, false);
				break;
		}
		return view;
	}

	@Override
	public void onBindViewHolder(TreatmentDayCalendarViewHolder holder, int position) {
		holder.bind(getItem(position));
	}

	private boolean isTreatment(TreatmentDay item) {
		return false;
	}

	@Override
	public long getItemId(int i) {
		return days.get(i).hashCode();
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the grid shows no cells instead of throwing.
		return days == null ? 0 : days.size();
	}

	private TreatmentDay getItem(int position) {
		return days.get(position);
	}

	/**
	 * Only the month is compared, not the year. A day from the same month of another year would
	 * also count, but a six-week grid never reaches one.
	 */
	private boolean isCurrentMonth(TreatmentDay item){
		return item.getMonth() == month;
	}
}
