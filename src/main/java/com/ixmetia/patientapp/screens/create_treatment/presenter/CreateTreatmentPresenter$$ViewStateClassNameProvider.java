package com.ixmetia.patientapp.screens.create_treatment.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

public class CreateTreatmentPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {
    public CreateTreatmentPresenter$$ViewStateClassNameProvider() {
        super("com.ixmetia.patientapp.screens.create_treatment.view.CreateTreatmentView$$State");
    }
}
