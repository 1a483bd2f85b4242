/*
 * Supplies a new StatsView$$State on each call, serving as the view state of the Stats screen's
 * presenter.
 */
package com.ixmetia.patientapp.screens.stats_screen.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class StatsPresenter$$ViewStateProvider  extends ViewStateProvider {
    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.screens.stats_screen.view.StatsView$$State();
    }
}
