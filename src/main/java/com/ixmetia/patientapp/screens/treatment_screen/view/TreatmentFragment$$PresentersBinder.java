/*
 * Moxy binder that tells the framework which presenter TreatmentFragment holds and how to create
 * it. getPresenterFields returns one field description. Through that description the framework
 * builds a new TreatmentPresenter and writes it into the fragment's treatmentPresenter field.
 */
package com.ixmetia.patientapp.screens.treatment_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.treatment_screen.presenter.TreatmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class TreatmentFragment$$PresentersBinder extends PresenterBinder<TreatmentFragment> {
    @Override
    public List<PresenterField<TreatmentFragment>> getPresenterFields() {
        List<PresenterField<TreatmentFragment>> presenters = new ArrayList<>();
        presenters.add(new treatmentPresenterBinder());
        return presenters;
    }

    public class treatmentPresenterBinder extends PresenterField<TreatmentFragment> {
        public treatmentPresenterBinder() {
            // Null tag and LOCAL type, with TreatmentPresenter as the presenter class the
            // framework creates for this field.
            super(null, PresenterType.LOCAL, null, TreatmentPresenter.class);
        }

        @Override
        public void bind(TreatmentFragment target, MvpPresenter presenter) {
            // Writes straight into the package-private field marked with @InjectPresenter in
            // TreatmentFragment.
            target.treatmentPresenter = (TreatmentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TreatmentFragment delegated) {
            // The no-argument constructor runs right here, so subscribing to the database and
            // starting the load both happen when the framework creates the presenter.
            return new TreatmentPresenter();
        }
    }
}
