/*
 * Turns spinner selection events into a single position callback, ignoring the selected view and
 * row id.
 */
package com.ixmetia.patientapp.screens.create_treatment.view;

import android.view.View;
import android.widget.AdapterView;

public abstract class OnCreateTreatmentParameterSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        onParameterSelected(position);
    }

    public abstract void onParameterSelected(int position);

    /**
     * An empty selection is ignored, so onParameterSelected runs only for a real position.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
