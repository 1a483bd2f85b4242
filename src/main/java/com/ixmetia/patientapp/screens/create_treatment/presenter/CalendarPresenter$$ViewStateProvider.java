/*
 * Hands the MVP library a new CalendarView$$State on every call, the object that keeps the view
 * commands for CalendarPresenter.
 */
package com.ixmetia.patientapp.screens.create_treatment.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CalendarPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.screens.create_treatment.view.CalendarView$$State();
    }
}
