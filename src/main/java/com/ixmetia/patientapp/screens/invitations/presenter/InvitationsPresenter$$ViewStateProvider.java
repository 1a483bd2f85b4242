/*
 * Returns a new InvitationsView$$State on each call, so every request gets a separate object;
 * nothing is cached in this provider.
 */
package com.ixmetia.patientapp.screens.invitations.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Tells Moxy which generated view-state class backs InvitationsPresenter.
 */
public class InvitationsPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.screens.invitations.view.InvitationsView$$State();
    }
}
