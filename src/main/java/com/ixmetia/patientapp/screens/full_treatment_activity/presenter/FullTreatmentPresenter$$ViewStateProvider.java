/*
 * Hands the MVP library a new FullTreatmentView$$State on every call, the view state kept for
 * FullTreatmentPresenter.
 */
package com.ixmetia.patientapp.screens.full_treatment_activity.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FullTreatmentPresenter$$ViewStateProvider extends ViewStateProvider {
	public MvpViewState getViewState() {
		return new com.ixmetia.patientapp.screens.full_treatment_activity.view.FullTreatmentView$$State();
	}
}
