/*
 * Declares the profile screen's view calls on top of BaseView and gives each one a state strategy.
 * User and settings updates use AddToEndSingle, so only the newest of each is replayed to a
 * reattached view. The picker and screen-opening calls use Skip and reach only the views attached
 * at call time.
 */
package com.ixmetia.patientapp.screens.profile_screen.view;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.screens.base.view.BaseView;
import com.ixmetia.patientapp.utils.GlobalSettings;

public interface ProfileView extends BaseView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateView(UserRealm user);

    @StateStrategyType(SkipStrategy.class)
    void showTimePicker(int hour, int minutes);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSettings(GlobalSettings instance);

    @StateStrategyType(SkipStrategy.class)
    void finishAll();

    @Override
    @StateStrategyType(SkipStrategy.class)
    void showLoginScreen();

    @StateStrategyType(SkipStrategy.class)
    void showSettingsScreen();

    @StateStrategyType(SkipStrategy.class)
    void showAppInfoScreen();

}
