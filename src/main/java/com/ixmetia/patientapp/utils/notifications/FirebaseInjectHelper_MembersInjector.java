/*
 * Fills the four injected fields of a FirebaseInjectHelper from providers: the push helper, the
 * connection manager, the treatment manager and the preferences. create or the constructor stores
 * the providers. injectMembers then asks each provider for a value in turn and writes it to the
 * helper, so a helper is ready for use only after that call. The static inject methods each set a
 * single field from a provider passed in.
 */
package com.ixmetia.patientapp.utils.notifications;

import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.utils.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseInjectHelper_MembersInjector
    implements MembersInjector<FirebaseInjectHelper> {
  private final Provider<PushHelper> pushHelperProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<TreatmentManager> treatmentManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  public FirebaseInjectHelper_MembersInjector(
      Provider<PushHelper> pushHelperProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<TreatmentManager> treatmentManagerProvider,
      Provider<Preferences> preferencesProvider) {
    // The asserts run only with assertions enabled; when they are off, a null provider passes here
    // and fails later at its get call in injectMembers.
    assert pushHelperProvider != null;
    this.pushHelperProvider = pushHelperProvider;
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
    assert treatmentManagerProvider != null;
    this.treatmentManagerProvider = treatmentManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FirebaseInjectHelper> create(
      Provider<PushHelper> pushHelperProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<TreatmentManager> treatmentManagerProvider,
      Provider<Preferences> preferencesProvider) {
    return new FirebaseInjectHelper_MembersInjector(
        pushHelperProvider, connectionManagerProvider, treatmentManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FirebaseInjectHelper instance) {
    // A null instance fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pushHelper = pushHelperProvider.get();
    instance.connectionManager = connectionManagerProvider.get();
    instance.treatmentManager = treatmentManagerProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check instance for null; a null instance
   * fails at the field write.
   */
  public static void injectPushHelper(
      FirebaseInjectHelper instance, Provider<PushHelper> pushHelperProvider) {
    instance.pushHelper = pushHelperProvider.get();
  }

  public static void injectConnectionManager(
      FirebaseInjectHelper instance, Provider<ConnectionManager> connectionManagerProvider) {
    instance.connectionManager = connectionManagerProvider.get();
  }

  public static void injectTreatmentManager(
      FirebaseInjectHelper instance, Provider<TreatmentManager> treatmentManagerProvider) {
    instance.treatmentManager = treatmentManagerProvider.get();
  }

  public static void injectPreferences(
      FirebaseInjectHelper instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
