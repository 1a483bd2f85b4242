/*
 * Maps the body of a failed call onto three levels. ResponseError holds the flag and the "data"
 * object, Errors holds the array, and each Error holds one message, one code and one field.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a failed call: {"success": false, "data": {"errors": [{"error_text": ...,
 * "error_code": ..., "field": ...}]}}.
 */
public class ResponseError {
    @SerializedName("success")
    private boolean success;
    /**
     * The "data" key is read into a field named errors, so getErrors().getErrors() is the call
     * that reaches the array.
     */
    @SerializedName("data")
    private Errors errors;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    public static class Errors {

        private Error[] errors;

        public Error[] getErrors() {
            return errors;
        }

        public void setErrors(Error[] errors) {
            this.errors = errors;
        }
    }

    public static class Error {
        @SerializedName("error_text")
        private String errorText;
        @SerializedName("error_code")
        private String errorCode;
        /**
         * Null when the error object has no "field" key.
         */
        @SerializedName("field")
        private String field;

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorText() {
            return errorText;
        }

        public void setErrorText(String errorText) {
            this.errorText = errorText;
        }
    }
}
