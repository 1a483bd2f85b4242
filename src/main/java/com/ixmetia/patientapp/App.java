/*
 * Sets up process-wide services when the application starts. It builds the Dagger graph, injects
 * its own Preferences, and then uses those preferences for two things: deriving the key for the
 * encrypted default Realm database and loading the global settings. Crash reporting, logging and
 * analytics are started alongside. The order in onCreate matters, because setupDagger must precede
 * inject, and inject must precede any step that reads preferences. Static members give other
 * classes the component and an event logger.
 */
package com.ixmetia.patientapp;

import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixmetia.patientapp.dagger.components.AppComponent;
import com.ixmetia.patientapp.dagger.components.DaggerAppComponent;
import com.ixmetia.patientapp.dagger.modules.AppModule;
import com.ixmetia.patientapp.dagger.modules.ManagerModule;
import com.ixmetia.patientapp.dagger.modules.NetworkModule;
import com.ixmetia.patientapp.dagger.modules.StorageModule;
import com.ixmetia.patientapp.dagger.modules.TreatmentModule;
import com.ixmetia.patientapp.dagger.modules.ValidatorModule;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.EncryptionUtils;
import com.ixmetia.patientapp.utils.GlobalSettings;
import com.ixmetia.patientapp.utils.MyRealmMigration;
import com.ixmetia.patientapp.utils.Preferences;
import com.ixmetia.patientapp.utils.timber.ReleseTree;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

import timber.log.Timber;

public class App extends MultiDexApplication {

    /**
     * Static so any class can reach the graph through getAppComponent; it stays null until
     * onCreate has run setupDagger.
     */
    private static AppComponent appComponent;
    /**
     * Set only in initFirebaseAnalytics, the last step of onCreate, so logEvent depends on
     * onCreate having completed.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Filled by appComponent.inject(this), not by a constructor, so it is null before that call.
     */
    @Inject
    Preferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        //setup dagger
        setupDagger();
        // Fills preferences, which configureRealm and GlobalSettings.setInstance both read, so it
        // has to come before them.
        appComponent.inject(this);
        //init crashlytics
        Fabric.with(this, new Crashlytics());
        //setup realm (database)
        configureRealm();
        //load global settings from preferences
        GlobalSettings.setInstance(preferences.readGlobalSettings());
        //setup timber
        initTimber();
        //setup analytics
        initFirebaseAnalytics();
    }

    private void initTimber(){
        Timber.plant(new ReleseTree());
    }

    private void initFirebaseAnalytics(){
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void configureRealm(){
        Realm.init(this);
        // The key comes from stored preferences, so the same key is derived on every launch and
        // the existing encrypted file stays readable; the schema version and migration let older
        // files be upgraded.
        byte[] key = EncryptionUtils.getEncryptionKey(preferences);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(BuildConfig.REALM_DB_VERSION)
                .migration(new MyRealmMigration())
                .encryptionKey(key)
                .build();
        // Clears any default set earlier so that the encrypted configuration becomes the one later
        // Realm.getDefaultInstance calls use.
        Realm.removeDefaultConfiguration();
        Realm.setDefaultConfiguration(config);
    }

    private void setupDagger() {
        appComponent = DaggerAppComponent.builder()
                .storageModule(new StorageModule(this))
                .validatorModule(new ValidatorModule(this))
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule(this))
                .treatmentModule(new TreatmentModule(this))
                .managerModule(new ManagerModule(this))
                .build();
    }

    public static void logEvent(String event){
        // An empty Bundle logs the event with no parameters.
        logEvent(event, new Bundle());
    }

    public static void logEvent(String event, Bundle bundle){
        // Also writes the event name to Timber under the analytics tag, through whichever trees
        // have been planted.
        Timber.tag(Consts.AnalyticsEvent.DEBUG_TAG).d(event);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }


}
