package com.ixmetia.patientapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixmetia.patientapp.service.IxmetiaUpdateService;

/**
 * Starts IxmetiaUpdateService on any received broadcast, but only while NetworkUtils reports online.
 * Offline events do nothing.
 */
public class InternetConnectionBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isOnline(context)) {
            context.startService(new Intent(context, IxmetiaUpdateService.class));
        }
    }
}
