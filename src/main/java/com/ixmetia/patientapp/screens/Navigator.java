/*
 * Opens the settings, main and login screens, each by starting an explicit Intent for its activity
 * class from the given Context.
 */
package com.ixmetia.patientapp.screens;

import android.content.Context;
import android.content.Intent;

import com.ixmetia.patientapp.screens.login.view.LoginActivity;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity;

public class Navigator {

    /**
     * Opens SettingsActivity. None of these methods adds FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when starting an activity from a non-Activity Context, so callers should pass an
     * Activity.
     */
    public void showCreateAccount(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public void showMainScreen(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public void showLoginScreen(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

}
