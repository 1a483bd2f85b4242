/*
 * Holds the length of the initial treatment period in weeks, together with its display title.
 * toString gives the title for list or spinner display, while equality and hashing use the week
 * count alone.
 */
package com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params;

/**
 * Model for initial treatment period parameter
 */

public class InitialTreatmentPeriod implements CreateTreatmentParameter {
    private int valueInWeeks;
    private String title;

    public InitialTreatmentPeriod(int valueInWeeks, String title) {
        this.valueInWeeks = valueInWeeks;
        this.title = title;
    }

    public int getValueInWeeks() {
        return valueInWeeks;
    }

    public void setValueInWeeks(int valueInWeeks) {
        this.valueInWeeks = valueInWeeks;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return getTitle();
    }

    /**
     * The hash is the week count unchanged, so 12 weeks hashes to 12 and the title does not affect
     * it.
     */
    @Override
    public int hashCode() {
        return valueInWeeks;
    }

    /**
     * Equal week counts make two instances equal even when their titles differ, since only the
     * hash codes are compared.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof InitialTreatmentPeriod
                && obj.hashCode() == hashCode();
    }
}
