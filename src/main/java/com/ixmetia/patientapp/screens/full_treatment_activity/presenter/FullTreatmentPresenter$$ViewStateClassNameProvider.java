package com.ixmetia.patientapp.screens.full_treatment_activity.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

/**
 * The string must match the full name of FullTreatmentView$$State; renaming or moving the view
 * breaks this lookup at runtime.
 */
public class FullTreatmentPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {
	public FullTreatmentPresenter$$ViewStateClassNameProvider() {
		super("com.ixmetia.patientapp.screens.full_treatment_activity.view.FullTreatmentView$$State");
	}
}
