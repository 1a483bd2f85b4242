package com.ixmetia.patientapp.screens.records_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells Moxy which field of RecordsActivity takes which presenter.
 */
public class RecordsActivity$$PresentersBinder extends PresenterBinder<RecordsActivity> {
    @Override
    public List<PresenterField<?, ? super RecordsActivity>> getPresenterFields() {
        List<PresenterField<?, ? super RecordsActivity>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField {
        public presenterBinder() {
            // LOCAL presenter of type RecordsPresenter; the null tag and factory leave Moxy's
            // defaults in place.
            super(null, PresenterType.LOCAL, null, RecordsPresenter.class);
        }

        @Override
        public void setValue(MvpPresenter presenter) {
            ((RecordsActivity) RecordsActivity$$PresentersBinder.this.mTarget).presenter = (RecordsPresenter) presenter;
        }
    }
}
