/*
 * Declares the Retrofit calls that manage the patient's links to doctors, each returning an RxJava
 * Observable that sends its request only once subscribed.
 */
package com.ixmetia.patientapp.rest_api.endpoints;

import com.ixmetia.patientapp.rest_api.model.requests.InviteDoctorRequest;
import com.ixmetia.patientapp.rest_api.model.responses.ConnectionsResponse;
import com.ixmetia.patientapp.rest_api.model.responses.StatusResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ConnectionEndpoint {

    /**
     * Serializes the request object as the body; the Void result means only success or failure
     * reaches the caller.
     */
    @POST("patient/attach_to_doctor")
    Observable<Void> inviteDoctor(@Body InviteDoctorRequest inviteDoctor);

    /**
     * The doctor id travels as a doctor_id query parameter, and the reject, disconnect, help and
     * cancel calls below follow the same pattern.
     */
    @GET("patient/acceptInvitation")
    Observable<Void> acceptDoctorInvitation(@Query("doctor_id") int doctorId);

    @GET("patient/rejectInvitation")
    Observable<Void> rejectDoctorInvitation(@Query("doctor_id") int doctorId);

    @GET("patient/disconnectFromDoctor")
    Observable<Void> disconnectFromDoctor(@Query("doctor_id") int doctorId);

    @GET("patient/needHelp")
    Observable<Void> needHelp(@Query("doctor_id") int doctorId);

    @GET("patient/cancelInvitation")
    Observable<Void> cancelInvitaion(@Query("doctor_id") int doctorId);

    /**
     * Unlike the calls above, this one parses the body, into a StatusResponse wrapping the
     * connections data.
     */
    @GET("patient/connections")
    Observable<StatusResponse<ConnectionsResponse>> getAllConnections();
}
