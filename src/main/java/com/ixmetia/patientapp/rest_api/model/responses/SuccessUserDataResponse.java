/*
 * Gson decodes the two levels of the body into this class and its nested UserDataResponse, which
 * pairs the token string with a UserResponse.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the login and profile calls: {"success": ..., "data": {"token": ..., "user": ...}}.
 */
public class SuccessUserDataResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private UserDataResponse data;

    /**
     * The getter is named getSuccess, not isSuccess as in StatusResponse and ResponseError.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public UserDataResponse getData() {
        return data;
    }

    public void setData(UserDataResponse data) {
        this.data = data;
    }

    public static class UserDataResponse {
        @SerializedName("token")
        private String token;
        /**
         * Null when "data" has no "user" key. The whole data object is null when the body has no
         * "data" key.
         */
        @SerializedName("user")
        private UserResponse user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserResponse getUser() {
            return user;
        }

        public void setUser(UserResponse user) {
            this.user = user;
        }
    }
}
