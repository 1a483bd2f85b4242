/*
 * Fetches the signed-in Facebook user's profile through the Graph API and hands it on as a
 * TempProfile. It also holds login permission names, a Gson-mapped error body, and small
 * conversions for gender and birthday. getUser sends one "me" request whose "fields" parameter is
 * built from the field constants. Those constants must therefore match what EntitiesConverter
 * reads from the returned JSON.
 */
package com.ixmetia.patientapp.utils;

import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.google.gson.annotations.SerializedName;
import com.ixmetia.patientapp.model.other.GenderType;
import com.ixmetia.patientapp.model.other.TempProfile;

import java.util.Date;

public class FacebookHelper {

    public static final String ID_FIELD = "id";
    public static final String FIRST_NAME_FIELD = "first_name";
    public static final String SECOND_NAME_FIELD = "last_name";
    public static final String EMAIL_FIELD = "email";
    public static final String GENDER_FIELD = "gender";
    public static final String AVATAR_FIELD = "picture";
    public static final String AVATAR_MAX_FIELD = "picture.type(large)";
    public static final String BIRTHDAY_FIELD = "birthday";

    private static final String DATA_TYPE_KEY = "fields";

    /**
     * Joined with commas into "id,first_name,last_name,email,gender,birthday,picture.type(large)".
     * AVATAR_MAX_FIELD is sent instead of AVATAR_FIELD so the picture comes back in the large
     * size.
     */
    private static final String DATA_TYPE_VALUE_LIST =
            ID_FIELD + "," +
                    FIRST_NAME_FIELD + "," +
                    SECOND_NAME_FIELD + "," +
                    EMAIL_FIELD + "," +
                    GENDER_FIELD + "," +
                    BIRTHDAY_FIELD + "," +
                    AVATAR_MAX_FIELD;

    /**
     * Permission names for Facebook login; "email" and "user_birthday" cover the email and
     * birthday fields requested in getUser.
     */
    public static final String[] PERMISSION_ARRAY = new String[] {
            "public_profile",
            "user_friends",
            "user_birthday",
            "email"
    };

    public static void getUser(LoginResult loginResult, final CallbackAction<TempProfile> onSuccess) {

        // The lambda runs when the asynchronous request completes, converting the returned JSON
        // object and passing the result straight to onSuccess.
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                (object, response) -> onSuccess.call(EntitiesConverter.getTempProfileFromFacebookJson(object)));
        Bundle parameters = new Bundle();
        parameters.putString(DATA_TYPE_KEY, DATA_TYPE_VALUE_LIST);
        request.setParameters(parameters);
        request.executeAsync();
    }

    public static boolean isMaleGender(String gender) {
        // gender must be non-null, because equals is called on it.
        return gender.equals(GenderType.MALE);
    }

    /**
     * Within this file the simple name Exception means this class, not java.lang.Exception. It is
     * a plain Gson data holder for an error body, not a Throwable.
     */
    public static final class Exception {
        @SerializedName("HttpStatus")
        private int httpStatus;

        @SerializedName("errorCode")
        private int errorCode;

        @SerializedName("errorType")
        private String errorType;

        @SerializedName("errorMessage")
        private String errorMessage;

        public Exception() {
            // DONOTHING
        }

        public int getHttpStatus() {
            return httpStatus;
        }

        public void setHttpStatus(final int httpStatus) {
            this.httpStatus = httpStatus;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(final int errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorType() {
            return errorType;
        }

        public void setErrorType(final String errorType) {
            this.errorType = errorType;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(final String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    public static String getServerFormatBirthday(String string) {
        Date date = DateTimeHelper.parseFacebookBirthday(string);
        // A birthday that cannot be parsed yields an empty string rather than null.
        return date != null ? DateTimeHelper.formatToServerFormat(date) : "";
    }

}
