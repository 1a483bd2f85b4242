package com.ixmetia.patientapp.screens.stats_screen.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

public class StatsPresenter$$ViewStateClassNameProvider  extends ViewStateClassNameProvider {
    public StatsPresenter$$ViewStateClassNameProvider() {
        // The view state class is named here as a string, so renaming StatsView means changing
        // this string too.
        super("com.ixmetia.patientapp.screens.stats_screen.view.StatsView$$State");
    }
}
