/*
 * Pairs a social provider's token with a type string, which Gson writes as the "token" and "type"
 * keys of one JSON object.
 */
package com.ixmetia.patientapp.rest_api.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a social login; type is one of SocialType.
 */
public class SocialAuthenticateRequest {
    @SerializedName("token")
    private String token;
    @SerializedName("type")
    private String type;

    /**
     * Token comes first, then type; both are Strings, so swapping them compiles but sends the
     * wrong values.
     */
    public SocialAuthenticateRequest(String token, String type) {
        this.token = token;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
