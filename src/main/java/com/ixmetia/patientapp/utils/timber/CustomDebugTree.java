/*
 * Routes Timber calls into logcat and an in-app log kept by TestLog, each in-app entry stamped
 * with the current time and the tag. Errors that carry a throwable with a non-empty message are
 * also reported to Crashlytics.
 */
package com.ixmetia.patientapp.utils.timber;

import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.ixmetia.patientapp.utils.TestLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

/**
 * Debug tree that sends only DEBUG and ERROR to logcat and the in-app TestLog; other priorities
 * are dropped. Synchronized, as the shared formatter is not thread-safe.
 */
public class CustomDebugTree extends Timber.DebugTree {
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("MM:dd hh:mm:ss.SSS");

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.DEBUG) {
            android.util.Log.d(tag, message);
            String appLog = DATE_TIME_FORMAT.format(new Date()) + "   " + tag + ": " + message;
            TestLog.appendNewLog(appLog);
        } else if (priority == Log.ERROR) {
            // A throwable whose message is null or empty takes the else branch, so it gets no
            // stack trace, no error text and no Crashlytics report.
            if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                android.util.Log.e(tag, message, t);
                t.printStackTrace();
                // Same entry layout as the debug case, with the throwable's message appended after
                // "; error = ".
                String appLog = DATE_TIME_FORMAT.format(new Date()) + "   " + tag + ": " + message + ";  error = " + t.getMessage();
                TestLog.appendNewLog(appLog);
                Crashlytics.logException(t);
            } else {
                android.util.Log.e(tag, message);
                String appLog = DATE_TIME_FORMAT.format(new Date()) + "   " + tag + ": " + message;
                TestLog.appendNewLog(appLog);
            }
        }
    }
}
