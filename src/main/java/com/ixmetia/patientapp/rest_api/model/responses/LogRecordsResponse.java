/*
 * Holds the list of user records that Gson reads from a JSON "records" array. The list is null
 * when the key is missing.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogRecordsResponse {
    @SerializedName("records")
    private List<UserRecordResponse> records;

    public List<UserRecordResponse> getRecords() {
        return records;
    }

    public void setRecords(List<UserRecordResponse> records) {
        this.records = records;
    }
}
