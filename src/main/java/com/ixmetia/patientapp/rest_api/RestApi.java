/*
 * Builds one Retrofit client and exposes the app's patient, treatment and connection HTTP calls as
 * RxJava Observables. The constructor runs initRetrofit and then initEndpoints; that order is
 * required because the endpoint proxies are created from the retrofit field. Every request passes
 * through RequestInterceptor, which adds the stored token and the device language as headers, and
 * then through a logging interceptor that prints bodies but leaves out the Authorization line.
 * Each public method calls one endpoint method with its arguments unchanged and adds
 * subscribeOn(Schedulers.io()), so network work starts on an IO thread when the caller subscribes.
 */
package com.ixmetia.patientapp.rest_api;

import android.content.Context;

import com.ixmetia.patientapp.BuildConfig;
import com.ixmetia.patientapp.rest_api.endpoints.ConnectionEndpoint;
import com.ixmetia.patientapp.rest_api.endpoints.PatientEndpoint;
import com.ixmetia.patientapp.rest_api.endpoints.TreatmentEndpoint;
import com.ixmetia.patientapp.rest_api.model.requests.CreateTreatmentRequest;
import com.ixmetia.patientapp.rest_api.model.requests.InviteDoctorRequest;
import com.ixmetia.patientapp.rest_api.model.requests.NewRecordRequest;
import com.ixmetia.patientapp.rest_api.model.requests.PedometerInfoRequest;
import com.ixmetia.patientapp.rest_api.model.requests.SocialAuthenticateRequest;
import com.ixmetia.patientapp.rest_api.model.requests.SuccessTreatmentResponse;
import com.ixmetia.patientapp.rest_api.model.requests.UpdateProfileRequest;
import com.ixmetia.patientapp.rest_api.model.responses.ConnectionsResponse;
import com.ixmetia.patientapp.rest_api.model.responses.SendPinResponse;
import com.ixmetia.patientapp.rest_api.model.responses.StatusResponse;
import com.ixmetia.patientapp.rest_api.model.responses.SuccessLogRecordResponse;
import com.ixmetia.patientapp.rest_api.model.responses.SuccessUserDataResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserPedometerInfoResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserRecordsResponse;
import com.ixmetia.patientapp.utils.Preferences;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RestApi {

    /**
     * Target of RestApi_MembersInjector as well as being set by the constructor; if injectMembers
     * runs after construction, it replaces this value. RequestInterceptor reads it on every
     * request.
     */
    @Inject
    Preferences preferences;

    private final Context context;
    /**
     * Set in initRetrofit and read by initEndpoints; it is public, so callers can create further
     * endpoints from it.
     */
    public Retrofit retrofit;
    public TreatmentEndpoint treatmentEndpoint;
    public PatientEndpoint userEndpoint;
    public ConnectionEndpoint connectionEndpoint;

    public RestApi(Preferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;

        initRetrofit();
        initEndpoints();
    }

    private void initRetrofit() {
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        // The auth token header is kept out of the log
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            // With Level.BODY each header is logged as its own "Name: value" line, so this prefix
            // test drops only the token line; every other line goes to Timber under the tag
            // OkHttp.
            if (!message.startsWith("Authorization:")) {
                Timber.tag("OkHttp").d(message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // RequestInterceptor is added before the logger, so the logged request already carries the
        // added headers, which is why the Authorization filter above is needed. Only the read
        // timeout is set, to 10 seconds; connect and write timeouts keep OkHttp's defaults.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(requestInterceptor)
                .addInterceptor(logging)
                .readTimeout(10, TimeUnit.SECONDS);

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        try {
            // Passing null key managers, trust managers and random source makes JSSE use its
            // default ones.
            sslContext.init(null, null, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        SSLSocketFactory noSSLv3Factory = sslContext.getSocketFactory();
        OkHttpClient okHttpClient = httpClient.sslSocketFactory(noSSLv3Factory).build();

        // Gson converts request and response bodies, RxJavaCallAdapterFactory lets endpoint
        // methods return Observables, and the base URL comes from the build configuration.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BuildConfig.API_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Needs retrofit to be set already; called before initRetrofit, it would throw
     * NullPointerException on the null retrofit field.
     */
    private void initEndpoints() {
        userEndpoint = retrofit.create(PatientEndpoint.class);
        treatmentEndpoint = retrofit.create(TreatmentEndpoint.class);
        connectionEndpoint = retrofit.create(ConnectionEndpoint.class);
    }

    public Observable<SendPinResponse> sendPinViaEmail(String email) {
        // Retrofit Observables are cold: nothing is sent until a subscription, and each new
        // subscription sends the request again.
        return userEndpoint.sendPinViaEmail(email).subscribeOn(Schedulers.io());
    }

    public Observable<SendPinResponse> sendPinViaPhone(String phone) {
        return userEndpoint.sendPinViaPhone(phone).subscribeOn(Schedulers.io());
    }

    public Observable<SuccessUserDataResponse> checkPinViaEmail(String email, String pin) {
        return userEndpoint.checkPinViaEmail(email, pin).subscribeOn(Schedulers.io());
    }

    public Observable<SuccessUserDataResponse> checkPinViaPhone(String phone, String pin) {
        return userEndpoint.checkPinViaPhone(phone, pin).subscribeOn(Schedulers.io());
    }

    public Observable<SuccessUserDataResponse> uploadAvatar(MultipartBody.Part part) {
        return userEndpoint.uploadAvatar(part).subscribeOn(Schedulers.io());
    }

    public Observable<SuccessUserDataResponse> updateProfile(UpdateProfileRequest profile) {
        return userEndpoint.updateProfile(profile).subscribeOn(Schedulers.io());
    }

    public Observable<SuccessUserDataResponse> socialAuthenticate(SocialAuthenticateRequest userDataRequest) {
        return userEndpoint.socialAuthenticate(userDataRequest).subscribeOn(Schedulers.io());
    }

    public Observable<SuccessLogRecordResponse> logRecord(NewRecordRequest newRecordRequest) {
        return userEndpoint.logRecord(newRecordRequest).subscribeOn(Schedulers.io());
    }

    public Observable<SuccessUserDataResponse> removeAvatar() {
        return userEndpoint.removeAvatar().subscribeOn(Schedulers.io());
    }

    /**
     * A Void Observable carries no usable value; callers learn only whether the call succeeded or
     * failed.
     */
    public Observable<Void> deleteAccount() {
        return userEndpoint.deleteAccount().subscribeOn(Schedulers.io());
    }

    public Observable<Void> savePedometerInfo(List<PedometerInfoRequest> pedometerInfo) {
        return userEndpoint.savePedometerInfo(pedometerInfo).subscribeOn(Schedulers.io());
    }

    public Observable<StatusResponse<UserRecordsResponse>> loadUserRecords() {
        return userEndpoint.loadUserRecords().subscribeOn(Schedulers.io());
    }

    /**
     * The from and to strings are passed through unchanged to getPedometersByDateRange.
     */
    public Observable<StatusResponse<UserPedometerInfoResponse>> loadUserPedometers(String from, String to) {
        return userEndpoint.getPedometersByDateRange(from, to).subscribeOn(Schedulers.io());
    }

    //region TREATMENTS
    public Observable<StatusResponse<SuccessTreatmentResponse>> getCurrentTreatment() {
        return treatmentEndpoint.getCurrent().subscribeOn(Schedulers.io());
    }

    public Observable<StatusResponse<SuccessTreatmentResponse>> createTreatment(CreateTreatmentRequest request) {
        return treatmentEndpoint.create(request).subscribeOn(Schedulers.io());
    }

    public Observable<Void> markDayAsTaken(int treatmentId, String date) {
        return treatmentEndpoint.markDayAsTaken(treatmentId, date).subscribeOn(Schedulers.io());
    }

    public Observable<Void> stopTreatment(int treatmentId) {
        return treatmentEndpoint.stop(treatmentId).subscribeOn(Schedulers.io());
    }
    //endregion

    //region CONNECTIONS
    public Observable<Void> inviteDoctor(InviteDoctorRequest request) {
        return connectionEndpoint.inviteDoctor(request).subscribeOn(Schedulers.io());
    }

    public Observable<StatusResponse<ConnectionsResponse>> getAllConnections() {
        return connectionEndpoint.getAllConnections().subscribeOn(Schedulers.io());
    }
    //endregion

    class RequestInterceptor implements Interceptor {

        private static final String HEADER_AUTHORIZATION = "Authorization";
        private static final String HEADER_LANGUAGE = "Accept-Language";

        /**
         * Interceptor method, which will be called before the actual request
         */
        @Override
        public Response intercept(Chain chain)
                throws IOException {
            // New request creation
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader(HEADER_AUTHORIZATION, preferences.getToken())
                    .addHeader(HEADER_LANGUAGE, Locale.getDefault().getLanguage());

            // The token is read from preferences on each request, so a token saved after login is
            // used by the next call without rebuilding the client. With a default locale of en_US,
            // for example, Accept-Language is "en".
            Request request = builder.build();

            // proceed hands the rebuilt request to the next interceptor, the logger, and then on
            // to the network.
            return chain.proceed(request);
        }
    }
}
