package com.ixmetia.patientapp.screens.main.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Tells the MVP library which view-state class to create for this presenter.
 */
public class MainScreenPresenter$$ViewStateProvider extends ViewStateProvider {

    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.screens.main.view.MainScreenView$$State();
    }

}
