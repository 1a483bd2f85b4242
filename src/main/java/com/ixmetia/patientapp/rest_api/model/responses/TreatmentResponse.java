/*
 * Holds one treatment as Gson reads it: its id and status, three date strings, the list of
 * scheduled days, a stop flag and the doctor's comment.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson sets the fields by reflection rather than through the setters, so "unused" warnings here
 * say nothing about deserialization.
 */
@SuppressWarnings("unused")
public class TreatmentResponse {
    @SerializedName("id")
    private int id;
    /**
     * The status stays a plain string and is not mapped to any enum here.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Read with DateTimeHelper.parseServerDate, so it must be in that format.
     */
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Short server format, yyyy-MM-dd.
     */
    @SerializedName("start_date")
    private String startDate;
    /**
     * Each element is the TreatmentDay from this responses package, not model.other.TreatmentDay.
     * The list is null when the body has no "days" key.
     */
    @SerializedName("days")
    private List<TreatmentDay> days;
    /**
     * A primitive boolean, so a missing "can_stop" key reads as false.
     */
    @SerializedName("can_stop")
    private boolean canStop;
    /**
     * Null when no doctor has commented.
     */
    @SerializedName("comment")
    private TreatmentCommentResponse comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public List<TreatmentDay> getDays() {
        return days;
    }

    public void setDays(List<TreatmentDay> days) {
        this.days = days;
    }

    public boolean isCanStop() {
        return canStop;
    }

    public void setCanStop(boolean canStop) {
        this.canStop = canStop;
    }

    public TreatmentCommentResponse getComment() {
        return comment;
    }

    public void setComment(TreatmentCommentResponse comment) {
        this.comment = comment;
    }
}
