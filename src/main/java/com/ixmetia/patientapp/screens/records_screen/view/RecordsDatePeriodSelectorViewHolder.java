/*
 * Holds the start and end date text views of one list row; ButterKnife.bind fills both fields in
 * the constructor, so they are set before anyone can read them.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmetia.patientapp.R;

public class RecordsDatePeriodSelectorViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.startDate)
    TextView dateStart;

    @BindView(R.id.dateEnd)
    TextView dateEnd;

    public RecordsDatePeriodSelectorViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
