/*
 * Each call returns a newly built ProfileView$$State; the provider keeps no state of its own
 * between calls.
 */
package com.ixmetia.patientapp.screens.profile_screen.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Supplies the view state used for ProfilePresenter.
 */
public class ProfilePresenter$$ViewStateProvider extends ViewStateProvider
{


    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.screens.profile_screen.view.ProfileView$$State();
    }
}
