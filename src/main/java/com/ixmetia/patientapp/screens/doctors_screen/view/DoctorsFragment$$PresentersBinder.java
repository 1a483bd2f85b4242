/*
 * Registers the fragment's one presenter field with the MVP library, so the library can create the
 * presenter and hand it back to the fragment. The inner field object describes a `LOCAL`
 * `DoctorsPresenter`, builds it with `providePresenter` and writes it into the fragment with
 * `bind`.
 */
package com.ixmetia.patientapp.screens.doctors_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.DoctorsPresenter;

import java.util.ArrayList;
import java.util.List;

public class DoctorsFragment$$PresentersBinder extends PresenterBinder<DoctorsFragment> {

    public class presenterBinder extends PresenterField<DoctorsFragment> {
        public presenterBinder() {
            super(null, PresenterType.LOCAL, null, DoctorsPresenter.class);
        }

        @Override
        public void bind(DoctorsFragment target, MvpPresenter presenter) {
            // Writes straight into the fragment's package-private field. The cast relies on the
            // library passing back the instance built by `providePresenter`.
            target.presenter = (DoctorsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DoctorsFragment delegated) {
            // Builds a fresh presenter with no arguments. The fragment passed in is not used.
            return new DoctorsPresenter();
        }
    }

    @Override
    public List<PresenterField<DoctorsFragment>> getPresenterFields() {
        List<PresenterField<DoctorsFragment>> presenters = new ArrayList<>();
        // Only one entry is added, matching the single `@InjectPresenter` field in
        // `DoctorsFragment`.
        presenters.add(new presenterBinder());
        return presenters;
    }
}
