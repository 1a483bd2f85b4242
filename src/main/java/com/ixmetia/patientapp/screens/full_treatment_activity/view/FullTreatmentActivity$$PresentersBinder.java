/*
 * Tells the Moxy library how to create and attach the presenter of FullTreatmentActivity.
 * getPresenterFields returns a list holding one field descriptor, whose providePresenter builds
 * the presenter and whose bind stores it in the activity's presenter field.
 */
package com.ixmetia.patientapp.screens.full_treatment_activity.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.full_treatment_activity.presenter.FullTreatmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class FullTreatmentActivity$$PresentersBinder extends PresenterBinder<FullTreatmentActivity> {

    @Override
    public List<PresenterField<FullTreatmentActivity>> getPresenterFields() {
        List<PresenterField<FullTreatmentActivity>> presenterFields = new ArrayList<>();
        presenterFields.add(new presenterBinder());
        return presenterFields;
    }

    public class presenterBinder extends PresenterField<FullTreatmentActivity> {

        public presenterBinder() {
            // Declares a LOCAL presenter of type FullTreatmentPresenter.
            super(null, PresenterType.LOCAL, null, FullTreatmentPresenter.class);
        }

        /**
         * The cast relies on the presenter always being a FullTreatmentPresenter; bind writes
         * whatever instance the library supplies.
         */
        @Override
        public void bind(FullTreatmentActivity target, MvpPresenter presenter) {
            target.presenter = (FullTreatmentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FullTreatmentActivity delegated) {
            // Each call makes a new presenter, and its constructor performs injection, so the
            // presenter can be used as soon as it is returned.
            return new FullTreatmentPresenter();
        }
    }

}
