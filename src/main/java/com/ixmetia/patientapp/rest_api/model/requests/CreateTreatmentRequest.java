/*
 * Holds the parameters of a treatment plan to be sent as JSON, with Gson writing each field under
 * the snake_case key named in its SerializedName annotation. Callers fill it through setters.
 * Treatment days can be set as a whole list, or added one at a time with addTreatmentDay, which
 * creates the list on first use.
 */
package com.ixmetia.patientapp.rest_api.model.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CreateTreatmentRequest {
    /**
     * The int fields are primitives, so any left unset are still written as 0. Only the start date
     * and the day list can be null, and Gson leaves null fields out of the output by default.
     */
    @SerializedName("follow_up_quantity")
    private int followUpQuantity;
    @SerializedName("gap_after_init_period")
    private int gapAfterInitialPeriod;
    @SerializedName("init_period_len")
    private int initialPeriodLength;
    @SerializedName("interval_len")
    private int intervalLen;
    @SerializedName("interval_treatment_count")
    private int intervalTreatmentCount;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("treatment_days")
    private List<String> treatmentDays;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getInitialPeriodLength() {
        return initialPeriodLength;
    }

    public void setInitialPeriodLength(int initialPeriodLength) {
        this.initialPeriodLength = initialPeriodLength;
    }

    public int getFollowUpQuantity() {
        return followUpQuantity;
    }

    public void setFollowUpQuantity(int followUpQuantity) {
        this.followUpQuantity = followUpQuantity;
    }

    public int getIntervalTreatmentCount() {
        return intervalTreatmentCount;
    }

    public void setIntervalTreatmentCount(int intervalTreatmentCount) {
        this.intervalTreatmentCount = intervalTreatmentCount;
    }

    public int getIntervalLen() {
        return intervalLen;
    }

    public void setIntervalLen(int intervalLen) {
        this.intervalLen = intervalLen;
    }

    public int getGapAfterInitialPeriod() {
        return gapAfterInitialPeriod;
    }

    public void setGapAfterInitialPeriod(int gapAfterInitialPeriod) {
        this.gapAfterInitialPeriod = gapAfterInitialPeriod;
    }

    public List<String> getTreatmentDays() {
        return treatmentDays;
    }

    public void setTreatmentDays(List<String> treatmentDays) {
        this.treatmentDays = treatmentDays;
    }

    /**
     * Creates the list only when it is null, so days can be added one at a time whether or not a
     * list was ever set. If a list was passed to setTreatmentDays, the day goes into that same
     * list object, so that list must be modifiable.
     */
    public void addTreatmentDay(String day) {
        if (treatmentDays == null) treatmentDays = new ArrayList<>();
        treatmentDays.add(day);
    }
}
