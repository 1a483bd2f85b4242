/*
 * Adds the app info screen's five navigation commands to BaseView. Each is marked with the skip
 * strategy, so a call reaches only the views attached at that moment and is never stored for
 * replay.
 */
package com.ixmetia.patientapp.screens.app_info_screen.view;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.screens.base.view.BaseView;

public interface AppInfoView extends BaseView {
    @StateStrategyType(SkipStrategy.class)
    void openEmailApp(String predefinedEmail);

    @StateStrategyType(SkipStrategy.class)
    void openFAQ();

    @StateStrategyType(SkipStrategy.class)
    void openTermsOfUse();

    @StateStrategyType(SkipStrategy.class)
    void openPrivacyPolicy();

    @StateStrategyType(SkipStrategy.class)
    void openAppInfo();
}
