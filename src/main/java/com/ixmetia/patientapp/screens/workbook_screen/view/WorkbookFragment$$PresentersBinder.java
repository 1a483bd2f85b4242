/*
 * Tells Moxy which presenter fields WorkbookFragment has and how to fill them. getPresenterFields
 * returns a single entry, presenterBinder, which describes a LOCAL presenter of type
 * WorkbookPresenter. Moxy calls providePresenter to build an instance when it has none stored,
 * then calls bind to write that instance into the fragment's package-private presenter field.
 */
package com.ixmetia.patientapp.screens.workbook_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.workbook_screen.presenter.WorkbookPresenter;

import java.util.ArrayList;
import java.util.List;

public class WorkbookFragment$$PresentersBinder extends PresenterBinder<WorkbookFragment> {
    @Override
    public List<PresenterField<WorkbookFragment>> getPresenterFields() {
        List<PresenterField<WorkbookFragment>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }


    public class presenterBinder extends PresenterField<WorkbookFragment> {
        public presenterBinder() {
            // Only the type and the LOCAL scope are given; both the tag and the presenter id are
            // passed as null.
            super(null, PresenterType.LOCAL, null, WorkbookPresenter.class);
        }

        /**
         * The cast assumes the presenter is a WorkbookPresenter.
         * Anything else throws ClassCastException.
         */
        @Override
        public void bind(WorkbookFragment target, MvpPresenter presenter) {
            target.presenter = (WorkbookPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WorkbookFragment delegated) {
            // Builds a new presenter with no arguments, so nothing from the delegated fragment is
            // passed into it.
            return new WorkbookPresenter();
        }
    }
}
