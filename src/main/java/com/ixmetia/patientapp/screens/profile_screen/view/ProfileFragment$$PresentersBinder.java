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
    public class presenterBinder extends PresenterField<ProfileFragment> {
        public presenterBinder() {
            // LOCAL scope: the presenter belongs to this fragment instead of being shared under a
            // global tag.
            super(null, PresenterType.LOCAL, null, ProfilePresenter.class);
        }

        /**
         * The library passes in the created presenter. The cast relies on providePresenter below
         * creating a ProfilePresenter.
         */
        @Override
        public void bind(ProfileFragment target, MvpPresenter presenter) {
            target.presenter = (ProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment delegated) {
            return new ProfilePresenter();
        }
    }

    public class googleFitConnectionPresenterBinder extends PresenterField<ProfileFragment> {
        public googleFitConnectionPresenterBinder() {
            // Tagged by field name: a LOCAL presenter is stored under the view's tag plus this tag,
            // so a second null tag would be handed the first field's presenter.
            super("googleFitConnectionPresenter", PresenterType.LOCAL, null, GoogleFitConnectionPresenter.class);
        }

        @Override
        public void bind(ProfileFragment target, MvpPresenter presenter) {
            target.googleFitConnectionPresenter = (GoogleFitConnectionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileFragment delegated) {
            return new GoogleFitConnectionPresenter();
        }
    }

    @Override
    public List<PresenterField<ProfileFragment>> getPresenterFields() {
        List<PresenterField<ProfileFragment>> presenters = new ArrayList<>();
        // One entry per @InjectPresenter field. A field without an entry here stays null.
        presenters.add(new presenterBinder());
        presenters.add(new googleFitConnectionPresenterBinder());
        return presenters;
    }
}
