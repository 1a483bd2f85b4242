package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The steps of one day as the server keeps them.
 */
public class PedometerDataSetResponse {
    @SerializedName("id")
    private String id;
    /**
     * Starts with yyyy-MM-dd; EntitiesConverter keeps only those first ten characters.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("steps")
    private int steps;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
