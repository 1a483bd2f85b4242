package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The common envelope {"success": ..., "data": ...}; data is null when the key is absent.
 */
public class StatusResponse<T> {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
