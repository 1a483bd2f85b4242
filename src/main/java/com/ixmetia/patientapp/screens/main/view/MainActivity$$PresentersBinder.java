package com.ixmetia.patientapp.screens.main.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.main.presenter.MainScreenPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity$$PresentersBinder extends PresenterBinder<MainActivity> {
    @Override
    public List<PresenterField<?, ? super MainActivity>> getPresenterFields() {

        List<PresenterField<?, ? super MainActivity>> presenters = new ArrayList<>();

        presenters.add(new presenterBinder());

        return presenters;
    }


    public class presenterBinder extends PresenterField {
        public presenterBinder() {
            // LOCAL type: the presenter belongs to this activity instance and is not shared with
            // other views.
            super(null, PresenterType.LOCAL, null, MainScreenPresenter.class);
        }


        /**
         * Writes the created presenter into MainActivity.presenter, so renaming that field means
         * changing this line too.
         */
        @Override
        public void setValue(MvpPresenter presenter) {
            ((MainActivity) mTarget).presenter = (MainScreenPresenter) presenter;
        }
    }
}
