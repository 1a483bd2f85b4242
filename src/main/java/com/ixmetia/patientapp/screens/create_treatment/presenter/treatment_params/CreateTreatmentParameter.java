package com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params;

/**
 * Parent type for any params used in Create Treatment screen
 */

public interface CreateTreatmentParameter {
    /**
     * Every implementation here also returns this from toString, so the title is the text a list
     * of choices shows.
     */
    String getTitle();
}
