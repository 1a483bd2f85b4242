package com.ixmetia.patientapp.screens.records_screen.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

/**
 * Names the generated view state class that backs this presenter.
 */
public class RecordsPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {
    public RecordsPresenter$$ViewStateClassNameProvider() {
        super("com.ixmetia.patientapp.screens.records_screen.view.RecordsView$$State");
    }
}
