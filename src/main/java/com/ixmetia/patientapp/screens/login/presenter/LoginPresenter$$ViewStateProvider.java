/*
 * Gives the Moxy MVP library a new LoginView$$State, on each getViewState() call, as
 * LoginPresenter's view state.
 */
package com.ixmetia.patientapp.screens.login.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LoginPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.screens.login.view.LoginView$$State();
    }
}
