/*
 * Mirrors one stored user record as read from JSON: an id, four float scores, notes, a date-time
 * string, the owning patient's number and a map of named float values. Each field carries Expose
 * as well as SerializedName. As a result each field is still included when Gson is configured to
 * skip fields that lack Expose.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

@SuppressWarnings("unused")
public class UserRecordResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mood")
    @Expose
    private float mood;
    @SerializedName("appetite")
    @Expose
    private float appetite;
    @SerializedName("activity_level")
    @Expose
    private float activityLevel;
    @SerializedName("sleep_level")
    @Expose
    private float sleepLevel;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("datetime")
    @Expose
    private String datetime;
    /**
     * Stored as a primitive, so a missing key reads as 0 rather than null.
     */
    @SerializedName("patient_id")
    @Expose
    private int patientId;
    /**
     * The keys are the JSON property names found inside "values". The map is null when that key is
     * missing.
     */
    @SerializedName("values")
    @Expose
    private Map<String, Float> values;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public float getActivityLevel() {
        return activityLevel;
    }

    public void setActivityLevel(float activityLevel) {
        this.activityLevel = activityLevel;
    }

    public float getSleepLevel() {
        return sleepLevel;
    }

    public void setSleepLevel(float sleepLevel) {
        this.sleepLevel = sleepLevel;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Boxes the stored int on the way out, so the result is never null.
     */
    public Integer getPatientId() {
        return patientId;
    }

    /**
     * Unboxes its argument, so passing a null Integer throws NullPointerException.
     */
    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public Map<String, Float> getValues() {
        return values;
    }

    public void setValues(Map<String, Float> values) {
        this.values = values;
    }
}
