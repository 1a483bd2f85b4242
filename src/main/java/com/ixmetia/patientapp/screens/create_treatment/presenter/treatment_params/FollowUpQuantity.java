package com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params;

/**
 * Model for follow up quantity parameter
 */

public class FollowUpQuantity implements CreateTreatmentParameter {
    private int quantity;//follow up sessions in total

    public FollowUpQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * The quantity itself is the title, so 3 is shown as "3".
     */
    @Override
    public String getTitle() {
        return String.valueOf(quantity);
    }

    @Override
    public String toString() {
        return getTitle();
    }

    @Override
    public int hashCode() {
        // The hash is the quantity itself, so 3 hashes to 3.
        return quantity;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal quantities make two instances equal.
        return obj != null
                && obj instanceof FollowUpQuantity
                && obj.hashCode() == hashCode();
    }
}
