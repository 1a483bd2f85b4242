/*
 * Keeps a patient's treatment schedule. It holds the fixed option lists for building a treatment,
 * builds a default treatment from the first entry of each list, and expands a Treatment into
 * concrete calendar days. It loads the current treatment from the REST API, stores it in Realm
 * through DatabaseHelper, and may post an event to show the treatment comment. Days marked as
 * taken are stored locally, queued as unsynced and sent in one comma-joined request; their queue
 * entries are removed only in the success callback. Both network subscriptions sit in fields so an
 * UnauthorizedErrorEvent from the EventBus the constructor registers with can cancel them.
 */
package com.ixmetia.patientapp.managers;

import android.content.Context;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.TreatmentDayRealm;
import com.ixmetia.patientapp.model.db.TreatmentRealm;
import com.ixmetia.patientapp.model.event_bus.TreatmentCommentShowEvent;
import com.ixmetia.patientapp.model.event_bus.UnauthorizedErrorEvent;
import com.ixmetia.patientapp.model.other.Treatment;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.model.requests.SuccessTreatmentResponse;
import com.ixmetia.patientapp.rest_api.model.responses.StatusResponse;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentCommentResponse;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentResponse;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpFrequency;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpQuantity;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.GapAfterInitialPeriod;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.InitialTreatmentPeriod;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.ixmetia.patientapp.utils.EntitiesConverter;
import com.ixmetia.patientapp.utils.GlobalController;
import com.ixmetia.patientapp.utils.Preferences;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class TreatmentManager {

    /**
     * These stay null until the constructor runs App component injection, so nothing may use them
     * before that call.
     */
    @Inject Preferences prefs;
    @Inject RestApi restApi;
    @Inject DatabaseHelper dbHelper;

    /**
     * Each load or sync call overwrites its field, so unsubscribeAll can cancel only the most
     * recent subscription of each kind.
     */
    private Subscription loadAndSaveSubscription;
    private Subscription syncSubscription;

    private final Context context;

    /**
     * Built once in the constructor; the public getters return these same list objects, and index
     * 0 of each list is the default used by buildDefaulTreatment.
     */
    private List<InitialTreatmentPeriod> initialTreatmentPeriods;
    private List<FollowUpQuantity> followUpQuantities;
    private List<FollowUpFrequency> followUpFrequencies;
    private List<GapAfterInitialPeriod> gapsAfterInitialPeriod;

    /**
     * The option lists need the context for their string resources, so it is assigned before the
     * prepare calls.
     */
    public TreatmentManager(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        App.getAppComponent().inject(this);
        prepareInitialPeriods();
        prepareFollowUpQuantityOptions();
        prepareFollowFrequencyOptions();
        prepareAfterInitialPeriodGapOptions();
    }

    /**
     * Offers 0 to 4 weeks; getQuantityString uses the count both to pick the plural form and as
     * its format argument.
     */
    private void prepareInitialPeriods() {
        initialTreatmentPeriods = new ArrayList<>();
        initialTreatmentPeriods.add(new InitialTreatmentPeriod(0, getQuantityString(R.plurals.weeks, 0)));
        initialTreatmentPeriods.add(new InitialTreatmentPeriod(1, getQuantityString(R.plurals.weeks, 1)));
        initialTreatmentPeriods.add(new InitialTreatmentPeriod(2, getQuantityString(R.plurals.weeks, 2)));
        initialTreatmentPeriods.add(new InitialTreatmentPeriod(3, getQuantityString(R.plurals.weeks, 3)));
        initialTreatmentPeriods.add(new InitialTreatmentPeriod(4, getQuantityString(R.plurals.weeks, 4)));
    }

    /**
     * Offers 0 to 6 follow-up days.
     */
    private void prepareFollowUpQuantityOptions() {
        followUpQuantities = new ArrayList<>();
        followUpQuantities.add(new FollowUpQuantity(0));
        followUpQuantities.add(new FollowUpQuantity(1));
        followUpQuantities.add(new FollowUpQuantity(2));
        followUpQuantities.add(new FollowUpQuantity(3));
        followUpQuantities.add(new FollowUpQuantity(4));
        followUpQuantities.add(new FollowUpQuantity(5));
        followUpQuantities.add(new FollowUpQuantity(6));
    }

    /**
     * The first entry is the default frequency, since getInitialFollowUpFrequency reads index 0.
     */
    private void prepareFollowFrequencyOptions() {
        followUpFrequencies = new ArrayList<>();
        followUpFrequencies.add(new FollowUpFrequency(1, 7,  getString(R.string.one_per_week)));
        followUpFrequencies.add(new FollowUpFrequency(2, 7,  getString(R.string.two_per_week)));
        followUpFrequencies.add(new FollowUpFrequency(1, 14, getString(R.string.one_per_two_weeks)));
        followUpFrequencies.add(new FollowUpFrequency(1, 21, getString(R.string.one_per_three_weeks)));
        followUpFrequencies.add(new FollowUpFrequency(1, 28, getString(R.string.one_per_four_weeks)));
    }

    /**
     * Offers a gap of 1 to 4 weeks, with no zero option.
     */
    private void prepareAfterInitialPeriodGapOptions() {
        gapsAfterInitialPeriod = new ArrayList<>();
        gapsAfterInitialPeriod.add(new GapAfterInitialPeriod(1, getString(R.string.one_week_after)));
        gapsAfterInitialPeriod.add(new GapAfterInitialPeriod(2, getString(R.string.two_weeks_after)));
        gapsAfterInitialPeriod.add(new GapAfterInitialPeriod(3, getString(R.string.three_weeks_after)));
        gapsAfterInitialPeriod.add(new GapAfterInitialPeriod(4, getString(R.string.four_weeks_after)));
    }

    /**
     * Starts today with index 0 of every list: 0 initial weeks, 0 follow-up days and a 1 week gap,
     * so generateTreatmentDays on the unchanged default returns an empty list.
     */
    public Treatment buildDefaulTreatment() {
        Treatment treatment = new Treatment();
        treatment.setStartDate(Calendar.getInstance());
        treatment.setInitialTreatmentPeriod(getInitialInitialTreatmentPeriod());
        treatment.setFollowUpQuantity(getInitialFollowUpQuantity());
        treatment.setFollowUpFrequency(getInitialFollowUpFrequency());
        treatment.setGapAfterInitialPeriod(getInitialGapAfterInitialPeriod());
        return treatment;
    }

    private InitialTreatmentPeriod getInitialInitialTreatmentPeriod() {
        return initialTreatmentPeriods.get(0);
    }

    private FollowUpQuantity getInitialFollowUpQuantity() {
        return followUpQuantities.get(0);
    }

    private FollowUpFrequency getInitialFollowUpFrequency() {
        return followUpFrequencies.get(0);
    }

    private GapAfterInitialPeriod getInitialGapAfterInitialPeriod() {
        return gapsAfterInitialPeriod.get(0);
    }

    public List<InitialTreatmentPeriod> getInitialTreatmentPeriods() {
        return initialTreatmentPeriods;
    }

    public List<FollowUpQuantity> getFollowUpQuantities() {
        return followUpQuantities;
    }

    public List<FollowUpFrequency> getFollowUpFrequencies() {
        return followUpFrequencies;
    }

    public List<GapAfterInitialPeriod> getGapsAfterInitialPeriod() {
        return gapsAfterInitialPeriod;
    }

    private String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    private String getQuantityString(@PluralsRes int resId, int quantity) {
        return context.getResources().getQuantityString(resId, quantity, quantity);
    }

    /**
     * Days come in two phases: a five-of-seven initial period, then follow-up blocks. For example,
     * take 2 initial weeks, a 1 week gap, 5 follow-up days, getQuantityInDays() of 2 and
     * getGapInDays() of 7. Counted in days from the start, the initial days are 0 to 4 and 7 to
     * 11, and follow-up begins at week 1+2-1=2, day 14. Then 5/2 gives 2 blocks, days 14 and 15,
     * then 21 and 22. The remainder of 1 adds day 28.
     */
    public List<Calendar> generateTreatmentDays(Treatment treatment) {
        List<Calendar> days = new ArrayList<>();
        // Works on a clone so the treatment's start date is not changed, and each added day is
        // cloned again so later add calls do not shift days already in the list.
        Calendar day = (Calendar) treatment.getStartDate().clone();
        for (int i = 0; i < treatment.getInitialTreatmentPeriod().getValueInWeeks(); i++) {
            // Weeks are 7-day blocks counted from the start date, not calendar weeks, so the
            // skipped days depend on which weekday the treatment starts.
            for (int j = 0; j < 7; j++) {
                // the last two days of every week are skipped
                if (!(j == 5 || j == 6)) days.add((Calendar) day.clone());
                day.add(Calendar.DAY_OF_MONTH, 1);
                // getTime() forces the Calendar to recompute its fields after add; its result is
                // discarded, and the same call recurs after the other adds below.
                day.getTime();
            }
        }
        Calendar followUp = (Calendar) treatment.getStartDate().clone();
        // The -1 makes a 1 week gap start follow-up on the day right after the last initial week,
        // with no empty week between.
        followUp.add(Calendar.WEEK_OF_YEAR,
                treatment.getGapAfterInitialPeriod().getValueInWeeks() + treatment.getInitialTreatmentPeriod().getValueInWeeks() - 1);
        followUp.getTime();
        // The whole blocks and the remainder together add exactly getQuantity() follow-up days.
        int intFollowUpPeriod = treatment.getFollowUpQuantity().getQuantity() / treatment.getFollowUpFrequency().getQuantityInDays();
        int modulo = treatment.getFollowUpQuantity().getQuantity() % treatment.getFollowUpFrequency().getQuantityInDays();
        for (int i = 0; i < intFollowUpPeriod; i++) {
            for (int j = 0; j < treatment.getFollowUpFrequency().getQuantityInDays(); j++) {
                days.add((Calendar) followUp.clone());
                followUp.add(Calendar.DAY_OF_MONTH, 1);
                followUp.getTime();
            }
            // After a block of getQuantityInDays() days, jumping the difference places the next
            // block's start getGapInDays() after the previous block's start.
            followUp.add(Calendar.DAY_OF_MONTH, treatment.getFollowUpFrequency().getGapInDays() - treatment.getFollowUpFrequency().getQuantityInDays());
            followUp.getTime();
        }
        // The leftover days run on from where the last jump left followUp, so they form a final
        // shorter block.
        for (int j = 0; j < modulo; j++) {
            days.add((Calendar) followUp.clone());
            followUp.add(Calendar.DAY_OF_MONTH, 1);
            followUp.getTime();
        }
        return days;
    }

    /**
     * Marks the day and queues it as unsynced on the same Realm instance before it closes, then
     * tries to send the queue. Queued days stay in the queue until a sync succeeds.
     */
    public void markDayAsTaken(int treatmentId, String day) {
        try (Realm realm = Realm.getDefaultInstance()) {
            dbHelper.markTreatmentDayAsTaken(realm, treatmentId, day);
            dbHelper.addUnsyncedMarkedDay(realm, treatmentId, day);
        }
        tryToSyncMarkedDays();
    }

    /**
     * Works only on the treatment dbHelper.getTreatment returns. Its queued dates are joined into
     * one string such as "a,b" and sent in a single request. subscribe runs inside the try block,
     * so the Realm objects are read while the instance is still open. The map back to the joined
     * string lets the success callback clear exactly the dates that were sent. An empty queue
     * still sends one request with an empty string.
     */
    public void tryToSyncMarkedDays() {
        try (Realm realm = Realm.getDefaultInstance()) {
            TreatmentRealm treatment = dbHelper.getTreatment(realm);
            if (treatment != null) {
                final int treatmentId = treatment.getId();
                syncSubscription = Observable.from(dbHelper.getUnsyncedMarkedDays(realm, treatmentId))
                        .flatMap(markedDay -> Observable.just(markedDay.getDate()))
                        .toList()
                        .flatMap(dates -> Observable.just(TextUtils.join(",", dates)))
                        .flatMap(t -> restApi.markDayAsTaken(treatmentId, t).map(aVoid -> t))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dates -> successMarkedDaysSyncing(treatmentId, dates),
                                TreatmentErrorAction.create(this));
            }
        }
    }

    /**
     * Clears the dates of the batch that the server accepted from the treatment's unsynced queue;
     * days queued since then stay for the next sync.
     */
    private void successMarkedDaysSyncing(int treatmentId, String dates) {
        // Splitting the sent string recovers the list of dates to remove, for example "a,b"
        // becomes a and b.
        dbHelper.deleteAllMarkedUnsyncingDays(treatmentId, dates.split(","));
    }

    /**
     * The last entry of getDays() is taken as the final treatment day. With no days, the calendar
     * stays at now, the end of today is not before the start of today, and the method returns
     * false. If the last day was yesterday, its end falls before today's start, so the treatment
     * is deleted and true is returned. If the last day is today, it is kept.
     */
    public boolean removeIfOver(TreatmentRealm treatment) {
        Calendar calendar = Calendar.getInstance();
        if (treatment.getDays() != null && !treatment.getDays().isEmpty()) {
            calendar.setTime(DateTimeHelper.parseServerShortDate(treatment.getDays().get(treatment.getDays().size() - 1).getDay()));
        }
        calendar.getTime();
        Calendar now = Calendar.getInstance();
        now = DateTimeHelper.getDayStartTime(now);
        if (DateTimeHelper.getDayEndTime(calendar).before(now)) {
            try (Realm realm = Realm.getDefaultInstance()) {
                dbHelper.deleteTreatment(realm, treatment);
            }
            return true;
        } else {
            return false;
        }
    }

    public void loadCurrentTreatment() {
        // Both callbacks run on the main thread: success goes to successTreatmentLoading and
        // failure to handleTreatmentError.
        loadAndSaveSubscription = restApi.getCurrentTreatment()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SuccessTreatmentLoadingAction.create(this), TreatmentErrorAction.create(this));
    }

    /**
     * Package-private so the action classes can call it; it converts the response treatment to its
     * Realm form and saves it before the comment check.
     */
    final void successTreatmentLoading(StatusResponse<SuccessTreatmentResponse> response) {
        try (Realm realm = Realm.getDefaultInstance()) {
            dbHelper.saveTreatment(realm, EntitiesConverter.getTreatmentRealmFromResponse(response.getData().getTreatment()));
            tryToShowTreatmentComment(response.getData().getTreatment());
        }
    }

    /**
     * The comment is shown when the last showing time is at or before the treatment's updatedAt
     * and the app is open. Storing the current time afterwards keeps it from showing again for the
     * same update. If the app is closed, nothing is stored, so a later load while the app is open
     * can still show it.
     */
    private void tryToShowTreatmentComment(TreatmentResponse treatment) {
        long lastCommentShowingTime = prefs.getLastTreatmentCommentShowingTime();
        long treatmentUpdatedAt = DateTimeHelper.parseServerDate(treatment.getUpdatedAt()).getTime();
        if (lastCommentShowingTime <= treatmentUpdatedAt && GlobalController.isAppOpened()) {
            EventBus.getDefault().post(new TreatmentCommentShowEvent(treatment.getComment(), treatmentUpdatedAt));
            prefs.setLastTreatmentCommentShowingTime(System.currentTimeMillis());
        }
    }

    public static String prepareTreatmentComment(TreatmentCommentResponse treatmentComment) {
        return treatmentComment.getComment();
    }

    /**
     * This handler serves both loading and syncing, so a 404 from either deletes the stored
     * treatment. Other HTTP codes are dropped without logging, and only errors that are not HTTP
     * errors are logged.
     */
    final void handleTreatmentError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            if (exception.response().code() == 404) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    dbHelper.deleteTreatment(realm);
                }
            }
        } else {
            Timber.e(throwable, "handleTreatmentError");
        }
    }

    /**
     * Only the first stored treatment is checked. The day is matched as an exact string in the
     * short server format, and null is returned when there is no treatment or no matching day. The
     * caller owns the Realm.
     */
    public static TreatmentDayRealm getTreatmentToday(Realm realm, Calendar calendar) {
        String day = DateTimeHelper.formatToShortServerFormat(calendar.getTime());
        TreatmentRealm treatment = realm.where(TreatmentRealm.class).findFirst();
        if (treatment != null) {
            for (TreatmentDayRealm treatmentDay : treatment.getDays()) {
                if (treatmentDay.getDay().equals(day)) return treatmentDay;
            }
        }
        return null;
    }

    /**
     * Each stored day string becomes its own Calendar, in the order the days are stored.
     */
    public List<Calendar> getTreatmentDays(TreatmentRealm treatment) {
        List<Calendar> days = new ArrayList<>();
        for (TreatmentDayRealm treatmentDayRealm : treatment.getDays()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateTimeHelper.parseServerShortDate(treatmentDayRealm.getDay()));
            calendar.getTime();
            days.add(calendar);
        }
        return days;
    }

    /**
     * Runs when an UnauthorizedErrorEvent is posted to the default EventBus, cancelling the
     * in-flight requests so their callbacks do not run.
     */
    @Subscribe
    public void onEvent(UnauthorizedErrorEvent event) {
        unsubscribeAll();
        Timber.d("unauthorized event");
    }

    /**
     * The null checks cover subscriptions that were never started.
     */
    private void unsubscribeAll() {
        if (loadAndSaveSubscription != null && !loadAndSaveSubscription.isUnsubscribed()) {
            loadAndSaveSubscription.unsubscribe();
        }
        if (syncSubscription != null && !syncSubscription.isUnsubscribed()) {
            syncSubscription.unsubscribe();
        }
    }
}
