package com.ixmetia.patientapp.screens.settings_screen.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState getViewState() {
        // Maps this presenter to its generated view state class.
        return new com.ixmetia.patientapp.screens.settings_screen.view.SettingsView$$State();
    }
}
