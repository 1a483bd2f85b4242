package com.ixmetia.patientapp.screens.create_treatment.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

public class CalendarPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {
    public CalendarPresenter$$ViewStateClassNameProvider() {
        // This class is looked up by this string, so it must follow any rename or move of
        // CalendarView.
        super("com.ixmetia.patientapp.screens.create_treatment.view.CalendarView$$State");
    }
}
