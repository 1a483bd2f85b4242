package com.ixmetia.patientapp.screens.treatment_screen.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

/**
 * Moxy finds the view state class by this fully qualified name, so it must match
 * TreatmentView$$State.
 */
public class TreatmentPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {
  public TreatmentPresenter$$ViewStateClassNameProvider() {
    super("com.ixmetia.patientapp.screens.treatment_screen.view.TreatmentView$$State");
  }
}
