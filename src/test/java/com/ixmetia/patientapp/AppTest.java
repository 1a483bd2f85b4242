package com.ixmetia.patientapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ixmetia.patientapp.screens.UtilityWrapper;
import com.ixmetia.patientapp.screens.login.view.LoginActivity;
import com.ixmetia.patientapp.screens.main.view.MainActivity;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the job tests: the back-end stand-in runs on a free loopback port, the app's API URL
 * points at it, and Robolectric starts App and the launcher activity as a device would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final BackendServer SERVER = startServer();

    /**
     * Robolectric runs @BeforeClass before it creates App, so this loads the class (starting the
     * server and setting the URL) before App.onCreate reads BuildConfig, whose API_URL is kept once read.
     */
    @BeforeClass
    public static void startBackend() {
    }

    /**
     * Robolectric starts none of the manifest's content providers; a device starts
     * FirebaseInitProvider, which makes the default FirebaseApp that the push token needs, and
     * FacebookInitProvider, which initialises the Facebook SDK that logout calls.
     */
    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    private static BackendServer startServer() {
        try {
            BackendServer server = BackendServer.start(0, "stubs/backend/doctors.json");
            System.setProperty("patientapp.api_url", server.getUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, while the io threads talk to the server. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static ActivityController<LoginActivity> startApp() {
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** The next activity that the given one started, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A view for a presenter that adds the name of each call it gets to the list. */
    protected static <V> V recorder(Class<V> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
            }
            calls.add(method.getName());
            return null;
        }));
    }

    /** The app's own singletons (preferences, REST API, database helper), as presenters get them. */
    protected static UtilityWrapper app() {
        UtilityWrapper wrapper = new UtilityWrapper();
        App.getAppComponent().inject(wrapper);
        return wrapper;
    }

    /** Logs in by e-mail through the login screen and its PIN dialog; returns the next screen. */
    protected static Activity login(String email) {
        LoginActivity login = startApp().get();
        type(login, R.id.etEmail, email);
        click(login, R.id.btnGetPin);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog().isShowing());
        AlertDialog pinDialog = dialog();
        ((EditText) pinDialog.findViewById(R.id.etPin)).setText(SERVER.sentPin(email));
        pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Class<? extends Activity> type = shadowOf(login).peekNextStartedActivity().getComponent()
                .getClassName().equals(MainActivity.class.getName())
                ? MainActivity.class : com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity.class;
        return next(login, type);
    }
}
