/*
 * Wraps the treatment object that Gson reads from the "treatment" key of a JSON body. getTreatment
 * returns null when that key is absent.
 */
package com.ixmetia.patientapp.rest_api.model.requests;

import com.google.gson.annotations.SerializedName;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentResponse;

@SuppressWarnings("unused")
public class SuccessTreatmentResponse {
    @SerializedName("treatment")
    private TreatmentResponse treatment;

    public TreatmentResponse getTreatment() {
        return treatment;
    }

    public void setTreatment(TreatmentResponse treatment) {
        this.treatment = treatment;
    }
}
