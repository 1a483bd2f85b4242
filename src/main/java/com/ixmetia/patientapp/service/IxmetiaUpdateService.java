/*
 * Background sync built on IntentService. Each delivered Intent, whatever it contains, triggers a
 * push of local data: records, pedometer readings, marked treatment days and the push token. After
 * that it pulls user records, record settings, the current treatment and connections. onCreate has
 * Dagger fill the @Inject fields before any intent is handled, and it opens a Realm instance that
 * onDestroy closes. IntentService runs onHandleIntent on its worker thread, one intent at a time.
 */
package com.ixmetia.patientapp.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.managers.PedometerManager;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.GoogleApiClientWrapper;
import com.ixmetia.patientapp.utils.Preferences;
import com.ixmetia.patientapp.utils.notifications.PushHelper;

import io.realm.Realm;

import javax.inject.Inject;

import timber.log.Timber;

public class IxmetiaUpdateService extends IntentService {
    private static final String TAG = "IxmetiaUpdateService";

    private GoogleApiClientWrapper client;

    @Inject
    RestApi restApi;
    @Inject
    Preferences preferences;
    @Inject
    DatabaseHelper dbHelper;
    @Inject
    TreatmentManager treatmentManager;
    @Inject
    ConnectionManager connectionManager;
    @Inject
    RecordManager recordManager;
    @Inject
    PedometerManager pedometerManager;
    @Inject
    PushHelper pushHelper;

    private Realm realm;

    public IxmetiaUpdateService() {
        super("IxmetiaUpdateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");
        // Injection must finish before onHandleIntent runs, because syncData and loadData
        // dereference the injected managers.
        App.getAppComponent().inject(this);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, so each service instance opens and closes exactly
        // one instance.
        realm.close();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent");
        // Both steps run on the IntentService worker thread, so the manager calls may block here
        // without holding up the main thread.
        syncData();
        loadData();
    }

    private void syncData() {
        recordManager.tryToSyncRecords();
        pedometerManager.tryToReadAndSyncData();
        treatmentManager.tryToSyncMarkedDays();
        pushHelper.updatePushToken();
    }

    private void loadData() {
        recordManager.tryToLoadAndSaveUserRecords();
        recordManager.tryToLoadAndSaveRecordsSettings();
        treatmentManager.loadCurrentTreatment();
        connectionManager.loadConnections();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        // Returning null refuses binding, so the service is reached only through delivered
        // intents.
        return null;
    }
}
