/*
 * Declares the Retrofit calls for a patient's treatment: creating one, fetching the current one,
 * marking a day taken and stopping it, each as an RxJava Observable.
 */
package com.ixmetia.patientapp.rest_api.endpoints;

import com.ixmetia.patientapp.rest_api.model.requests.CreateTreatmentRequest;
import com.ixmetia.patientapp.rest_api.model.requests.SuccessTreatmentResponse;
import com.ixmetia.patientapp.rest_api.model.responses.StatusResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TreatmentEndpoint {

    @POST("patient/treatment")
    Observable<StatusResponse<SuccessTreatmentResponse>> create(@Body CreateTreatmentRequest treatmentRequest);

    @GET("patient/treatment")
    Observable<StatusResponse<SuccessTreatmentResponse>> getCurrent();

    /**
     * The date goes as a raw string query value beside treatment_id, so the caller owns its
     * format; this call and stop both ignore the response body.
     */
    @GET("patient/treatment/markDay")
    Observable<Void> markDayAsTaken(@Query("treatment_id") int treatmentId, @Query("date") String date);

    @GET("patient/treatment/stop")
    Observable<Void> stop(@Query("treatment_id") int treatmentId);
}
