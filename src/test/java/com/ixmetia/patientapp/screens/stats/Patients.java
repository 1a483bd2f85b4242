/*
 * Seeds a patient on the BackendServer over plain HTTP with OkHttp and Gson, using the REST paths
 * and request models the app itself uses. known logs in with the PIN the server reports as sent,
 * keeps the returned token and sets a first name; record and steps each post one item and return
 * this so calls chain. stepDays reads the pedometer statistics back into a sorted map. Every
 * request goes through call, which fails the test on any status other than 200.
 */
package com.ixmetia.patientapp.screens.stats;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.rest_api.model.requests.NewRecordRequest;
import com.ixmetia.patientapp.rest_api.model.requests.PedometerInfoRequest;
import com.ixmetia.patientapp.rest_api.model.requests.UpdateProfileRequest;
import com.ixmetia.patientapp.rest_api.model.responses.PedometerDataSetResponse;
import com.ixmetia.patientapp.rest_api.model.responses.StatusResponse;
import com.ixmetia.patientapp.rest_api.model.responses.SuccessUserDataResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserPedometerInfoResponse;

import backend.BackendServer;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a known patient, with records and pedometer days, on the back-end stand-in through its REST
 * calls, as another device of that patient would have sent them.
 */
public final class Patients {

    /**
     * One Gson and one OkHttpClient are shared by all instances and static calls.
     */
    private static final Gson GSON = new Gson();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final BackendServer server;
    private final String token;

    private Patients(BackendServer server, String token) {
        this.server = server;
        this.token = token;
    }

    /** Logs in by PIN and gives the patient a first name, so the app's login goes to the main screen. */
    public static Patients known(BackendServer server, String email) throws IOException {
        // The PIN request must come first: server.sentPin reads the code the server generated for
        // that address, and checkPinCode exchanges it for the token.
        call(server, null, "GET", "patient/sendPinCode?email=" + email, null);
        String body = call(server, null, "GET", "patient/checkPinCode?email=" + email + "&pin_code=" + server.sentPin(email), null);
        Patients patient = new Patients(server, GSON.fromJson(body, SuccessUserDataResponse.class).getData().getToken());
        UpdateProfileRequest profile = new UpdateProfileRequest();
        profile.setFirstName("Eva");
        call(server, patient.token, "PUT", "patient/profile", profile);
        return patient;
    }

    public String token() {
        return token;
    }

    public Patients record(Date time, Map<String, Float> values) throws IOException {
        NewRecordRequest record = new NewRecordRequest();
        // The time is formatted by the app's own RecordManager, so the server reads it as it reads
        // the app's records.
        record.setDateTime(RecordManager.formatDateTime(time));
        record.setValues(values);
        // The batch endpoint takes a list, so one record is sent as a one-element list.
        call(server, token, "POST", "patient/records/batch", Collections.singletonList(record));
        return this;
    }

    public Patients steps(String date, int steps) throws IOException {
        PedometerInfoRequest day = new PedometerInfoRequest();
        day.setDate(date);
        day.setSteps(steps);
        // The pedometer endpoint also takes a list, here of one day.
        call(server, token, "POST", "patient/pedometer", Collections.singletonList(day));
        return this;
    }

    /** The steps the stand-in holds from one date to another, by date. */
    public Map<String, Integer> stepDays(String from, String to) throws IOException {
        StatusResponse<UserPedometerInfoResponse> response = GSON.fromJson(
                call(server, token, "GET", "patient/pedometer/stat?from=" + from + "&to=" + to, null),
                new TypeToken<StatusResponse<UserPedometerInfoResponse>>() {}.getType());
        // A TreeMap keeps the dates sorted as strings; a date returned twice keeps its last steps.
        Map<String, Integer> days = new TreeMap<>();
        for (PedometerDataSetResponse day : response.getData().getPedometerDataSetResponses()) {
            days.put(day.getDate(), day.getSteps());
        }
        return days;
    }

    private static String call(BackendServer server, String token, String method, String path, Object body) throws IOException {
        Request.Builder request = new Request.Builder().url(server.getUrl() + path)
                .method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), GSON.toJson(body)));
        if (token != null) {
            // The token is sent as the whole Authorization value, with no scheme prefix.
            request.header("Authorization", token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            // The path is the assertion message, so a failure names the endpoint;
            // try-with-resources closes the response after its body is read.
            assertEquals(path, 200, response.code());
            return response.body().string();
        }
    }
}
