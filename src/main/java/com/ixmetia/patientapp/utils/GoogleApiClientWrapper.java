/*
 * Owns one GoogleApiClient for Google Fit recording, history and sensors plus location, and
 * mirrors its connection state into the GlobalSettings singleton. It is its own connection
 * listener: a successful connection stores true, while disconnect, reconnect, suspension and
 * failure store false. On a resolvable failure with an Activity context it starts the
 * authorization flow. The host Activity must then forward its result to onActivityResult so the
 * client connects again. GlobalSettings.getInstance must be set before any of these run.
 */
package com.ixmetia.patientapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.location.LocationServices;

public class GoogleApiClientWrapper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "GoogleApiClientWrapper";
    GoogleApiClient client;

    /**
     * Request code passed to startResolutionForResult and checked again in onActivityResult.
     */
    private static final int REQUEST_OAUTH = 1;

    private final Context context;
    private final Preferences preferences;

    public GoogleApiClientWrapper(Context context, Preferences preferences) {
        this.context = context;
        this.client = new GoogleApiClient.Builder(context)
                .addApi(Fitness.RECORDING_API)
                .addApi(Fitness.HISTORY_API)
                .addApi(Fitness.SENSORS_API)
                .addApi(LocationServices.API)
                .addScope(new Scope("profile"))
                .addScope(new Scope("https://www.googleapis.com/auth/plus.login"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.read"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"))
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        this.preferences = preferences;
    }

    public void connect() {
        // Unregistering first keeps this wrapper registered only once, however often connect is
        // called.
        client.unregisterConnectionCallbacks(this);
        client.registerConnectionCallbacks(this);
        Log.d(TAG, "connect");
        client.connect();
    }

    public void disconnect() {
        try {
            // clearDefaultAccountAndReconnect needs a connected client. When it throws, the
            // exception is printed and disconnecting continues.
            client.clearDefaultAccountAndReconnect();
        }
        catch (Exception e ) {
            e.printStackTrace();
        }

        // Both branches store false; only a connected client is told to disconnect.
        if(!client.isConnected()) {
            updateGlobalSettings(false);
            return;
        }

        Log.d(TAG, "disconnect");
        updateGlobalSettings(false);
        client.disconnect();
    }

    public void reconnect() {
        // False is stored first, and onConnected sets it back to true once the reconnect succeeds.
        updateGlobalSettings(false);
        client.unregisterConnectionCallbacks(this);
        client.registerConnectionCallbacks(this);
        Log.d(TAG, "reconnect");
        client.reconnect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i(TAG, "onConnected");
        updateGlobalSettings(true);
    }

    @Override
    public void onConnectionSuspended(int i) {
        updateGlobalSettings(false);
        // Any other cause only clears the flag, with no log line.
        if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            Log.i(TAG, "Connection lost.  Cause: Network Lost.");
        } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            Log.i(TAG, "Connection lost.  Reason: Service Disconnected");
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // Called typically when the app is not yet authorized, and authorization dialog is displayed to the user.
        client.disconnect();
        // Only the in-memory flag changes here; unlike updateGlobalSettings, nothing is written to
        // preferences.
        GlobalSettings.getInstance().setGoogleFitConnected(false);
        Log.i(TAG, "Google Play services connection failed. Cause: " +
                result.toString());

        try {
            // Without an Activity context or a resolution, the failure is only logged and no
            // dialog appears.
            if ((context instanceof Activity) && result.hasResolution()) {
                result.startResolutionForResult((Activity) context, REQUEST_OAUTH);
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Log.e(TAG,"Exception while starting resolution activity", e);
        }
    }

    private void updateGlobalSettings(boolean connected) {
        // Setting the flag notifies GlobalSettings listeners before the instance is saved.
        GlobalSettings.getInstance().setGoogleFitConnected(connected);
        preferences.saveGlobalSettings(GlobalSettings.getInstance());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the result is OK, the user approved access to their data, so connect again.
        if (requestCode == REQUEST_OAUTH && resultCode == Activity.RESULT_OK) {
            // Skips connecting when a connection is already in progress or established, so no
            // second connect starts.
            if (!client.isConnecting() && !client.isConnected()) {
                Log.d(TAG, "connect");
                connect();
            }
        }
    }

    public GoogleApiClient getClient() {
        return client;
    }
}
