package com.ixmetia.patientapp.mvp.presenters;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Creates GoogleFitConnectionView$$State as the view state of this presenter.
 */
public class GoogleFitConnectionPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State();
    }
}
