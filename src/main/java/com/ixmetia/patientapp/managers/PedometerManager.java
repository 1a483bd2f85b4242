/*
 * Reads the last 31 days of step counts from Google Fit, stores one record per day in Realm,
 * uploads stored records newer than the last sync time, and then downloads three months of server
 * records into the database. Control runs tryToReadAndSyncData, readAndSaveData (getFitData then
 * onStepsLoaded for each day), onAllDataLoaded, tryToSyncDataToServer, successSync, and finally
 * tryToLoadAndSaveUserPedometerInfos. Without Google Fit connected, only the download runs. The
 * three subscription fields let an UnauthorizedErrorEvent cancel work in flight. The constructor
 * registers with EventBus and performs injection, so restApi, dbHelper and preferences are ready
 * once it returns.
 */
package com.ixmetia.patientapp.managers;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.model.db.PedometerDataSet;
import com.ixmetia.patientapp.model.event_bus.UnauthorizedErrorEvent;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.error_handlers.BackgroundNetworkErrorTranslator;
import com.ixmetia.patientapp.rest_api.error_handlers.NetworkErrorTranslator;
import com.ixmetia.patientapp.rest_api.model.responses.UserPedometerInfoResponse;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.DateTimeHelper;
import com.ixmetia.patientapp.utils.EntitiesConverter;
import com.ixmetia.patientapp.utils.GlobalSettings;
import com.ixmetia.patientapp.utils.GoogleApiClientWrapper;
import com.ixmetia.patientapp.utils.Preferences;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PedometerManager {

    private static String TAG = "PedometerManager";
    private static final long MILLIS_PER_DAY = 86400000L;
    /**
     * Uses the default locale and time zone; the same "yyyy-MM-dd" strings serve as the per-day
     * database key, the server query bounds and the input to parseDate.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private final Context context;

    /**
     * Kept only so unsubscribeAll can cancel each pipeline.
     */
    private Subscription loadAndSaveSubscription;
    private Subscription readAndSaveSubscription;
    private Subscription syncSubscription;
    private GoogleApiClientWrapper client;

    private NetworkErrorTranslator errorTranslator;

    @Inject
    RestApi restApi;
    @Inject
    DatabaseHelper dbHelper;
    @Inject
    Preferences preferences;

    public PedometerManager(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        errorTranslator = new BackgroundNetworkErrorTranslator(context);
        App.getAppComponent().inject(this);
    }

    public void tryToReadAndSyncData() {
        if (GlobalSettings.getInstance().isGoogleFitConnected()) {
            initGoogleApiClient();
            readHistoryData();
        } else {
            tryToLoadAndSaveUserPedometerInfos();
        }
    }

    private void readHistoryData() {
        readAndSaveData();
    }

    /**
     * Get step counts from GoogleFit and save day by day datas to DB and send to server
     */
    public void readAndSaveData() {
        ArrayList<Long> dayStarts = prepareDates();
        // Schedulers.immediate keeps the per-day reads on the calling thread, and each read blocks
        // in await until Google Fit answers. onStepsLoaded runs on the main thread once per day,
        // then onAllDataLoaded runs once after all 31 days. An error routed to handleError ends
        // the stream, so the upload and download are skipped.
        readAndSaveSubscription = Observable.from(dayStarts)
                .subscribeOn(Schedulers.immediate())
                .flatMap(this::getFitData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStepsLoaded, this::handleError, this::onAllDataLoaded);
    }

    /**
     * Get sum of step counts of all received buckets for one day
     *
     * @param dayStartTime start of a day
     * @return steps on a current day
     */
    private Observable<PedometerDataSet> getFitData(long dayStartTime) {
        // Sums every data point of the day into the first data set, e.g. buckets of 1200 and 800
        // steps give 2000. With no points, reduce emits an error, and onErrorResumeNext turns that
        // error, or a failed read, into an empty PedometerDataSet.
        return Observable.just(prepareReadRequest(dayStartTime))
                .subscribeOn(Schedulers.immediate())
                .flatMap(request -> {
                    DataReadResult result = Fitness.HistoryApi.readData(client.getClient(), request).await();
                    return Observable.from(result.getBuckets());
                })
                .flatMap(bucket -> Observable.from(bucket.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA).getDataPoints()))
                .flatMap(dataPoint -> Observable.just(EntitiesConverter.getPedometerRealmFromDataSet(dataPoint)))
                .reduce((dataSet1, dataSet2) -> {
                    dataSet1.setSteps(dataSet1.getSteps() + dataSet2.getSteps());
                    return dataSet1;
                })
                .onErrorResumeNext(throwable -> Observable.just(new PedometerDataSet()))
                .map(pedometerDataSet -> {
                    Timber.d("getFitData: " + getDateStringFromTimeStamp(dayStartTime) + "  steps_count = " + pedometerDataSet.getSteps());
                    // Set after the fallback so even an empty result carries the day's timestamp
                    // and date key.
                    pedometerDataSet.setTimestamp(dayStartTime);
                    pedometerDataSet.setDate(getDateStringFromTimeStamp(dayStartTime));
                    return pedometerDataSet;
                });
    }

    /**
     * Prepare new DataReadRequest instance for the day starting at dayStart
     *
     * @param dayStart start of day
     * @return DataReadRequest
     */
    private DataReadRequest prepareReadRequest(Long dayStart) {
        // The next day's start, so a day of 23 or 25 hours (daylight saving) is read whole.
        Calendar dayEnd = Calendar.getInstance();
        dayEnd.setTimeInMillis(dayStart);
        dayEnd.add(Calendar.DATE, 1);
        long endTime = dayEnd.getTimeInMillis();
        // Buckets by activity segment with a minimum of one second, and asks for the aggregated
        // step delta over the whole day.
        return new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByActivitySegment(1, TimeUnit.SECONDS)
                .setTimeRange(dayStart, endTime, TimeUnit.MILLISECONDS)
                .build();
    }

    private String getDateStringFromTimeStamp(Long dayStart) {
        Calendar calendarOfReadDay = Calendar.getInstance();
        calendarOfReadDay.setTimeInMillis(dayStart);
        return DATE_FORMAT.format(calendarOfReadDay.getTime());
    }

    final void onAllDataLoaded() {
        Timber.d("onAllDataLoaded");
        tryToSyncDataToServer();
    }

    private void tryToSyncDataToServer() {
        // Captured before the query and passed to successSync, so the stored sync time marks when
        // this query began rather than when the upload finished.
        long currentTimeMillis = System.currentTimeMillis();
        try (Realm realm = Realm.getDefaultInstance()) {
            List<PedometerDataSet> dataSets = dbHelper.getPedometersFromTime(realm, preferences.getPedometerInfoSyncTime());

            if (dataSets != null && !dataSets.isEmpty()) {
                // All records are converted and collected into one list, so a single
                // savePedometerInfo call uploads them together. On success the sync time moves
                // forward and the download follows. On failure the sync time stays put and no
                // download happens.
                syncSubscription = Observable.from(dataSets)
                        .subscribeOn(Schedulers.immediate())
                        .flatMap(dataSet -> Observable.just(EntitiesConverter.preparePedometerRequest(dataSet)))
                        .toList()
                        .flatMap(request -> restApi.savePedometerInfo(request))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aVoid -> successSync(currentTimeMillis), this::handleError);
            } else {
                // Nothing newer than the last sync, so the download runs directly.
                tryToLoadAndSaveUserPedometerInfos();
            }
        }

    }

    private void successSync(long syncTime) {
        Timber.d("successSync: syncTime = %d", syncTime);
        preferences.updatePedometerInfoSyncTime(syncTime);
        tryToLoadAndSaveUserPedometerInfos();
    }

    /**
     * Builds 31 day starts from today back to thirty days ago, with index 0 being today.
     * Calendar.add keeps each value at the start of its local day across daylight saving changes,
     * which subtracting MILLIS_PER_DAY would not.
     */
    private ArrayList<Long> prepareDates() {
        ArrayList<Long> dates = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar = DateTimeHelper.getDayStartTime(calendar);

        for (int i = 0; i < 31; i++) {
            dates.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DATE, -1);
        }
        return dates;
    }

    final void onStepsLoaded(PedometerDataSet pedometerDataSet) {
        long currentTimeMillis = System.currentTimeMillis();
        try (Realm realm = Realm.getDefaultInstance()) {
            PedometerDataSet dataSetOnRealm = dbHelper.getPedometerDataForDate(realm, pedometerDataSet.getDate());

            // keep the stored value if it already has more steps
            if (dataSetOnRealm == null || dataSetOnRealm.getSteps() <= pedometerDataSet.getSteps()) {
                pedometerDataSet.setUpdatedAt(currentTimeMillis);
                dbHelper.savePedometerData(pedometerDataSet);
            }
        }
    }

    /**
     * Shared error handler for every pipeline here: logs the error, then passes it to the
     * background translator.
     */
    final void handleError(Throwable throwable) {
        Timber.e(throwable, "handleError");
        errorTranslator.handleError(throwable);
    }

    private long getStartTime() {
        Calendar cal = DateTimeHelper.getDayStartTime();
        return cal.getTimeInMillis();
    }

    private long getEndTime() {
        return System.currentTimeMillis();
    }

    private void initGoogleApiClient() {
        if (GlobalSettings.getInstance().isGoogleFitConnected()) {
            // The previous client has finished its reads, which block until done.
            if (client != null) client.getClient().disconnect();
            // A new wrapper is built on each call, and connect is issued before readHistoryData
            // starts its reads.
            client = new GoogleApiClientWrapper(FacebookSdk.getApplicationContext(), preferences);
            client.connect();
        }
    }

    /**
     * try to load user steps data from the server and save it to DB
     */
    public void tryToLoadAndSaveUserPedometerInfos() {
        // Requests the window from three months ago up to tomorrow, and passes the response's data
        // to savePedometersToDB.
        loadAndSaveSubscription = restApi.loadUserPedometers(getPeriodStart(), getPeriodEnd())
                .subscribe(responseStatusResponse -> {
                    savePedometersToDB(responseStatusResponse.getData());
                }, this::handleError);
    }

    private String getPeriodStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        return DATE_FORMAT.format(calendar.getTime());
    }

    /**
     * Tomorrow's date, one day past today.
     */
    private String getPeriodEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, +1);
        calendar.getTime();
        return DATE_FORMAT.format(calendar.getTime());
    }

    private void savePedometersToDB(UserPedometerInfoResponse pedometerInfo) {
        // Skips the save when the response, its list or the list's contents are missing, so an
        // empty reply leaves the database unchanged.
        if (pedometerInfo != null && pedometerInfo.getPedometerDataSetResponses() != null && !pedometerInfo.getPedometerDataSetResponses().isEmpty())
            dbHelper.savePedometers(pedometerInfo.getPedometerDataSetResponses());
    }


    /**
     * Cancels all three pipelines when EventBus reports an unauthorized error. The manager stays
     * registered, so later calls can start new pipelines.
     */
    @Subscribe
    public void onEvent(UnauthorizedErrorEvent event) {
        unsubscribeAll();
        Timber.d("unauthorized event");
    }

    private void unsubscribeAll() {
        if (loadAndSaveSubscription != null && !loadAndSaveSubscription.isUnsubscribed())
            loadAndSaveSubscription.unsubscribe();

        if (readAndSaveSubscription != null && !readAndSaveSubscription.isUnsubscribed())
            readAndSaveSubscription.unsubscribe();

        if (syncSubscription != null && !syncSubscription.isUnsubscribed())
            syncSubscription.unsubscribe();
    }

    /**
     * Returns null instead of throwing when the string does not match "yyyy-MM-dd".
     */
    public static Date parseDate(String date) {
        try {
            return DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
