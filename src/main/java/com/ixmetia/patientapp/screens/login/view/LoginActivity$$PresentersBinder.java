/*
 * Tells the MVP library how to create LoginActivity's only presenter and attach it.
 * getPresenterFields returns a single field descriptor. The library calls providePresenter to
 * build a new LoginPresenter, then bind to store it in the activity's presenter field.
 */
package com.ixmetia.patientapp.screens.login.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.login.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity$$PresentersBinder extends PresenterBinder<LoginActivity> {
    @Override
    public List<PresenterField<LoginActivity>> getPresenterFields() {
        List<PresenterField<LoginActivity>> presenters = new ArrayList<>();

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<LoginActivity> {
        public presenterBinder() {
            // LOCAL ties the presenter to this activity rather than to a shared tag;
            // LoginPresenter.class is the presenter type the library expects to receive back.
            super(null, PresenterType.LOCAL, null, LoginPresenter.class);
        }

        @Override
        public void bind(LoginActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever builds LoginPresenter instances.
            target.presenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginActivity delegated) {
            return new LoginPresenter();
        }
    }
}
