package com.ixmetia.patientapp.screens.login.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

/**
 * Tells Moxy which generated view-state class backs LoginPresenter.
 */
public class LoginPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {
    public LoginPresenter$$ViewStateClassNameProvider() {
        super(
                "com.ixmetia.patientapp.screens.login.view.LoginView$$State"
        );
    }
}
