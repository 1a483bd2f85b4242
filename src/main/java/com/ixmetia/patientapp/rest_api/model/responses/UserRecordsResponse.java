/*
 * Holds the user records that Gson reads from a JSON "records" array, the same shape as
 * LogRecordsResponse. A missing key leaves the list null.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class UserRecordsResponse {
    @SerializedName("records")
    private List<UserRecordResponse> records;

    public List<UserRecordResponse> getRecords() {
        return records;
    }

    public void setRecords(List<UserRecordResponse> records) {
        this.records = records;
    }
}
