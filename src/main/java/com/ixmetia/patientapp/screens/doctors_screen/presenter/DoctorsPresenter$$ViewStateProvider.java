/*
 * Each call builds a new DoctorsView$$State, so no view-state object is shared between requests;
 * the provider itself keeps no fields.
 */
package com.ixmetia.patientapp.screens.doctors_screen.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Tells Moxy which generated view-state class backs DoctorsPresenter.
 */
public class DoctorsPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.screens.doctors_screen.view.DoctorsView$$State();
    }
}
