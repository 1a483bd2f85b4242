/*
 * Declares the Retrofit calls for the patient's account and data: social login and pin-code
 * checks, profile and avatar changes, logging health records and reading their settings, pedometer
 * upload and statistics, push token and account deletion. Every method returns an RxJava
 * Observable, so no request goes out until a subscriber attaches, and calls typed Void discard the
 * response body.
 */
package com.ixmetia.patientapp.rest_api.endpoints;

import com.ixmetia.patientapp.rest_api.model.requests.NewRecordRequest;
import com.ixmetia.patientapp.rest_api.model.requests.PedometerInfoRequest;
import com.ixmetia.patientapp.rest_api.model.requests.PushTokenRequest;
import com.ixmetia.patientapp.rest_api.model.requests.SocialAuthenticateRequest;
import com.ixmetia.patientapp.rest_api.model.requests.UpdateProfileRequest;
import com.ixmetia.patientapp.rest_api.model.responses.LogRecordsResponse;
import com.ixmetia.patientapp.rest_api.model.responses.RecordParamResponse;
import com.ixmetia.patientapp.rest_api.model.responses.SendPinResponse;
import com.ixmetia.patientapp.rest_api.model.responses.StatusResponse;
import com.ixmetia.patientapp.rest_api.model.responses.SuccessLogRecordResponse;
import com.ixmetia.patientapp.rest_api.model.responses.SuccessUserDataResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserPedometerInfoResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserRecordsResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface PatientEndpoint {

    @POST("patient/social_login")
    Observable<SuccessUserDataResponse> socialAuthenticate(@Body SocialAuthenticateRequest socialAuth);

    @PUT("patient/profile")
    Observable<SuccessUserDataResponse> updateProfile(@Body UpdateProfileRequest profile);

    /**
     * The phone and email variants share one path and differ only in which query key carries the
     * address, so the server tells them apart by the parameter present.
     */
    @GET("patient/sendPinCode")
    Observable<SendPinResponse> sendPinViaPhone(@Query("phone") String phone);

    @GET("patient/sendPinCode")
    Observable<SendPinResponse> sendPinViaEmail(@Query("email") String email);

    /**
     * The pin is sent with the same phone or email key used to request it, and a match returns the
     * same user data response type as social login and profile updates.
     */
    @GET("patient/checkPinCode")
    Observable<SuccessUserDataResponse> checkPinViaPhone(@Query("phone") String phone,
                                                         @Query("pin_code") String pinCode);

    @GET("patient/checkPinCode")
    Observable<SuccessUserDataResponse> checkPinViaEmail(@Query("email") String email,
                                                         @Query("pin_code") String pinCode);

    @GET("patient/records")
    Observable<StatusResponse<UserRecordsResponse>> loadUserRecords();

    @GET("patient/records/settings")
    Observable<StatusResponse<List<RecordParamResponse>>> loadRecordsSettings();

    @POST("patient/records")
    Observable<SuccessLogRecordResponse> logRecord(@Body NewRecordRequest newRecord);

    /**
     * Batch form of logRecord: the whole list goes in one body, and the reply wraps a log records
     * result rather than a single record.
     */
    @POST("patient/records/batch")
    Observable<StatusResponse<LogRecordsResponse>> logRecords(@Body List<NewRecordRequest> newRecord);

    /**
     * Multipart is required for the Part parameter, and the caller builds that image part,
     * including its name and media type.
     */
    @Multipart
    @POST("patient/uploadAvatar")
    Observable<SuccessUserDataResponse> uploadAvatar(@Part MultipartBody.Part image);

    @GET("patient/removeAvatar")
    Observable<SuccessUserDataResponse> removeAvatar();

    @POST("patient/pedometer")
    Observable<Void> savePedometerInfo(@Body List<PedometerInfoRequest> pedometerInfoList);

    /**
     * Both bounds are plain strings, so the caller owns their date format; Retrofit leaves out any
     * query parameter whose value is null.
     */
    @GET("patient/pedometer/stat")
    Observable<StatusResponse<UserPedometerInfoResponse>> getPedometersByDateRange(@Query("from") String from, @Query("to") String to);

    @DELETE("patient/account")
    Observable<Void> deleteAccount();

    @POST("patient/pushToken")
    Observable<Void> updatePushToken(@Body PushTokenRequest pushToken);
}
