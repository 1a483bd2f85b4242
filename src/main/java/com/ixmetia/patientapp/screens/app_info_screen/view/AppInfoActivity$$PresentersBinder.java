/*
 * Tells the MVP library how to create the app info activity's presenter and attach it. The single
 * field entry builds a fresh AppInfoPresenter and writes it into the activity's presenter field.
 */
package com.ixmetia.patientapp.screens.app_info_screen.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.app_info_screen.presenter.AppInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class AppInfoActivity$$PresentersBinder extends PresenterBinder<AppInfoActivity> {
    @Override
    public List<PresenterField<AppInfoActivity>> getPresenterFields() {
        List<PresenterField<AppInfoActivity>> presenters = new ArrayList<PresenterField<AppInfoActivity>>();
        presenters.add(new presenterBinder());
        return presenters;
    }
    public class presenterBinder extends PresenterField<AppInfoActivity> {
        public presenterBinder() {
            // Registers the presenter as LOCAL with no explicit tag or id, with AppInfoPresenter
            // as its class.
            super(null, PresenterType.LOCAL, null, AppInfoPresenter.class);
        }

        @Override
        public void bind(AppInfoActivity target, MvpPresenter presenter) {
            // This is a direct field write, which is why AppInfoActivity.presenter cannot be
            // private. The cast relies on the presenter having come from providePresenter below.
            target.presenter = (AppInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AppInfoActivity delegated) {
            // Takes no arguments from the activity, so every presenter it creates starts in the
            // same state.
            return new AppInfoPresenter();
        }
    }
}
