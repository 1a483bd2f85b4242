/*
 * Returns a new TreatmentView$$State on each call; the Treatment screen's presenter uses it as its
 * view state.
 */
package com.ixmetia.patientapp.screens.treatment_screen.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class TreatmentPresenter$$ViewStateProvider extends ViewStateProvider {
  public MvpViewState getViewState() {
    return new com.ixmetia.patientapp.screens.treatment_screen.view.TreatmentView$$State();
  }
}
