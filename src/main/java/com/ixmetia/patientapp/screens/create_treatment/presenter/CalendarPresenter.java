/*
 * Builds the schedule pager adapter for a treatment. It asks TreatmentManager for the treatment's
 * days and hands the resulting adapter to the view.
 */
package com.ixmetia.patientapp.screens.create_treatment.presenter;

import android.support.v4.app.FragmentManager;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.model.other.Treatment;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.create_treatment.view.CalendarView;
import com.ixmetia.patientapp.screens.create_treatment.view.TreatmentScheduleAdapter;

import javax.inject.Inject;

@InjectViewState
public class CalendarPresenter extends BasePresenter<CalendarView> {

    @Inject
    TreatmentManager treatmentManager;
    private TreatmentScheduleAdapter adapter;

    public CalendarPresenter() {
        // treatmentManager stays null until this injection runs, which happens after the base
        // constructor.
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        setupAdapter();
    }

    private void setupAdapter() {
    }


    /**
     * Each call builds a new adapter from the days generated for the given treatment and replaces
     * the previous one. The caller supplies the FragmentManager that the adapter is built with.
     */
    public void updateAdapter(FragmentManager fragmentManager, Treatment treatment) {
        adapter = new TreatmentScheduleAdapter(fragmentManager,
                                               treatmentManager.generateTreatmentDays(treatment));
        getViewState().setupAdapter(adapter);
    }

}
