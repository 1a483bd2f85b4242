package com.ixmetia.patientapp.mvp.presenters;

import com.arellomobile.mvp.ViewStateClassNameProvider;

/**
 * Names the view state class by string, so it must match GoogleFitConnectionView$$State exactly.
 */
public class GoogleFitConnectionPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {
    public GoogleFitConnectionPresenter$$ViewStateClassNameProvider() {
        super("com.ixmetia.patientapp.mvp.view.GoogleFitConnectionView$$State");
    }
}
