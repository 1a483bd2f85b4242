package com.ixmetia.patientapp.utils.notifications;

import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.utils.Preferences;

import javax.inject.Inject;

/**
 * Holds what PushNotificationService needs from the dependency graph. Firebase creates the service
 * itself, so the service cannot be injected; it creates this helper instead.
 */
public class FirebaseInjectHelper {

    @Inject
    PushHelper pushHelper;

    @Inject
    ConnectionManager connectionManager;

    @Inject
    TreatmentManager treatmentManager;

    @Inject
    Preferences preferences;

    public FirebaseInjectHelper() {
        App.getAppComponent().inject(this);
    }
}
