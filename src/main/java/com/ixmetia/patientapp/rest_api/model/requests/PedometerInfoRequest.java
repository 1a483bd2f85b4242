package com.ixmetia.patientapp.rest_api.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * The steps of one day (date as yyyy-MM-dd); a list of these is sent in one body.
 */
public class PedometerInfoRequest {
    @SerializedName("date")
    private String date;
    @SerializedName("steps")
    private int steps;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
