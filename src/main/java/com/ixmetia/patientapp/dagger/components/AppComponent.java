/*
 * Dagger component that combines six modules into one singleton-scoped object graph and lists the
 * classes that receive field injection. App builds it in setupDagger, passing the application to
 * each module's constructor, and exposes it statically. Each listed class calls the matching
 * inject overload on itself to have its @Inject fields filled. Because the component is
 * @Singleton, singleton-scoped bindings from the modules are shared by every target for as long as
 * this component instance lives.
 */
package com.ixmetia.patientapp.dagger.components;

import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.dagger.modules.AppModule;
import com.ixmetia.patientapp.dagger.modules.ManagerModule;
import com.ixmetia.patientapp.dagger.modules.NetworkModule;
import com.ixmetia.patientapp.dagger.modules.StorageModule;
import com.ixmetia.patientapp.dagger.modules.TreatmentModule;
import com.ixmetia.patientapp.dagger.modules.ValidatorModule;
import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.managers.PedometerManager;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.error_handlers.DefaultNetworkErrorTranslator;
import com.ixmetia.patientapp.screens.UtilityWrapper;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CalendarPresenter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CreateTreatmentPresenter;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.DoctorsPresenter;
import com.ixmetia.patientapp.screens.full_treatment_activity.presenter.FullTreatmentPresenter;
import com.ixmetia.patientapp.screens.invitations.presenter.InvitationsPresenter;
import com.ixmetia.patientapp.screens.log_record_screen.presenter.LogRecordPresenter;
import com.ixmetia.patientapp.screens.login.presenter.LoginPresenter;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsPresenter;
import com.ixmetia.patientapp.screens.settings_screen.presenter.SettingsPresenter;
import com.ixmetia.patientapp.screens.stats_screen.presenter.StatsPresenter;
import com.ixmetia.patientapp.screens.treatment_screen.presenter.TreatmentPresenter;
import com.ixmetia.patientapp.service.IxmetiaUpdateService;
import com.ixmetia.patientapp.utils.notifications.FirebaseInjectHelper;
import com.ixmetia.patientapp.utils.notifications.PushHelper;

import dagger.Component;

import javax.inject.Singleton;

@Component(
        modules = {
                StorageModule.class,
                NetworkModule.class,
                ValidatorModule.class,
                AppModule.class,
                TreatmentModule.class,
                ManagerModule.class
        }
)
@Singleton
public interface AppComponent {

    // Members-injection method. It fills the @Inject fields of App, such as preferences, and App
    // calls it directly after building the component.
    void inject(App app);
    // Dagger injects according to the declared parameter type, so a subclass passed to one of
    // these methods receives only the fields visible on that type.
    void inject(ConnectionManager connectionManager);
    void inject(PedometerManager pedometerManager);
    void inject(RecordManager recordManager);
    void inject(TreatmentManager treatmentManager);
    void inject(GoogleFitConnectionPresenter googleFitConnectionPresenter);
    // Objects created outside Dagger, like this API class and the presenters below, can only get
    // their dependencies through a members-injection method such as this one.
    void inject(RestApi restApi);
    void inject(DefaultNetworkErrorTranslator defaultNetworkErrorTranslator);
    void inject(UtilityWrapper utilityWrapper);
    void inject(CalendarPresenter calendarPresenter);
    void inject(CreateTreatmentPresenter createTreatmentPresenter);
    void inject(DoctorsPresenter doctorsPresenter);
    void inject(FullTreatmentPresenter fullTreatmentPresenter);
    void inject(InvitationsPresenter invitationsPresenter);
    void inject(LogRecordPresenter logRecordPresenter);
    void inject(LoginPresenter loginPresenter);
    void inject(RecordsPresenter recordsPresenter);
    void inject(SettingsPresenter settingsPresenter);
    void inject(StatsPresenter statsPresenter);
    void inject(TreatmentPresenter treatmentPresenter);
    // Android instantiates services itself, so constructor injection cannot be used here and field
    // injection through this method is the way in.
    void inject(IxmetiaUpdateService ixmetiaUpdateService);
    void inject(FirebaseInjectHelper firebaseInjectHelper);
    void inject(PushHelper pushHelper);

}
