package com.ixmetia.patientapp.screens.profile_screen.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

/**
 * Supplies the name of the view-state class used for ProfilePresenter.
 */
public class ProfilePresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider
{


    public ProfilePresenter$$ViewStateClassNameProvider() {
        super("com.ixmetia.patientapp.screens.profile_screen.view.ProfileView$$State");
    }
}
