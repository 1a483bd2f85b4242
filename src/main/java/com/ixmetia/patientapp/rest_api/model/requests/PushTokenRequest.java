/*
 * Wraps one token string that Gson writes under the "push_token" key, so the body is an object
 * with that single key. The constructor or the setter sets the token.
 */
package com.ixmetia.patientapp.rest_api.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request body carrying the Firebase push token.
 */
public class PushTokenRequest {
    @SerializedName("push_token")
    private String pushToken;

    public PushTokenRequest(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
