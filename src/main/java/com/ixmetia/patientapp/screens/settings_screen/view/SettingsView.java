/*
 * Declares the calls a presenter makes on the settings screen, on top of those inherited from
 * BaseView, and chooses how each is kept for views that attach later. Methods marked
 * @StateStrategyType(SkipStrategy.class) are one-shot: navigation, the date picker, alerts and
 * field-error toggles. Unmarked ones use AddToEndStrategy, as the matching commands in
 * SettingsView$$State show.
 */
package com.ixmetia.patientapp.screens.settings_screen.view;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.screens.base.view.BaseView;

import java.io.File;
import java.util.Date;

public interface SettingsView extends BaseView {

    void updateView(UserRealm userRealm);

    void updateViewByTempProfile(TempProfile tempProfile);

    void showImageChooser();

    void showAvatarRemovingDialog();

    @StateStrategyType(SkipStrategy.class)
    void showDatePicker(int currentYear, int currentMonth, int currentDay);

    @StateStrategyType(SkipStrategy.class)
    void showFutureDateOfBornError();

    void setDateOfBorn(Date date);

    @StateStrategyType(SkipStrategy.class)
    void showMainScreen();

    /**
     * Two overloads share one name. The generated state tags both setAvatar and tells them apart
     * only by command class.
     */
    void setAvatar(String url);

    void setAvatar(File file);

    @StateStrategyType(SkipStrategy.class)
    void showInvalidFirstNameError();

    @StateStrategyType(SkipStrategy.class)
    void showInvalidLastNameError();

    @StateStrategyType(SkipStrategy.class)
    void showInvalidBirthdayError();

    @StateStrategyType(SkipStrategy.class)
    void hideInvalidFirstNameError();

    @StateStrategyType(SkipStrategy.class)
    void hideInvalidLastNameError();

    @StateStrategyType(SkipStrategy.class)
    void hideInvalidBirthdayError();

    @StateStrategyType(SkipStrategy.class)
    void showFinishWithoutSavingChangesAlert();

    @StateStrategyType(SkipStrategy.class)
    void goBack();
}
