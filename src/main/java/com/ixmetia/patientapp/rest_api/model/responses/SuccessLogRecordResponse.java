/*
 * Models a JSON reply made of a boolean success flag and a nested data object, which can hold a
 * single user record and an error value. Callers read isSuccess and then getData. The data object,
 * and the record or error inside it, may be null depending on which keys the reply contained.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SuccessLogRecordResponse {
    @SerializedName("data")
    private UserRecordDataResponse data;
    /**
     * Reads as false when the key is absent.
     */
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public UserRecordDataResponse getData() {
        return data;
    }

    public void setData(UserRecordDataResponse data) {
        this.data = data;
    }

    public class UserRecordDataResponse {

        @SerializedName("errors")
        @SuppressWarnings("unused")
        private ResponseError error;
        @SerializedName("record")
        private UserRecordResponse record;

        public ResponseError getError() {
            return error;
        }

        public void setError(ResponseError error) {
            this.error = error;
        }

        public UserRecordResponse getRecord() {
            return record;
        }

        public void setRecord(UserRecordResponse record) {
            this.record = record;
        }
    }
}
