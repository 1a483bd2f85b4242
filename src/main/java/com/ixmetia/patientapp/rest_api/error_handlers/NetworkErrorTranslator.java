/*
 * Contract for turning a failed request into user feedback, or showing plain text or a string
 * resource.
 */
package com.ixmetia.patientapp.rest_api.error_handlers;

import android.support.annotation.StringRes;

public interface NetworkErrorTranslator {
    void handleError(Throwable e);

    void showShortMessage(String message);

    void showShortMessage(@StringRes int stringRes);
}
