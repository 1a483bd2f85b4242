/*
 * Wires MainActivity's presenter field for the MVP library: the returned list holds one field
 * descriptor, whose providePresenter makes a new MainScreenPresenter and whose bind writes the
 * presenter it is handed into MainActivity.presenter.
 */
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
    public List<PresenterField<MainActivity>> getPresenterFields() {

        List<PresenterField<MainActivity>> presenters = new ArrayList<>();

        presenters.add(new presenterBinder());

        return presenters;
    }


    public class presenterBinder extends PresenterField<MainActivity> {
        public presenterBinder() {
            // LOCAL type with a null tag and null factory ties the presenter to this activity
            // rather than sharing it by tag.
            super(null, PresenterType.LOCAL, null, MainScreenPresenter.class);
        }


        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter below returns nothing but a
            // MainScreenPresenter.
            target.presenter = (MainScreenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity delegated) {
            return new MainScreenPresenter();
        }
    }
}
