/*
 * Common contract letting callers show any push payload as a title, a message and an image.
 */
package com.ixmetia.patientapp.model.push_notifications;

import android.content.Context;

public interface PushNotification {
    String getTitle(Context context);
    String getMessage(Context context);
    String getImageUrl();
}
