/*
 * Shows one treatment day in a RecyclerView row. The constructor binds the dayOfMonth text view,
 * and bind writes the day number into it and sets its selected state.
 */
package com.ixmetia.patientapp.screens.item_calendar.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.other.TreatmentDay;

public class TreatmentDayCalendarViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.dayOfMonth)
    TextView dayOfMonth;

    public TreatmentDayCalendarViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(TreatmentDay treatmentDay) {
        dayOfMonth.setText("" + treatmentDay.getDayOfMonth());
        // A rest day clears the selected state rather than leaving it alone, so a reused holder
        // does not keep the previous day's selection.
        dayOfMonth.setSelected(!treatmentDay.isRest());
    }
}
