package com.ixmetia.patientapp.screens.app_info_screen.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

/**
 * Names the class the MVP library builds as this presenter's view state.
 */
public class AppInfoPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider { public AppInfoPresenter$$ViewStateClassNameProvider() { super("com.ixmetia.patientapp.screens.app_info_screen.view.AppInfoView$$State"); } }
