/*
 * Error translator for requests made without a visible screen: the inherited handleError still
 * sorts every error, but only the unauthorized case reaches the user, as a toast while the app is
 * open or as a system notification otherwise.
 */
package com.ixmetia.patientapp.rest_api.error_handlers;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.utils.GlobalController;
import com.ixmetia.patientapp.utils.notifications.Notificator;

/**
 * For background http requests.
 */
public class BackgroundNetworkErrorTranslator extends DefaultNetworkErrorTranslator {

    public BackgroundNetworkErrorTranslator(Context context) {
        super(context);
    }

    @Override
    protected void showUnauthorizedNotification() {
        if (GlobalController.isAppOpened()) {
            showToast(R.string.msg_unauthorized_error);
        } else {
            new Notificator().showUnauthorizedNotification(context);
        }
    }

    /**
     * Empty, so plain error text and the check-connection message from the base class show nothing
     * here.
     */
    @Override
    public void showShortMessage(String message) {

    }

    @Override
    public void showShortMessage(@StringRes int stringRes) {

    }

    private void showToast(@StringRes int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }
}
