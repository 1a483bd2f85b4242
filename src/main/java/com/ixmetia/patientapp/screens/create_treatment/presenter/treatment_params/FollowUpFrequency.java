/*
 * Holds one follow-up frequency choice for the treatment creation screen: a repeat interval in
 * days, a span in days and a display title. toString returns the title, so a list or spinner that
 * shows the object prints that text. Equality ignores the title and depends only on the two day
 * counts.
 */
package com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params;

/**
 * Model for follow Up Frequency parameter
 */

public class FollowUpFrequency implements CreateTreatmentParameter {
    private int quantityInDays;//follow up each N days
    private int gapInDays;//during M days
    private String title;

    public FollowUpFrequency(int quantityInDays, int gapInDays, String title) {
        this.quantityInDays = quantityInDays;
        this.gapInDays = gapInDays;
        this.title = title;
    }

    public int getQuantityInDays() {
        return quantityInDays;
    }

    public void setQuantityInDays(int quantityInDays) {
        this.quantityInDays = quantityInDays;
    }

    public int getGapInDays() {
        return gapInDays;
    }

    public void setGapInDays(int gapInDays) {
        this.gapInDays = gapInDays;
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
     * Both day counts are formatted into one string and its hash is used, so for example 7 and 30
     * give "quantityInDays7gap30"; the title plays no part.
     */
    @Override
    public int hashCode() {
        return String.format("quantityInDays%dgap%d", quantityInDays, gapInDays).hashCode();
    }

    /**
     * Matching hash codes from the same type count as equal, so two instances with the same day
     * counts but different titles are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof FollowUpFrequency
                && obj.hashCode() == hashCode();
    }
}
