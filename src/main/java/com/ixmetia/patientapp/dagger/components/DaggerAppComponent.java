/*
 * Builds the app's object graph. A Builder collects six module instances, and build() checks them
 * and constructs the component, whose initialize() wraps each module provide method in a caching
 * provider and wires those providers into one members injector per target type. Each inject(...)
 * overload then fills the fields of an object created elsewhere, such as a presenter, manager,
 * service or the App, from those shared providers. Providers live on the component instance, so
 * everything injected through one component shares the same Preferences, RestApi, DatabaseHelper
 * and managers, while a second component holds its own.
 */
package com.ixmetia.patientapp.dagger.components;

import android.content.Context;

import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.App_MembersInjector;
import com.ixmetia.patientapp.dagger.modules.AppModule;
import com.ixmetia.patientapp.dagger.modules.AppModule_ProvideApplicationContextFactory;
import com.ixmetia.patientapp.dagger.modules.ManagerModule;
import com.ixmetia.patientapp.dagger.modules.ManagerModule_ProvideConnectionManagerFactory;
import com.ixmetia.patientapp.dagger.modules.ManagerModule_ProvidePedometerManagerFactory;
import com.ixmetia.patientapp.dagger.modules.ManagerModule_ProvidePushHelperFactory;
import com.ixmetia.patientapp.dagger.modules.ManagerModule_ProvideRecordManagerFactory;
import com.ixmetia.patientapp.dagger.modules.NetworkModule;
import com.ixmetia.patientapp.dagger.modules.NetworkModule_ProvideRestApiFactory;
import com.ixmetia.patientapp.dagger.modules.StorageModule;
import com.ixmetia.patientapp.dagger.modules.StorageModule_ProvideDatabaseHelperFactory;
import com.ixmetia.patientapp.dagger.modules.StorageModule_ProvidePreferencesFactory;
import com.ixmetia.patientapp.dagger.modules.TreatmentModule;
import com.ixmetia.patientapp.dagger.modules.TreatmentModule_ProvideTreatmentManagerFactory;
import com.ixmetia.patientapp.dagger.modules.ValidatorModule;
import com.ixmetia.patientapp.dagger.modules.ValidatorModule_ProvideValidatorFactory;
import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.managers.ConnectionManager_MembersInjector;
import com.ixmetia.patientapp.managers.PedometerManager;
import com.ixmetia.patientapp.managers.PedometerManager_MembersInjector;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.managers.RecordManager_MembersInjector;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.managers.TreatmentManager_MembersInjector;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter_MembersInjector;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.rest_api.RestApi_MembersInjector;
import com.ixmetia.patientapp.rest_api.error_handlers.DefaultNetworkErrorTranslator;
import com.ixmetia.patientapp.rest_api.error_handlers.DefaultNetworkErrorTranslator_MembersInjector;
import com.ixmetia.patientapp.screens.UtilityWrapper;
import com.ixmetia.patientapp.screens.UtilityWrapper_MembersInjector;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CalendarPresenter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CalendarPresenter_MembersInjector;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CreateTreatmentPresenter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CreateTreatmentPresenter_MembersInjector;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.DoctorsPresenter;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.DoctorsPresenter_MembersInjector;
import com.ixmetia.patientapp.screens.full_treatment_activity.presenter.FullTreatmentPresenter;
import com.ixmetia.patientapp.screens.full_treatment_activity.presenter.FullTreatmentPresenter_MembersInjector;
import com.ixmetia.patientapp.screens.invitations.presenter.InvitationsPresenter;
import com.ixmetia.patientapp.screens.invitations.presenter.InvitationsPresenter_MembersInjector;
import com.ixmetia.patientapp.screens.log_record_screen.presenter.LogRecordPresenter;
import com.ixmetia.patientapp.screens.log_record_screen.presenter.LogRecordPresenter_MembersInjector;
import com.ixmetia.patientapp.screens.login.presenter.LoginPresenter;
import com.ixmetia.patientapp.screens.login.presenter.LoginPresenter_MembersInjector;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsPresenter;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsPresenter_MembersInjector;
import com.ixmetia.patientapp.screens.settings_screen.presenter.SettingsPresenter;
import com.ixmetia.patientapp.screens.stats_screen.presenter.StatsPresenter;
import com.ixmetia.patientapp.screens.stats_screen.presenter.StatsPresenter_MembersInjector;
import com.ixmetia.patientapp.screens.treatment_screen.presenter.TreatmentPresenter;
import com.ixmetia.patientapp.screens.treatment_screen.presenter.TreatmentPresenter_MembersInjector;
import com.ixmetia.patientapp.service.IxmetiaUpdateService;
import com.ixmetia.patientapp.service.IxmetiaUpdateService_MembersInjector;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.Preferences;
import com.ixmetia.patientapp.utils.Validator;
import com.ixmetia.patientapp.utils.notifications.FirebaseInjectHelper;
import com.ixmetia.patientapp.utils.notifications.FirebaseInjectHelper_MembersInjector;
import com.ixmetia.patientapp.utils.notifications.PushHelper;
import com.ixmetia.patientapp.utils.notifications.PushHelper_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The Provider fields hold one caching provider per module binding, and each MembersInjector
   * field bundles the providers one target type needs. All of them are assigned exactly once in
   * initialize() and are not reassigned afterwards.
   */
  private Provider<PushHelper> providePushHelperProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<Preferences> providePreferencesProvider;

  private Provider<RestApi> provideRestApiProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<Validator> provideValidatorProvider;

  private MembersInjector<UtilityWrapper> utilityWrapperMembersInjector;

  private MembersInjector<RestApi> restApiMembersInjector;

  private MembersInjector<App> appMembersInjector;

  private Provider<TreatmentManager> provideTreatmentManagerProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  private Provider<RecordManager> provideRecordManagerProvider;

  private Provider<PedometerManager> providePedometerManagerProvider;

  private MembersInjector<IxmetiaUpdateService> ixmetiaUpdateServiceMembersInjector;

  private MembersInjector<CreateTreatmentPresenter> createTreatmentPresenterMembersInjector;

  private MembersInjector<CalendarPresenter> calendarPresenterMembersInjector;

  private MembersInjector<RecordManager> recordManagerMembersInjector;

  private MembersInjector<RecordsPresenter> recordsPresenterMembersInjector;

  private MembersInjector<PedometerManager> pedometerManagerMembersInjector;

  private MembersInjector<TreatmentPresenter> treatmentPresenterMembersInjector;

  private MembersInjector<TreatmentManager> treatmentManagerMembersInjector;

  private MembersInjector<ConnectionManager> connectionManagerMembersInjector;

  private MembersInjector<InvitationsPresenter> invitationsPresenterMembersInjector;

  private MembersInjector<DoctorsPresenter> doctorsPresenterMembersInjector;

  private MembersInjector<FirebaseInjectHelper> firebaseInjectHelperMembersInjector;

  private MembersInjector<PushHelper> pushHelperMembersInjector;

  private MembersInjector<FullTreatmentPresenter> fullTreatmentPresenterMembersInjector;

  private MembersInjector<LogRecordPresenter> logRecordPresenterMembersInjector;

  private MembersInjector<DefaultNetworkErrorTranslator>
      defaultNetworkErrorTranslatorMembersInjector;

  private MembersInjector<GoogleFitConnectionPresenter>
      googleFitConnectionPresenterMembersInjector;

  private MembersInjector<StatsPresenter> statsPresenterMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which passes itself after checking that every
   * module is set.
   */
  private DaggerAppComponent(Builder builder) {
    // Java checks this assert only when the JVM runs with assertions enabled. build() always
    // passes a non-null builder, so the assert documents the rule rather than enforcing it.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Sole entry point for creating the component. Callers chain the six module setters and then
   * call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. Each create(...) call reads provider fields that earlier
   * statements assigned, so the order of the statements below is significant: moving a consumer
   * above a provider it uses would pass it a field that is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value the factory returns and gives back that same object on
    // every later get(). This is why LoginPresenter, IxmetiaUpdateService and FirebaseInjectHelper
    // all share one PushHelper.
    this.providePushHelperProvider =
        DoubleCheck.provider(ManagerModule_ProvidePushHelperFactory.create(builder.managerModule));

    // The injector receives the provider object, not a PushHelper. No PushHelper is built here;
    // the module method runs on the first get(), which happens when some object needing a
    // PushHelper is injected.
    this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create(providePushHelperProvider);

    // Within this class, the application Context is used only by the UtilityWrapper injector.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.providePreferencesProvider =
        DoubleCheck.provider(StorageModule_ProvidePreferencesFactory.create(builder.storageModule));

    // The RestApi factory takes the preferences provider as an argument, so
    // providePreferencesProvider must already be assigned at this point. The RestApi therefore
    // gets its Preferences through NetworkModule, while restApiMembersInjector separately fills
    // Preferences into any RestApi passed to inject(RestApi).
    this.provideRestApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRestApiFactory.create(
                builder.networkModule, providePreferencesProvider));

    // Uses the same StorageModule instance as the preferences binding, so one module object
    // supplies both storage singletons.
    this.provideDatabaseHelperProvider =
        DoubleCheck.provider(
            StorageModule_ProvideDatabaseHelperFactory.create(builder.storageModule));

    // Validator is consumed only by the UtilityWrapper injector just below.
    this.provideValidatorProvider =
        DoubleCheck.provider(ValidatorModule_ProvideValidatorFactory.create(builder.validatorModule));

    // UtilityWrapper draws on five singletons, which makes it the widest consumer after the update
    // service. Every provider it takes must be assigned above this statement.
    this.utilityWrapperMembersInjector =
        UtilityWrapper_MembersInjector.create(
            provideApplicationContextProvider,
            provideRestApiProvider,
            providePreferencesProvider,
            provideDatabaseHelperProvider,
            provideValidatorProvider);

    this.restApiMembersInjector = RestApi_MembersInjector.create(providePreferencesProvider);

    this.appMembersInjector = App_MembersInjector.create(providePreferencesProvider);

    // TreatmentManager comes from TreatmentModule, while the other three managers come from
    // ManagerModule. All four manager providers are set up before the IxmetiaUpdateService
    // injector, which needs every one of them.
    this.provideTreatmentManagerProvider =
        DoubleCheck.provider(
            TreatmentModule_ProvideTreatmentManagerFactory.create(builder.treatmentModule));

    this.provideConnectionManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideConnectionManagerFactory.create(builder.managerModule));

    this.provideRecordManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideRecordManagerFactory.create(builder.managerModule));

    this.providePedometerManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidePedometerManagerFactory.create(builder.managerModule));

    // The update service pulls in eight providers, including all four managers and the shared
    // PushHelper. Placing this statement before the manager providers are assigned would hand it
    // null fields.
    this.ixmetiaUpdateServiceMembersInjector =
        IxmetiaUpdateService_MembersInjector.create(
            provideRestApiProvider,
            providePreferencesProvider,
            provideDatabaseHelperProvider,
            provideTreatmentManagerProvider,
            provideConnectionManagerProvider,
            provideRecordManagerProvider,
            providePedometerManagerProvider,
            providePushHelperProvider);

    // The create-treatment, calendar, treatment and full-treatment presenters all receive the same
    // TreatmentManager provider, so they see one shared manager per component.
    this.createTreatmentPresenterMembersInjector =
        CreateTreatmentPresenter_MembersInjector.create(provideTreatmentManagerProvider);

    this.calendarPresenterMembersInjector =
        CalendarPresenter_MembersInjector.create(provideTreatmentManagerProvider);

    // This injector fills Preferences, RestApi and DatabaseHelper into a RecordManager passed to
    // inject(RecordManager). It is separate from provideRecordManagerProvider, which supplies the
    // RecordManager handed to presenters and the update service.
    this.recordManagerMembersInjector =
        RecordManager_MembersInjector.create(
            providePreferencesProvider, provideRestApiProvider, provideDatabaseHelperProvider);

    // RecordsPresenter, LogRecordPresenter and StatsPresenter all share the one RecordManager held
    // by provideRecordManagerProvider.
    this.recordsPresenterMembersInjector =
        RecordsPresenter_MembersInjector.create(provideRecordManagerProvider);

    // Same three bindings as the RecordManager injector, but applied to a PedometerManager passed
    // to inject(PedometerManager).
    this.pedometerManagerMembersInjector =
        PedometerManager_MembersInjector.create(
            providePreferencesProvider, provideRestApiProvider, provideDatabaseHelperProvider);

    this.treatmentPresenterMembersInjector =
        TreatmentPresenter_MembersInjector.create(provideTreatmentManagerProvider);

    // Fills RestApi, DatabaseHelper and Preferences into a TreatmentManager given to
    // inject(TreatmentManager). The instance presenters receive comes from TreatmentModule
    // instead.
    this.treatmentManagerMembersInjector =
        TreatmentManager_MembersInjector.create(
            provideRestApiProvider, provideDatabaseHelperProvider, providePreferencesProvider);

    // ConnectionManager gets only RestApi and DatabaseHelper, with no Preferences, unlike the
    // other managers injected here.
    this.connectionManagerMembersInjector =
        ConnectionManager_MembersInjector.create(provideRestApiProvider, provideDatabaseHelperProvider);

    // Invitations and doctors presenters share the ConnectionManager singleton.
    this.invitationsPresenterMembersInjector =
        InvitationsPresenter_MembersInjector.create(provideConnectionManagerProvider);

    this.doctorsPresenterMembersInjector =
        DoctorsPresenter_MembersInjector.create(provideConnectionManagerProvider);

    // Receives the same PushHelper instance as LoginPresenter and the update service, because all
    // three read the one DoubleCheck provider.
    this.firebaseInjectHelperMembersInjector =
        FirebaseInjectHelper_MembersInjector.create(
            providePushHelperProvider,
            provideConnectionManagerProvider,
            provideTreatmentManagerProvider,
            providePreferencesProvider);

    // Fills RestApi and Preferences into a PushHelper passed to inject(PushHelper). The shared
    // PushHelper itself is produced by ManagerModule through providePushHelperProvider.
    this.pushHelperMembersInjector =
        PushHelper_MembersInjector.create(provideRestApiProvider, providePreferencesProvider);

    this.fullTreatmentPresenterMembersInjector =
        FullTreatmentPresenter_MembersInjector.create(provideTreatmentManagerProvider);

    this.logRecordPresenterMembersInjector =
        LogRecordPresenter_MembersInjector.create(provideRecordManagerProvider);

    // The error translator needs only Preferences.
    this.defaultNetworkErrorTranslatorMembersInjector =
        DefaultNetworkErrorTranslator_MembersInjector.create(providePreferencesProvider);

    // The only consumer of the PedometerManager provider besides the update service.
    this.googleFitConnectionPresenterMembersInjector =
        GoogleFitConnectionPresenter_MembersInjector.create(providePedometerManagerProvider);

    this.statsPresenterMembersInjector =
        StatsPresenter_MembersInjector.create(provideRecordManagerProvider);
  }

  @Override
  public void inject(LoginPresenter presenter) {
    // Overwrites the presenter's injected fields in place. The first injection through any
    // consumer triggers creation of the PushHelper singleton, and later injections reuse it.
    loginPresenterMembersInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SettingsPresenter presenter) {
    // SettingsPresenter has no bindings in this graph. The no-op injector leaves the instance
    // untouched, so the call is valid but sets nothing.
    MembersInjectors.<SettingsPresenter>noOp().injectMembers(presenter);
  }

  @Override
  public void inject(UtilityWrapper utilityWrapper) {
    // Each inject method only fills fields; creating the instance and deciding when to call inject
    // stay with the caller, so an object used before it is injected still has unset fields.
    utilityWrapperMembersInjector.injectMembers(utilityWrapper);
  }

  @Override
  public void inject(RestApi restApi) {
    restApiMembersInjector.injectMembers(restApi);
  }

  @Override
  public void inject(App app) {
    // Fills only the App's Preferences field.
    appMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(IxmetiaUpdateService ixmetiaUpdateService) {
    // Resolves all eight service dependencies at injection time. Every provider involved that has
    // not yet been used calls its module method now.
    ixmetiaUpdateServiceMembersInjector.injectMembers(ixmetiaUpdateService);
  }

  @Override
  public void inject(CreateTreatmentPresenter createTreatmentPresenter) {
    createTreatmentPresenterMembersInjector.injectMembers(createTreatmentPresenter);
  }

  @Override
  public void inject(CalendarPresenter calendarPresenter) {
    calendarPresenterMembersInjector.injectMembers(calendarPresenter);
  }

  @Override
  public void inject(RecordManager recordManager) {
    // Targets the instance the caller passes in, which need not be the same object that
    // provideRecordManagerProvider hands to presenters.
    recordManagerMembersInjector.injectMembers(recordManager);
  }

  @Override
  public void inject(RecordsPresenter recordsPresenter) {
    recordsPresenterMembersInjector.injectMembers(recordsPresenter);
  }

  @Override
  public void inject(PedometerManager pedometerManager) {
    pedometerManagerMembersInjector.injectMembers(pedometerManager);
  }

  @Override
  public void inject(TreatmentPresenter treatmentPresenter) {
    treatmentPresenterMembersInjector.injectMembers(treatmentPresenter);
  }

  @Override
  public void inject(TreatmentManager treatmentManager) {
    treatmentManagerMembersInjector.injectMembers(treatmentManager);
  }

  @Override
  public void inject(ConnectionManager connectionManager) {
    connectionManagerMembersInjector.injectMembers(connectionManager);
  }

  @Override
  public void inject(InvitationsPresenter invitationsPresenter) {
    invitationsPresenterMembersInjector.injectMembers(invitationsPresenter);
  }

  @Override
  public void inject(DoctorsPresenter doctorsPresenter) {
    doctorsPresenterMembersInjector.injectMembers(doctorsPresenter);
  }

  @Override
  public void inject(FirebaseInjectHelper firebaseInjectHelper) {
    // Gives the helper the shared PushHelper, ConnectionManager, TreatmentManager and Preferences
    // held by this component.
    firebaseInjectHelperMembersInjector.injectMembers(firebaseInjectHelper);
  }

  @Override
  public void inject(PushHelper pushHelper) {
    // Fills RestApi and Preferences into the given PushHelper. Calling it on the shared instance
    // from providePushHelperProvider is left to the caller.
    pushHelperMembersInjector.injectMembers(pushHelper);
  }

  @Override
  public void inject(FullTreatmentPresenter fullTreatmentPresenter) {
    fullTreatmentPresenterMembersInjector.injectMembers(fullTreatmentPresenter);
  }

  @Override
  public void inject(LogRecordPresenter logRecordPresenter) {
    logRecordPresenterMembersInjector.injectMembers(logRecordPresenter);
  }

  @Override
  public void inject(DefaultNetworkErrorTranslator defaultNetworkErrorTranslator) {
    defaultNetworkErrorTranslatorMembersInjector.injectMembers(defaultNetworkErrorTranslator);
  }

  @Override
  public void inject(GoogleFitConnectionPresenter googleFitConnectionPresenter) {
    googleFitConnectionPresenterMembersInjector.injectMembers(googleFitConnectionPresenter);
  }

  @Override
  public void inject(StatsPresenter statsPresenter) {
    statsPresenterMembersInjector.injectMembers(statsPresenter);
  }

  /**
   * Collects the six modules the graph is built from. Setters return the builder for chaining, and
   * calling a setter again replaces the earlier module.
   */
  public static final class Builder {
    /**
     * All six fields start null, and build() refuses to proceed while any of them is still null.
     */
    private ManagerModule managerModule;

    private AppModule appModule;

    private StorageModule storageModule;

    private NetworkModule networkModule;

    private ValidatorModule validatorModule;

    private TreatmentModule treatmentModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Checks every module before constructing anything, so a component is never created with a
     * null module reference.
     */
    public AppComponent build() {
      // The checks run in a fixed order and stop at the first gap. For example, with both
      // managerModule and appModule unset, the message names ManagerModule only.
      // getCanonicalName() puts the fully qualified class name in the message.
      if (managerModule == null) {
        throw new IllegalStateException(ManagerModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (storageModule == null) {
        throw new IllegalStateException(StorageModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (validatorModule == null) {
        throw new IllegalStateException(ValidatorModule.class.getCanonicalName() + " must be set");
      }
      if (treatmentModule == null) {
        throw new IllegalStateException(TreatmentModule.class.getCanonicalName() + " must be set");
      }
      // Each call returns a new component with its own set of caching providers. Two components
      // built from one builder share the module objects but not the singletons those modules
      // produce.
      return new DaggerAppComponent(this);
    }

    public Builder storageModule(StorageModule storageModule) {
      // Preconditions.checkNotNull throws NullPointerException right here, so a null module is
      // reported at the setter rather than as a missing module in build().
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder validatorModule(ValidatorModule validatorModule) {
      this.validatorModule = Preconditions.checkNotNull(validatorModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder treatmentModule(TreatmentModule treatmentModule) {
      this.treatmentModule = Preconditions.checkNotNull(treatmentModule);
      return this;
    }

    public Builder managerModule(ManagerModule managerModule) {
      // The ManagerModule instance backs four bindings: PushHelper, ConnectionManager,
      // RecordManager and PedometerManager.
      this.managerModule = Preconditions.checkNotNull(managerModule);
      return this;
    }
  }
}
