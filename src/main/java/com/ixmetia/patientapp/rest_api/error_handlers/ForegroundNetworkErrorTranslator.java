/*
 * Error translator for screens the user is looking at: every message, including the unauthorized
 * notice, appears as a short toast on the stored context.
 */
package com.ixmetia.patientapp.rest_api.error_handlers;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixmetia.patientapp.R;

public class ForegroundNetworkErrorTranslator extends DefaultNetworkErrorTranslator {

    public ForegroundNetworkErrorTranslator(Context context) {
        super(context);
    }

    @Override
    protected void showUnauthorizedNotification() {
        showShortMessage(R.string.msg_unauthorized_error);
    }

    @Override
    public void showShortMessage(String message) {
        // Null or empty text is skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showShortMessage(@StringRes int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Long-duration variant with the same empty check, outside the NetworkErrorTranslator
     * contract.
     */
    public void showLongToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
