package com.ixmetia.patientapp.screens.profile_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter;
import com.ixmetia.patientapp.screens.profile_screen.presenter.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the presenter library which ProfileFragment fields receive presenters and how each is
 * assigned.
 */
public class ProfileFragment$$PresentersBinder extends PresenterBinder<ProfileFragment> {
    public class presenterBinder extends PresenterField {
        public presenterBinder() {
            // LOCAL scope: the presenter belongs to this fragment instead of being shared under a
            // global tag.
            super(null, PresenterType.LOCAL, null, ProfilePresenter.class);
        }

        /**
         * The library passes in the created presenter. The cast relies on the class given in the
         * constructor.
         */
        @Override
        public void setValue(MvpPresenter presenter) {
            ((ProfileFragment) ProfileFragment$$PresentersBinder.this.mTarget).presenter = (ProfilePresenter) presenter;
        }
    }

    public class googleFitConnectionPresenterBinder extends PresenterField {
        public googleFitConnectionPresenterBinder() {
            super(null, PresenterType.LOCAL, null, GoogleFitConnectionPresenter.class);
        }

        @Override
        public void setValue(MvpPresenter presenter) {
            ((ProfileFragment) ProfileFragment$$PresentersBinder.this.mTarget).googleFitConnectionPresenter = (GoogleFitConnectionPresenter) presenter;
        }
    }

    @Override
    public List<PresenterField<?, ? super ProfileFragment>> getPresenterFields() {
        List<PresenterField<?, ? super ProfileFragment>> presenters = new ArrayList<>();
        // One entry per @InjectPresenter field. A field without an entry here stays null.
        presenters.add(new presenterBinder());
        presenters.add(new googleFitConnectionPresenterBinder());
        return presenters;
    }
}
