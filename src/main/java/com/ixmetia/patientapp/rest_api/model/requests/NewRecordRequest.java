/*
 * Carries one new record for serialization to JSON under the keys given by each SerializedName.
 * The record holds an id, a map of named float values, four float scores, notes and a date-time
 * string.
 */
package com.ixmetia.patientapp.rest_api.model.requests;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class NewRecordRequest {
    @SerializedName("id")
    private String id;
    /**
     * Each map key becomes a JSON property name under "values". A null map, like a null id, notes
     * or date-time, is left out of the output under Gson's default settings.
     */
    @SerializedName("values")
    private Map<String, Float> values;
    @SerializedName("mood")
    private float mood;
    @SerializedName("appetite")
    private float appetite;
    @SerializedName("sleep_level")
    private float sleepLevel;
    @SerializedName("activity_level")
    private float activityLevel;
    @SerializedName("notes")
    private String notes;
    @SerializedName("datetime")
    private String dateTime;

    /**
     * Leaves every score at 0 and the strings and map null, so the object can be built through its
     * setters.
     */
    public NewRecordRequest() {
    }

    /**
     * The scores arrive as ints and widen to float, so 3 becomes 3.0. The id and values are not
     * set here and stay null until their setters are called.
     */
    public NewRecordRequest(int mood, int appetite, int sleepLevel, int activityLevel, String notes, String dateTime) {
        this.mood = mood;
        this.appetite = appetite;
        this.sleepLevel = sleepLevel;
        this.activityLevel = activityLevel;
        this.notes = notes;
        this.dateTime = dateTime;
    }

    public float getMood() {
        return mood;
    }

    public void setMood(float mood) {
        this.mood = mood;
    }

    public float getAppetite() {
        return appetite;
    }

    public void setAppetite(float appetite) {
        this.appetite = appetite;
    }

    public float getSleepLevel() {
        return sleepLevel;
    }

    public void setSleepLevel(float sleepLevel) {
        this.sleepLevel = sleepLevel;
    }

    public float getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(float activityLevel) {
        this.activityLevel = activityLevel;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Float> getValues() {
        return values;
    }

    public void setValues(Map<String, Float> values) {
        this.values = values;
    }
}
