/*
 * Builds the treatment schedule pager adapter for the full treatment screen. updateAdapter loads
 * the stored treatment through the base presenter's database helper and Realm, turns it into days
 * with the injected TreatmentManager, and hands the new adapter to the view state, which also
 * keeps it for views that attach later.
 */
package com.ixmetia.patientapp.screens.full_treatment_activity.presenter;

import android.support.v4.app.FragmentManager;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.model.db.TreatmentRealm;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.create_treatment.view.TreatmentScheduleAdapter;
import com.ixmetia.patientapp.screens.full_treatment_activity.view.FullTreatmentView;

import javax.inject.Inject;

@InjectViewState
public class FullTreatmentPresenter extends BasePresenter<FullTreatmentView> {

    private TreatmentScheduleAdapter adapter;

    @Inject
    TreatmentManager treatmentManager;

    public FullTreatmentPresenter() {
        // Fills treatmentManager here, so it is already set by the time any caller reaches
        // updateAdapter.
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    public void updateAdapter(FragmentManager fragmentManager) {
        TreatmentRealm treatment = getDbHelper().getTreatment(getRealm());
        adapter = new TreatmentScheduleAdapter(fragmentManager, treatmentManager.getTreatmentDays(treatment));
        getViewState().setupAdapter(adapter);
    }
}
