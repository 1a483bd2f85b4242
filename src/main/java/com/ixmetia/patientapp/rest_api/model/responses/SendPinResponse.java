/*
 * Reads a success flag and an optional "code" string from a JSON body through Gson.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

public class SendPinResponse {
    /**
     * A primitive boolean, so a body without "success" reads as false.
     */
    @SerializedName("success")
    private boolean success;
    /**
     * Null when the body has no "code" key.
     */
    @SerializedName("code")
    private String code;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
