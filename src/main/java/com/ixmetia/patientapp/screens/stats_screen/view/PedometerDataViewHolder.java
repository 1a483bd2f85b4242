/*
 * Binds one pedometer record, its date text and its step count, into a RecyclerView row whose
 * views ButterKnife looks up on construction.
 */
package com.ixmetia.patientapp.screens.stats_screen.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.PedometerDataSet;

public class PedometerDataViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.dateLabel)
    TextView dateLabel;

    @BindView(R.id.stepsCount)
    TextView stepsCountLabel;

    public PedometerDataViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(PedometerDataSet pedometerDataSet) {
        setDate(pedometerDataSet.getDate());
        setStepsCount(pedometerDataSet.getSteps());
    }

    private void setStepsCount(int steps) {
        // Concatenation turns the int into text; passing the int to setText directly would be read
        // as a string resource id.
        stepsCountLabel.setText("" + steps);
    }

    private void setDate(String date) {
        dateLabel.setText(date);
    }
}
