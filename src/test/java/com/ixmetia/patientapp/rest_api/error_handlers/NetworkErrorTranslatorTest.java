/*
 * Checks how the foreground and background error translators turn request failures into feedback
 * for the user. Each error goes through handle, which runs the translator and then drains the main
 * looper, so any toasts and notifications posted there become visible to the shadows. The
 * foreground translator shows a toast for each error it understands. The background one shows
 * none, and on a 401 while the app is closed it posts a notification. After a 401, both leave the
 * saved token empty.
 */
package com.ixmetia.patientapp.rest_api.error_handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.R;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/** How request errors reach the user: the foreground and background translators. */
public class NetworkErrorTranslatorTest extends AppTest {

    /**
     * Builds the exception that Retrofit's RxJava adapter raises for an unsuccessful response,
     * with the given status and a JSON-typed body.
     */
    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    private static void handle(NetworkErrorTranslator translator, Throwable error) {
        translator.handleError(error);
        // Translators may post their work to the main thread; idling runs those posts before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theForegroundShowsTheServersTextTheConnectionMessageOrTheErrorsMessage() {
        Context context = RuntimeEnvironment.getApplication();
        ForegroundNetworkErrorTranslator translator = new ForegroundNetworkErrorTranslator(context);
        // The error_text from the server's JSON is shown exactly as sent.
        handle(translator, http(400, "{\"success\":false,\"data\":{\"errors\":[{\"error_text\":\"Wrong PIN code\"}]}}"));
        assertEquals("Wrong PIN code", ShadowToast.getTextOfLatestToast());
        // A failed host lookup becomes the generic connection message, not the exception's text.
        handle(translator, new UnknownHostException("api.patients.example"));
        assertEquals(context.getString(R.string.msg_check_internet_connection), ShadowToast.getTextOfLatestToast());
        handle(translator, new IOException("timeout"));
        assertEquals("timeout", ShadowToast.getTextOfLatestToast());
        // an error body of another shape shows nothing
        handle(translator, http(500, "<html></html>"));
        // Three toasts from the three earlier errors, and none from the HTML body.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void a401LogsOutOnceAndTellsTheUserByToastOrWhenTheAppIsClosedByNotification() {
        Context context = RuntimeEnvironment.getApplication();
        // A token is set so that the 401 has a session to end.
        app().getPreferences().setToken("token");
        handle(new ForegroundNetworkErrorTranslator(context), http(401, "{}"));
        assertEquals("", app().getPreferences().getToken());
        assertEquals(context.getString(R.string.msg_unauthorized_error), ShadowToast.getTextOfLatestToast());
        // A second 401, with no token left, adds no toast, so the logout message appears only
        // once.
        handle(new ForegroundNetworkErrorTranslator(context), http(401, "{}"));
        assertEquals(1, ShadowToast.shownToastCount());

        // in the background: no messages; a 401 while no screen is open posts a notification
        ActivityManager.RunningAppProcessInfo closed = new ActivityManager.RunningAppProcessInfo();
        // Reporting this process as cached makes the app count as closed for the background
        // translator.
        closed.pid = Process.myPid();
        closed.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(closed));
        BackgroundNetworkErrorTranslator background = new BackgroundNetworkErrorTranslator(context);
        // In the background, an IOException shows no toast.
        handle(background, new IOException("timeout"));
        // A fresh token gives the background 401 something to clear.
        app().getPreferences().setToken("token");
        handle(background, http(401, "{}"));
        // The count is still the single toast from the foreground 401.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", app().getPreferences().getToken());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is the unauthorised one, and it carries a tap action.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.title_unauthorized_notification),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.contentIntent != null);
    }
}
