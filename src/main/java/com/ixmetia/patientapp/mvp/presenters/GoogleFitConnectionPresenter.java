/*
 * Drives the Google Fit connect button. It builds a client wrapper around the host activity,
 * connects or disconnects on click, and reacts to settings callbacks by logging an analytics event
 * and refreshing the button. GlobalSettings is the shared state: the presenter registers as its
 * listener on construction and reads isGoogleFitConnected to pick both the click action and the
 * button state. createGoogleApiClient must run before clicks or activity results are forwarded,
 * since both go through the client field.
 */
package com.ixmetia.patientapp.mvp.presenters;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.managers.PedometerManager;
import com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.service.IxmetiaUpdateService;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.GlobalSettings;
import com.ixmetia.patientapp.utils.GoogleApiClientWrapper;

import javax.inject.Inject;

@InjectViewState
public class GoogleFitConnectionPresenter extends BasePresenter<GoogleFitConnectionView> implements GlobalSettings.OnGlobalSettingsUpdatedListener {

    @Inject
    PedometerManager pedometerManager;

    private Handler pedometerInfoUpdatehandler = new Handler();

    /**
     * Registering here means GlobalSettings keeps a reference to this presenter until onDestroy
     * unregisters it.
     */
    public GoogleFitConnectionPresenter() {
        App.getAppComponent().inject(this);
        GlobalSettings.getInstance().registerListener(this);
    }

    /**
     * Null until createGoogleApiClient runs; the click and activity-result methods use it without
     * a check.
     */
    GoogleApiClientWrapper client;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so no queued work runs after
        // destruction.
        pedometerInfoUpdatehandler.removeCallbacksAndMessages(null);
        GlobalSettings.getInstance().unregisterListener(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().updateConnectBtn(GlobalSettings.getInstance().isGoogleFitConnected());
    }

    public void createGoogleApiClient(final FragmentActivity fragmentActivity) {
        client = new GoogleApiClientWrapper(fragmentActivity, getPreferences());
    }

    /**
     * Disconnects when GlobalSettings reports a connection and connects otherwise; the button is
     * not refreshed here but in the onGoogleFit callbacks.
     */
    public void onConnectGoogleFitClick() {
        if (GlobalSettings.getInstance().isGoogleFitConnected()) {
            client.disconnect();
        } else {
            client.connect();
        }
    }


    @Override
    public void onGlobalSettingsUpdated() {
    }

    @Override
    public void onGoogleFitConnected() {
        App.logEvent(Consts.AnalyticsEvent.CONNECT_GOOGLE_FIT);
        getViewState().updateConnectBtn(GlobalSettings.getInstance().isGoogleFitConnected());
        // Starts IxmetiaUpdateService only on a connect, never on a disconnect.
        getApplicationContext().startService(new Intent(getApplicationContext(), IxmetiaUpdateService.class));
    }

    @Override
    public void onGoogleFitDisconnected() {
        App.logEvent(Consts.AnalyticsEvent.DISCONNECT_GOOGLE_FIT);
        getViewState().updateConnectBtn(GlobalSettings.getInstance().isGoogleFitConnected());
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        client.onActivityResult(requestCode, resultCode, data);
    }

    public void closeRealm() {
        getRealm().close();
    }


}
