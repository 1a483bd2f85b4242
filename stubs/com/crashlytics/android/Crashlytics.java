// Stand-in for Crashlytics (com.crashlytics.android): the kit handed to Fabric.with; exceptions go to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    /**
     * There is no crash report server here, so the exception is written to the log.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
