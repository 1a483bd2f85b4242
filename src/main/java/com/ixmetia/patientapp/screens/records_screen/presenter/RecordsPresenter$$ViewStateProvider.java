package com.ixmetia.patientapp.screens.records_screen.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Creates the generated view state that backs this presenter.
 */
public class RecordsPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.screens.records_screen.view.RecordsView$$State();
    }
}
