/*
 * Turns failed network calls into user feedback. handleError sorts each throwable: HTTP errors go
 * to handleHttpException, an unknown host to a connection message, and anything else with a
 * localized message straight to showShortMessage. A 401 is posted to the Handler and, while the
 * user is still logged in, triggers logout, an UnauthorizedErrorEvent and the subclass hook
 * showUnauthorizedNotification. Subclasses decide how messages appear.
 */
package com.ixmetia.patientapp.rest_api.error_handlers;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.event_bus.UnauthorizedErrorEvent;
import com.ixmetia.patientapp.rest_api.model.responses.ResponseError;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.GlobalController;
import com.ixmetia.patientapp.utils.Preferences;

import io.realm.Realm;

import java.net.UnknownHostException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

public abstract class DefaultNetworkErrorTranslator implements NetworkErrorTranslator {

    @Inject
    Preferences preferences;

    protected final Context context;
    /**
     * Bound to the looper of the thread that constructs the translator, so posted unauthorized
     * handling runs on that thread.
     */
    protected Handler handler = new Handler();

    public DefaultNetworkErrorTranslator(Context context) {
        this.context = context;
        // Fills preferences; it runs in the constructor because the unauthorized path reads that
        // field.
        App.getAppComponent().inject(this);
    }

    @Override
    public void handleError(Throwable e) {
        Timber.e(e, "error: ");
        // A null throwable fails every instanceof test and the null check below, so it is only
        // logged.
        if (e instanceof HttpException) {
            handleHttpException((HttpException) e);
        } else if (e instanceof UnknownHostException) {
            showCheckConnectionMessage();
        } else if (e != null && e.getLocalizedMessage() != null) {
            showShortMessage(e.getLocalizedMessage());
        }
    }

    protected abstract void showUnauthorizedNotification();

    /**
     * Handle Retrofit2 http errors.
     */
    private synchronized void handleHttpException(HttpException e) {
        if (e.code() == Consts.ErrorCode.UNAUTHORIZED) {
            // Posted rather than run inline, so logout happens on the handler's thread instead of
            // the caller's.
            handler.post(() -> handleUnauthorizedError(e));
        } else {
            try {
                // Any failure while reading or parsing, such as a null error body or malformed
                // JSON, is caught below and only printed.
                ResponseBody errorBody = e.response().errorBody();
                String json = errorBody.string();
                Log.w("JSON", json);
                ResponseError error = new Gson().fromJson(json, ResponseError.class);

                // Only the first error text is shown: a body holding two errors yields one
                // message, with the first.
                if (error != null && error.getErrors() != null && error.getErrors().getErrors() != null && error.getErrors().getErrors().length > 0) {
                    showShortMessage(error.getErrors().getErrors()[0].getErrorText());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private synchronized void handleUnauthorizedError(HttpException e) {
        // Logout, the event and the notice run only while preferences still count the user as
        // logged in; the Realm instance is closed by try-with-resources once logout returns.
        if (GlobalController.isLoggedIn(preferences)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                GlobalController.logout(preferences, realm, context);
            }
            EventBus.getDefault().post(new UnauthorizedErrorEvent());
            showUnauthorizedNotification();
        }
    }

    private void showCheckConnectionMessage() {
        showShortMessage(R.string.msg_check_internet_connection);
    }
}
