package com.ixmetia.patientapp.model.other;

/**
 * One cell of the treatment calendar: the day of month, its month (Calendar.MONTH, zero-based)
 * and whether it is a rest day.
 */
public class TreatmentDay {
    private final int dayOfMonth;
    private final int month;
    private boolean rest;

    public TreatmentDay(int dayOfMonth, int month) {
        this.dayOfMonth = dayOfMonth;
        this.month = month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getMonth() {
        return month;
    }

    public boolean isRest() {
        return rest;
    }

    public void setRest(boolean rest) {
        this.rest = rest;
    }
}
