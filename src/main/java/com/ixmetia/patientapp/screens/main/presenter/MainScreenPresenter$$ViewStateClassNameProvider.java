package com.ixmetia.patientapp.screens.main.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

/**
 * Tells the MVP library which view-state class to create for this presenter; the string must match
 * that class's full name.
 */
public class MainScreenPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {

    public MainScreenPresenter$$ViewStateClassNameProvider() {
        super("com.ixmetia.patientapp.screens.main.view.MainScreenView$$State");
    }

}
