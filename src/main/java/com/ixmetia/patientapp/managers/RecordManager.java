/*
 * Moves user records between a local Realm database and a remote REST API. Unsynced local records
 * are posted and the records in the response are saved back with a new sync time, and the full
 * record list and the record settings are each fetched and stored. Each pipeline's Subscription is
 * kept so that an unauthorized-error event can cancel all three. The constructor injects
 * dependencies and registers the instance on the default EventBus. Static helpers format and parse
 * UTC timestamps and plain date strings.
 */
package com.ixmetia.patientapp.managers;

import android.content.Context;

import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.model.event_bus.UnauthorizedErrorEvent;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.error_handlers.BackgroundNetworkErrorTranslator;
import com.ixmetia.patientapp.rest_api.error_handlers.NetworkErrorTranslator;
import com.ixmetia.patientapp.rest_api.model.requests.NewRecordRequest;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.EntitiesConverter;
import com.ixmetia.patientapp.utils.Preferences;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RecordManager {

    /**
     * Timestamp pattern with literal 'T' and 'Z' and millisecond precision; the static block sets
     * it to UTC so the literal Z agrees with the zone actually used.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    /**
     * Date-only pattern; it is never given a time zone, so it formats and parses in the device's
     * default zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    static {
        DATE_TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private static String TAG = "RecordManager";

    @Inject
    Preferences preferences;

    @Inject
    RestApi restApi;

    @Inject
    DatabaseHelper dbHelper;

    /**
     * Kept so unsubscribeAll can cancel in-flight requests; each is overwritten by the next call
     * of the method that creates it.
     */
    private Subscription loadAndSaveSubscription;
    private Subscription syncSubscription;
    private Subscription loadAndSaveSettingsSubscription;

    private NetworkErrorTranslator errorTranslator;

    /**
     * Injection must run before any method reads preferences, restApi or dbHelper; registering
     * here lets onEvent receive UnauthorizedErrorEvent for the life of the instance.
     */
    public RecordManager(Context context) {
        App.getAppComponent().inject(this);
        EventBus.getDefault().register(this);
        errorTranslator = new BackgroundNetworkErrorTranslator(context);
    }

    /**
     * Reads the records dbHelper reports as unsynced since the stored sync time and posts them in
     * one logRecords request. Each record in the response is converted back to a RecordRealm and
     * the collected list goes to updateRecords. Returns early without a request when nothing is
     * pending. The Realm closes when the try block ends, which is right after subscribing, not
     * after the response arrives.
     */
    public synchronized void tryToSyncRecords() {
        Timber.d("tryToSyncRecords");
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RecordRealm> trackEntries = dbHelper.getUnsyncedRecords(realm, preferences.getRecordsSyncTime());
            if (trackEntries == null || trackEntries.isEmpty()) {
                return;
            }
            // Built inside the try block because the RecordRealm entries were read through the
            // Realm that closes at its end.
            List<NewRecordRequest> requests = getRequests(trackEntries);
            // toList gathers every converted record into one emission, so updateRecords runs once
            // per successful response; no observeOn is set, so it runs on whichever thread
            // delivers the response.
            syncSubscription =
                    restApi
                            .userEndpoint
                            .logRecords(requests)
                            .subscribeOn(Schedulers.io())
                            .flatMap(response -> Observable.from(response.getData().getRecords()))
                            .flatMap(response -> Observable.just(EntitiesConverter.getRecordRealmFromResponse(response)))
                            .toList()
                            .subscribe(
                                    recordsRealm -> updateRecords(recordsRealm),
                                    throwable -> handleError(throwable));
        }

    }

    /**
     * Returns null for a null list and an empty list for an empty one; otherwise one request per
     * entry, in the same order.
     */
    private synchronized List<NewRecordRequest> getRequests(List<RecordRealm> trackEntries) {
        if (trackEntries == null) {
            return null;
        }
        List<NewRecordRequest> requests = new ArrayList<>();
        for (RecordRealm trackEntry : trackEntries) {
            requests.add(EntitiesConverter.getRecordRequest(trackEntry));
        }
        return requests;
    }

    /**
     * Passes the same time value to both the save and the stored sync time, so the next
     * tryToSyncRecords query is based on the moment of this save.
     */
    private synchronized void updateRecords(List<RecordRealm> recordsRealm) {
        Timber.d("updateRecords; listSize = %d", recordsRealm.size());
        long time = System.currentTimeMillis();
        dbHelper.saveRecords(recordsRealm, time);
        preferences.updateRecordsSyncTime(time);
    }

    /**
     * Shared error path for all three pipelines: logs, then delegates to the background error
     * translator.
     */
    final void handleError(Throwable throwable) {
        Timber.e(throwable, "handleError: ");
        errorTranslator.handleError(throwable);
    }

    /**
     * Random version-4 UUID in its 36-character hyphenated string form.
     */
    public String generateRecordId() {
        return UUID.randomUUID().toString();
    }

    public static String formatDateTime(Date time) {
        return DATE_TIME_FORMAT.format(time);
    }

    public static String formatDate(Date date) {
        return DATE_FORMAT.format(date);
    }

    /**
     * Returns null instead of throwing when the string does not match the pattern, so callers must
     * check for null.
     */
    public static Date parseDateTime(String dateTime) {
        Date date = null;
        try {
            date = DATE_TIME_FORMAT.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same null-on-failure contract as parseDateTime, using the date-only pattern in the default
     * zone.
     */
    public static Date parseDate(String date) {
        Date time = null;
        try {
            time = DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Sets no schedulers, unlike the other pipelines, so the request and saveRecordsToDB run on
     * whatever thread loadUserRecords emits on. The save uses the dbHelper overload without a
     * time, leaving the stored sync time unchanged.
     */
    public void tryToLoadAndSaveUserRecords() {
        loadAndSaveSubscription =
                restApi
                        .loadUserRecords()
                        .flatMap(response -> Observable.from(response.getData().getRecords()))
                        .flatMap(recordResponse -> Observable.just(EntitiesConverter.getRecordRealmFromResponse(recordResponse)))
                        .toList()
                        .subscribe(
                                recordRealms -> saveRecordsToDB(recordRealms),
                                throwable -> handleError(throwable));
    }

    private void saveRecordsToDB(final List<RecordRealm> recordRealms) {
        dbHelper.saveRecords(recordRealms);
    }

    /**
     * observeOn the main thread means both flatMap conversions and successSettingsLoading run on
     * the Android main thread.
     */
    public void tryToLoadAndSaveRecordsSettings() {
        loadAndSaveSettingsSubscription =
                restApi
                        .userEndpoint
                        .loadRecordsSettings()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(response -> Observable.from(response.getData()))
                        .flatMap(response -> Observable.just(EntitiesConverter.getRecordParamRealm(response)))
                        .toList()
                        .subscribe(
                                recordRealms -> successSettingsLoading(recordRealms),
                                throwable -> handleError(throwable));
    }

    /**
     * Deletes before saving, so the stored settings are replaced by the server's list rather than
     * merged; an empty response leaves no settings stored.
     */
    final void successSettingsLoading(List<RecordParamRealm> recordRealms) {
        dbHelper.deleteOldRecordsSettings();
        dbHelper.saveRecordSettings(recordRealms);
    }

    /**
     * Cancels running requests so their subscribers receive no further results after an
     * unauthorized error is posted.
     */
    @Subscribe
    public void onEvent(UnauthorizedErrorEvent event) {
        unsubscribeAll();
        Timber.d("unauthorized event");
    }

    /**
     * Null checks cover pipelines whose methods were never called; a finished Subscription reports
     * isUnsubscribed and is skipped.
     */
    private void unsubscribeAll() {
        if (loadAndSaveSubscription != null && !loadAndSaveSubscription.isUnsubscribed()) {
            loadAndSaveSubscription.unsubscribe();
        }
        if (syncSubscription != null && !syncSubscription.isUnsubscribed()) {
            syncSubscription.unsubscribe();
        }
        if (loadAndSaveSettingsSubscription != null && !loadAndSaveSettingsSubscription.isUnsubscribed()) {
            loadAndSaveSettingsSubscription.unsubscribe();
        }
    }
}
