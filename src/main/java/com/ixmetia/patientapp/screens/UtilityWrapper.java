/*
 * Bundles the application Context, REST client, preferences, database helper and validator into
 * one object filled by field injection, and exposes each one through a getter. Every getter
 * returns null until injectMembers has run on the instance.
 */
package com.ixmetia.patientapp.screens;

import android.content.Context;

import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.Preferences;
import com.ixmetia.patientapp.utils.Validator;

import javax.inject.Inject;

public class UtilityWrapper {

    /**
     * These fields are not private, so an injector in the same package can assign them directly.
     */
    @Inject
    Context applicationContext;
    @Inject
    protected RestApi restApi;
    @Inject
    protected Preferences preferences;
    @Inject
    protected DatabaseHelper dbHelper;
    @Inject
    Validator validator;

    public Context getApplicationContext() {
        return applicationContext;
    }

    public RestApi getRestApi() {
        return restApi;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public DatabaseHelper getDbHelper() {
        return dbHelper;
    }

    public Validator getValidator() {
        return validator;
    }
}
