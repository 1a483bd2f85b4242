package com.ixmetia.patientapp.screens.workbook_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.workbook_screen.presenter.WorkbookPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of WorkbookFragment. There is exactly one, for the presenter field.
 */
public class WorkbookFragment$$PresentersBinder extends PresenterBinder<WorkbookFragment> {
    @Override
    public List<PresenterField<?, ? super WorkbookFragment>> getPresenterFields() {
        List<PresenterField<?, ? super WorkbookFragment>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }


    public class presenterBinder extends PresenterField {
        public presenterBinder() {
            // LOCAL with a null tag: the presenter belongs to this fragment, not to a shared tag.
            super(null, PresenterType.LOCAL, null, WorkbookPresenter.class);
        }

        /**
         * The casts assume the target is a WorkbookFragment and the presenter a WorkbookPresenter.
         * Anything else throws ClassCastException.
         */
        @Override
        public void setValue(MvpPresenter presenter) {
            ((WorkbookFragment) mTarget).presenter = (WorkbookPresenter) presenter;
        }
    }
}
