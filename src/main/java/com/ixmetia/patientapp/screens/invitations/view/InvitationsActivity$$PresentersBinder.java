/*
 * Lists one presenter field for InvitationsActivity. providePresenter builds the
 * InvitationsPresenter, and bind writes the presenter the library passes in into the activity's
 * presenter field.
 */
package com.ixmetia.patientapp.screens.invitations.view;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.ixmetia.patientapp.screens.invitations.presenter.InvitationsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells Moxy which field of InvitationsActivity takes which presenter.
 */
public class InvitationsActivity$$PresentersBinder extends PresenterBinder<InvitationsActivity> {
    @Override
    public List<PresenterField<InvitationsActivity>> getPresenterFields() {
        // A new list on every call, holding a single entry.
        List<PresenterField<InvitationsActivity>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<InvitationsActivity> {
        public presenterBinder() {
            // LOCAL scope: the presenter belongs to this activity instead of being shared under a
            // global tag.
            super(null, PresenterType.LOCAL, null, InvitationsPresenter.class);
        }

        @Override
        public void bind(InvitationsActivity target, MvpPresenter presenter) {
            // The field is written directly, so InvitationsActivity's presenter field must stay
            // reachable from this package.
            target.presenter = (InvitationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InvitationsActivity delegated) {
            // The no-argument constructor injects the presenter, opens its Realm query and starts
            // loading connections, so building one has side effects.
            return new InvitationsPresenter();
        }
    }
}
