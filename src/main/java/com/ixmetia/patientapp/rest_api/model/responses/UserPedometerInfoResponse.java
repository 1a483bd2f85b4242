/*
 * Wraps the list Gson reads from the "pedometers" key. Each element is decoded as a
 * PedometerDataSetResponse holding one day's step count.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPedometerInfoResponse {
    /**
     * Null, not an empty list, when the body has no "pedometers" key.
     */
    @SerializedName("pedometers")
    private List<PedometerDataSetResponse> pedometerDataSetResponses;

    /**
     * Returns the field as it is, so iterating over the result without a null check fails when the
     * key was absent.
     */
    public List<PedometerDataSetResponse> getPedometerDataSetResponses() {
        return pedometerDataSetResponses;
    }

    public void setPedometerDataSetResponses(List<PedometerDataSetResponse> pedometerDataSetResponses) {
        this.pedometerDataSetResponses = pedometerDataSetResponses;
    }
}
