package com.ixmetia.patientapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that hand the user over to another app.
 */
public class IntentUtils {

    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    public static void openDialer(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }
}
