package com.ixmetia.patientapp.screens.app_info_screen.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Builds an instance of the class the MVP library uses as this presenter's view state.
 */
public class AppInfoPresenter$$ViewStateProvider extends ViewStateProvider { public MvpViewState getViewState() { return new com.ixmetia.patientapp.screens.app_info_screen.view.AppInfoView$$State(); } }
