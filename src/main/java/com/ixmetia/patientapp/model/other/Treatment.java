/*
 * Mutable holder for the parameters of a treatment plan: the initial period, the follow-up
 * quantity and frequency, the gap after the initial period, and a start date. Every field starts
 * as null and stays so until its setter runs, so readers must allow for unset parts.
 */
package com.ixmetia.patientapp.model.other;

import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpFrequency;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpQuantity;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.GapAfterInitialPeriod;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.InitialTreatmentPeriod;

import java.util.Calendar;

public class Treatment {
    private InitialTreatmentPeriod initialTreatmentPeriod;
    private FollowUpQuantity followUpQuantity;
    private FollowUpFrequency followUpFrequency;
    private GapAfterInitialPeriod gapAfterInitialPeriod;
    private Calendar startDate;

    public InitialTreatmentPeriod getInitialTreatmentPeriod() {
        return initialTreatmentPeriod;
    }

    public void setInitialTreatmentPeriod(final InitialTreatmentPeriod initialTreatmentPeriod) {
        this.initialTreatmentPeriod = initialTreatmentPeriod;
    }

    public FollowUpQuantity getFollowUpQuantity() {
        return followUpQuantity;
    }

    public void setFollowUpQuantity(final FollowUpQuantity followUpQuantity) {
        this.followUpQuantity = followUpQuantity;
    }

    public FollowUpFrequency getFollowUpFrequency() {
        return followUpFrequency;
    }

    public void setFollowUpFrequency(final FollowUpFrequency followUpFrequency) {
        this.followUpFrequency = followUpFrequency;
    }

    public GapAfterInitialPeriod getGapAfterInitialPeriod() {
        return gapAfterInitialPeriod;
    }

    public void setGapAfterInitialPeriod(final GapAfterInitialPeriod gapAfterInitialPeriod) {
        this.gapAfterInitialPeriod = gapAfterInitialPeriod;
    }

    /**
     * Returns the stored Calendar itself, so a caller that edits it changes this treatment's start
     * date too.
     */
    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * Stores the given Calendar object, not a copy, so later changes made to that object also
     * change this treatment's start date.
     */
    public void setStartDate(final Calendar startDate) {
        this.startDate = startDate;
    }
}
