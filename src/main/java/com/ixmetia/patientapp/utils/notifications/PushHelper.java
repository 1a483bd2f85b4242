package com.ixmetia.patientapp.utils.notifications;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.model.requests.PushTokenRequest;
import com.ixmetia.patientapp.utils.Preferences;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Sends the Firebase push token to the server once. The sent flag in Preferences is reset when
 * Firebase issues a new token (PushNotificationService.onNewToken) and cleared with the rest of the
 * preferences on logout, so the token is sent again after either.
 */
public class PushHelper {

    @Inject
    RestApi restApi;

    @Inject
    Preferences preferences;

    public PushHelper() {
        // restApi and preferences stay null until this call.
        App.getAppComponent().inject(this);
    }

    /**
     * Uses the token saved by onNewToken, or else the one Firebase holds. Without a token nothing is
     * sent; onNewToken brings it later.
     */
    public void updatePushToken() {
        if (preferences.isPushTokenSent()) {
            return;
        }

        String token = preferences.getPushToken();
        if (TextUtils.isEmpty(token)) {
            token = FirebaseInstanceId.getInstance().getToken();
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        preferences.savePushToken(token);

        restApi.userEndpoint.updatePushToken(new PushTokenRequest(token))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        aVoid -> preferences.setPushTokenSent(true), // onNext
                        throwable -> Timber.e(throwable, "updatePushToken") // onError
                );
    }
}
