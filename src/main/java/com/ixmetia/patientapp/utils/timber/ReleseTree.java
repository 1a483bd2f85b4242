/*
 * Release logging tree that passes only ERROR, DEBUG and INFO. Errors with a throwable go to
 * Crashlytics instead of logcat, and everything else is written to logcat at warning level.
 */
package com.ixmetia.patientapp.utils.timber;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class ReleseTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority == Log.ERROR || priority == Log.DEBUG || priority == Log.INFO;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        if (priority == Log.ERROR && t != null) {
            Crashlytics.logException(t);
        } else {
            Log.w(tag, message);
        }
    }
}
