/*
 * Drives the main screen: on start it asks the system to start the update service, it opens a
 * Google Fit client only when global settings say Fit is connected, and it turns each tab
 * selection into a show call on the view state. Because those calls go through getViewState(), a
 * view that attaches later still receives the latest screen command.
 */
package com.ixmetia.patientapp.screens.main.presenter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.main.view.MainScreenView;
import com.ixmetia.patientapp.service.IxmetiaUpdateService;
import com.ixmetia.patientapp.utils.GlobalSettings;
import com.ixmetia.patientapp.utils.GoogleApiClientWrapper;

@InjectViewState
public class MainScreenPresenter extends BasePresenter<MainScreenView> {

    /**
     * Holds the Fit client made by the last call that passed the setting check, so it stays
     * referenced after connect() returns; it stays null while the setting is off.
     */
    private GoogleApiClientWrapper client;

    public void onStart() {
        getApplicationContext().startService(new Intent(getApplicationContext(), IxmetiaUpdateService.class));
    }

    public void tryToConnectGoogleFit(FragmentActivity fragmentActivity) {
        if (GlobalSettings.getInstance().isGoogleFitConnected()) {
            client = new GoogleApiClientWrapper(fragmentActivity, getPreferences());
            client.connect();
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    public void onTreatmentTabSelected() {

        getViewState().showTreatmentScreen();

    }

    public void onDoctorsTabSelected() {

        getViewState().showDoctorsScreen();

    }

    public void onStatsTabSelected() {

        getViewState().showStatsScreen();

    }

    public void onWorkbookTabSelected() {

        getViewState().showWorkbookScreen();

    }

    public void onProfileTabSelected() {

        getViewState().showProfileScreen();

    }

}
