/*
 * Runs the profile screen. On construction it reads the stored user from Realm and pushes it, plus
 * the GlobalSettings singleton, to the view state. After that it reacts to actions the view
 * forwards. A reminder change updates the singleton, redraws the settings, saves them through
 * preferences and reschedules the reminder, though the two handlers do the last two steps in
 * different orders. Logout and account deletion both end in GlobalController.logout and the login
 * screen. Deletion first waits for the REST call to succeed.
 */
package com.ixmetia.patientapp.screens.profile_screen.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.profile_screen.view.ProfileView;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.GlobalController;
import com.ixmetia.patientapp.utils.GlobalSettings;
import com.ixmetia.patientapp.utils.ReminderManager;

import rx.android.schedulers.AndroidSchedulers;

@InjectViewState
public class ProfilePresenter extends BasePresenter<ProfileView> {

    private final UserRealm user;

    public ProfilePresenter() {
        // getUser can return null. In that case the profile fields stay unfilled, but the settings
        // below are still shown.
        user = getDbHelper().getUser(getRealm());
        // The listener is only added, and the view only filled, when a user exists. It pushes later
        // changes to the Realm object back to the view.
        if (user != null)
            user.addChangeListener(element -> getViewState().updateView(user));
        if (user != null) getViewState().updateView(user);
        getViewState().showSettings(GlobalSettings.getInstance());
    }

    @Override protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    public void onEditItemClick() {
        getViewState().showSettingsScreen();
    }

    public void onRemindTimeClick() {
        // Opens the picker at the currently stored reminder time, not at the current clock time.
        getViewState().showTimePicker(GlobalSettings.getInstance().getReminderHourOfDay(), GlobalSettings.getInstance().getReminderMinutes());
    }

    public void onReminderSwitchCheckedChange(boolean isChecked) {
        // Equality guard: when the view's setChecked echoes back the value already stored, nothing
        // is logged, saved or rescheduled. For example, if the setting is enabled and the switch
        // reports true, this method does nothing.
        if (GlobalSettings.getInstance().isReminderEnabled() != isChecked) {
            logReminderEvent(isChecked);
            GlobalSettings.getInstance().setReminderEnabled(isChecked);
            rescheduleReminder();
            getViewState().showSettings(GlobalSettings.getInstance());
            updateSettings();
        }
    }

    private void logReminderEvent(boolean isChecked) {
        if (isChecked)
            App.logEvent(Consts.AnalyticsEvent.SWITCH_REMINDER_ON);
        else App.logEvent(Consts.AnalyticsEvent.SWITCH_REMINDER_OFF);
    }

    /**
     * Receives the picker's 24-hour values by way of the fragment's onTimeSet.
     */
    public void onReminderTimeChanged(int hourOfDay, int minutes) {
        GlobalSettings.getInstance().setReminderHourOfDay(hourOfDay);
        GlobalSettings.getInstance().setReminderMinutes(minutes);
        getViewState().showSettings(GlobalSettings.getInstance());
        updateSettings();
        rescheduleReminder();
    }

    private void rescheduleReminder() {
        ReminderManager.schedule(getApplicationContext());
    }

    private void updateSettings() {
        getPreferences().saveGlobalSettings(GlobalSettings.getInstance());
    }

    public void onLogoutClick() {
        GlobalController.logout( getPreferences(), getRealm(), getApplicationContext());
        getViewState().showLoginScreen();
    }

    public void deleteAccountBtnClick() {
        getViewState().showProgress();
        // Progress is shown before the request. The result is observed on the Android main thread
        // so the success handler can touch the view state; failures go to handleError.
        getRestApi().deleteAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successDeleteAccount, this::handleError);
    }

    /**
     * Runs in this order: hide the progress shown at the request, clear the local session, open
     * login, then finish the host activity.
     */
    final void successDeleteAccount(Void aVoid) {
        getViewState().hideProgress();
        GlobalController.logout(getPreferences(), getRealm(), getApplicationContext());
        getViewState().showLoginScreen();
        getViewState().finishAll();
    }

    public void onAppInfoItemClick() {
        getViewState().showAppInfoScreen();
    }
}
