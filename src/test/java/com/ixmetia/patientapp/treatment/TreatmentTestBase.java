package com.ixmetia.patientapp.treatment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.model.requests.CreateTreatmentRequest;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentResponse;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.utils.DateTimeHelper;

import java.time.Duration;
import java.util.Calendar;

/** What the treatment and records tests share: the REST API, the main screen, dates. */
public abstract class TreatmentTestBase extends AppTest {

    protected static RestApi api() {
        return app().getRestApi();
    }

    /** Logs in through the app's RestApi (as LoginPresenter does), for the tests of rules. */
    protected static void signIn(String email) {
        api().sendPinViaEmail(email).toBlocking().first();
        app().getPreferences().setToken(
                api().checkPinViaEmail(email, SERVER.sentPin(email)).toBlocking().first().getData().getToken());
    }

    /** Runs the main looper for a while, for answers that change nothing one could wait for. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Logs in through the login screen; a new user starts the app again with the saved session. */
    protected static MainActivity mainScreen(String email) {
        Activity first = login(email);
        MainActivity main = first instanceof MainActivity ? (MainActivity) first : next(startApp().get(), MainActivity.class);
        settle();
        return main;
    }

    /** The app started again with the saved session: a new main screen. */
    protected static MainActivity restart() {
        MainActivity main = next(startApp().get(), MainActivity.class);
        settle();
        return main;
    }

    /** Lets delayed main-thread work (the tab swap after 120 ms) run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    protected static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Today plus the given days, at the current time of day. */
    protected static Calendar day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day;
    }

    protected static String date(Calendar day) {
        return DateTimeHelper.formatToShortServerFormat(day.getTime());
    }

    /** A treatment on the stand-in (as another device of the patient would make it) from start to end, rest days left out. */
    protected static TreatmentResponse serverTreatment(int start, int end, int... restDays) {
        CreateTreatmentRequest request = new CreateTreatmentRequest();
        request.setStartDate(date(day(start)));
        outer:
        for (int i = start; i <= end; i++) {
            for (int rest : restDays) {
                if (rest == i) continue outer;
            }
            request.addTreatmentDay(date(day(i)));
        }
        return api().createTreatment(request).toBlocking().first().getData().getTreatment();
    }

    protected static TreatmentResponse serverTreatment() {
        return api().getCurrentTreatment().toBlocking().first().getData().getTreatment();
    }
}
