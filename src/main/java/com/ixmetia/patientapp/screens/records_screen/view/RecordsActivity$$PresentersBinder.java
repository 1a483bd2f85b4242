/*
 * Tells Moxy which presenter RecordsActivity needs: one LOCAL RecordsPresenter, created by
 * providePresenter and written into the activity's presenter field by bind.
 */
package com.ixmetia.patientapp.screens.records_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsPresenter;

import java.util.ArrayList;
import java.util.List;

public class RecordsActivity$$PresentersBinder extends PresenterBinder<RecordsActivity> {
    @Override
    public List<PresenterField<RecordsActivity>> getPresenterFields() {
        List<PresenterField<RecordsActivity>> presenters = new ArrayList<>();
        // The activity declares one presenter, so the list has a single entry.
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<RecordsActivity> {
        public presenterBinder() {
            // LOCAL presenter of type RecordsPresenter; the null tag and presenter id leave Moxy's
            // defaults in place.
            super(null, PresenterType.LOCAL, null, RecordsPresenter.class);
        }

        @Override
        public void bind(RecordsActivity target, MvpPresenter presenter) {
            // The cast matches the RecordsPresenter that providePresenter creates.
            target.presenter = (RecordsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RecordsActivity delegated) {
            // Each new presenter injects its manager and starts loading records in its
            // constructor.
            return new RecordsPresenter();
        }
    }
}
