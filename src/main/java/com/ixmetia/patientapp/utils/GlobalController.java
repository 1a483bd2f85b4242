/*
 * Runs the app-wide steps for signing a user in and out, and answers two status questions. login
 * installs the stored GlobalSettings as the shared singleton, schedules reminders, saves the
 * settings and refreshes the push token. logout wipes the local Realm database, stops alarms,
 * signs out of Facebook and Google, clears preferences, rebuilds the settings singleton and
 * cancels reminders, then deletes the Firebase instance ID off the main thread. The Google
 * sign-out and token deletion finish asynchronously, so logout returns before they are done.
 */
package com.ixmetia.patientapp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixmetia.patientapp.utils.alarm.MyAlarmManager;
import com.ixmetia.patientapp.utils.notifications.PushHelper;

import io.realm.Realm;

import java.io.IOException;

import rx.Observable;
import rx.schedulers.Schedulers;

public class GlobalController {
    public static void login(Preferences preferences,
                             final Realm realm,
                             Context context,
                             PushHelper pushTokenHelper) {

        // The singleton is set before scheduling and saving, so every later step in login sees the
        // settings read from preferences.
        GlobalSettings.setInstance(preferences.readGlobalSettings());
        ReminderManager.schedule(context);

        preferences.saveGlobalSettings(GlobalSettings.getInstance());

        pushTokenHelper.updatePushToken();
    }

    public static void logout(Preferences preferences, final Realm realm, Context context) {

        realm.executeTransaction(transactionRealm -> {
            transactionRealm.deleteAll();
        });

        MyAlarmManager.cancelFitDataUpdating(context);

        // Logout all social networks
        LoginManager.getInstance().logOut();
        // Preferences are cleared before readGlobalSettings below, so the rebuilt singleton comes
        // from the emptied store rather than keeping the session's values.
        preferences.clear();

        disconnectGoogleApiClient(context);

        GlobalSettings.setInstance(preferences.readGlobalSettings());

        ReminderManager.cancel(context);

        // Revoke push token
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    // Delete push token from Firebase
                    try {
                        // deleteInstanceId is a blocking network call, which is why the chain
                        // subscribes on the io scheduler. An IOException is only printed and the
                        // item still passes through, so successPushTokenRevoking runs even when
                        // deletion failed.
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return s;
                })
                .subscribe(s -> successPushTokenRevoking(), GlobalController::handleError);
    }

    private static void handleError(Throwable error) {
        error.printStackTrace();
    }

    private static void successPushTokenRevoking() {
        // Doing nothing
    }

    /**
     * Builds a fresh GoogleApiClient used only for signing out. Once it connects, it signs out,
     * then revokes access, then disconnects, each step waiting on the previous result callback.
     * Any exception while building or connecting is printed and ignored.
     */
    private static void disconnectGoogleApiClient(Context context) {
        // Disconnect from Google APIs
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build();

            GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();


            mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    // Log-out from Google APIs
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(status -> {
                        // Revoke Google APIs accesses, then let the client go
                        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient)
                                .setResultCallback(revoked -> mGoogleApiClient.disconnect());
                    });
                }

                @Override
                public void onConnectionSuspended(int i) {
                    // DONOTHING
                }
            });
            mGoogleApiClient.connect();
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    public static boolean isLoggedIn(Preferences preferences) {
        // True only for a non-empty token; a null or empty token counts as signed out.
        return !TextUtils.isEmpty(preferences.getToken());
    }

    public static boolean isAppOpened() {
        // getMyMemoryState fills this object with the calling process's own importance. The app
        // counts as open only at foreground or visible importance, so any lower importance returns
        // false.
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }
}
