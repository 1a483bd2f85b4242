/*
 * Dagger's member injector for IxmetiaUpdateService. It holds one Provider per @Inject field, and
 * injectMembers asks each provider for a value and writes it into the service's package-private
 * field. create is a static factory that wraps the constructor. The static inject methods each set
 * a single field. Whether get() returns a new or a shared object depends on each provider's
 * binding, not on this class.
 */
package com.ixmetia.patientapp.service;

import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.managers.PedometerManager;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.Preferences;
import com.ixmetia.patientapp.utils.notifications.PushHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IxmetiaUpdateService_MembersInjector implements MembersInjector<IxmetiaUpdateService> {
  /**
   * Providers are kept rather than values, so each injectMembers call fetches its instances at
   * that moment.
   */
  private final Provider<RestApi> restApiProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<DatabaseHelper> dbHelperProvider;
  private final Provider<TreatmentManager> treatmentManagerProvider;
  private final Provider<ConnectionManager> connectionManagerProvider;
  private final Provider<RecordManager> recordManagerProvider;
  private final Provider<PedometerManager> pedometerManagerProvider;
  private final Provider<PushHelper> pushHelperProvider;

  public IxmetiaUpdateService_MembersInjector(
      Provider<RestApi> restApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DatabaseHelper> dbHelperProvider,
      Provider<TreatmentManager> treatmentManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<RecordManager> recordManagerProvider,
      Provider<PedometerManager> pedometerManagerProvider,
      Provider<PushHelper> pushHelperProvider) {
    // assert runs only when Java assertions are enabled; otherwise a null provider is accepted
    // here and fails later with a NullPointerException when injectMembers calls get() on it.
    assert restApiProvider != null;
    this.restApiProvider = restApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
    assert treatmentManagerProvider != null;
    this.treatmentManagerProvider = treatmentManagerProvider;
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
    assert recordManagerProvider != null;
    this.recordManagerProvider = recordManagerProvider;
    assert pedometerManagerProvider != null;
    this.pedometerManagerProvider = pedometerManagerProvider;
    assert pushHelperProvider != null;
    this.pushHelperProvider = pushHelperProvider;
  }

  /**
   * Forwards to the constructor with its arguments in the same order and adds no checks of its
   * own.
   */
  public static MembersInjector<IxmetiaUpdateService> create(
      Provider<RestApi> restApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DatabaseHelper> dbHelperProvider,
      Provider<TreatmentManager> treatmentManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<RecordManager> recordManagerProvider,
      Provider<PedometerManager> pedometerManagerProvider,
      Provider<PushHelper> pushHelperProvider) {
      return new IxmetiaUpdateService_MembersInjector(
          restApiProvider,
          preferencesProvider,
          dbHelperProvider,
          treatmentManagerProvider,
          connectionManagerProvider,
          recordManagerProvider,
          pedometerManagerProvider,
          pushHelperProvider);
  }

  @Override
  public void injectMembers(IxmetiaUpdateService instance) {
    // Unlike the constructor's asserts, this check always runs, so injecting into null fails at
    // once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so if a provider throws, the fields after it stay
    // unset.
    instance.restApi = restApiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.treatmentManager = treatmentManagerProvider.get();
    instance.connectionManager = connectionManagerProvider.get();
    instance.recordManager = recordManagerProvider.get();
    instance.pedometerManager = pedometerManagerProvider.get();
    instance.pushHelper = pushHelperProvider.get();
  }

  /**
   * Sets only restApi and leaves the other fields as they are; each inject method below does the
   * same for its own field.
   */
  public static void injectRestApi(
      IxmetiaUpdateService instance, Provider<RestApi> restApiProvider) {
    instance.restApi = restApiProvider.get();
  }

  public static void injectPreferences(
      IxmetiaUpdateService instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectDbHelper(
      IxmetiaUpdateService instance, Provider<DatabaseHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectTreatmentManager(
      IxmetiaUpdateService instance, Provider<TreatmentManager> treatmentManagerProvider) {
    instance.treatmentManager = treatmentManagerProvider.get();
  }

  public static void injectConnectionManager(
      IxmetiaUpdateService instance, Provider<ConnectionManager> connectionManagerProvider) {
    instance.connectionManager = connectionManagerProvider.get();
  }

  public static void injectRecordManager(
      IxmetiaUpdateService instance, Provider<RecordManager> recordManagerProvider) {
    instance.recordManager = recordManagerProvider.get();
  }

  public static void injectPedometerManager(
      IxmetiaUpdateService instance, Provider<PedometerManager> pedometerManagerProvider) {
    instance.pedometerManager = pedometerManagerProvider.get();
  }

  public static void injectPushHelper(
      IxmetiaUpdateService instance, Provider<PushHelper> pushHelperProvider) {
    instance.pushHelper = pushHelperProvider.get();
  }
}
