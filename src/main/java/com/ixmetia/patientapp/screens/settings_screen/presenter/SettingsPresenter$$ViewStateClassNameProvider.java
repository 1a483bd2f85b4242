package com.ixmetia.patientapp.screens.settings_screen.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

public class SettingsPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {
    public SettingsPresenter$$ViewStateClassNameProvider() {
        // Maps this presenter to its generated view state class by name.
        super("com.ixmetia.patientapp.screens.settings_screen.view.SettingsView$$State");
    }
}
