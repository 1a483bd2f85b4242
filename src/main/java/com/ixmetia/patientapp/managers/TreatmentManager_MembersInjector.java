/*
 * Dagger members injector that fills three fields of TreatmentManager. Those are a RestApi, a
 * DatabaseHelper and Preferences, each from its own Provider. The injector keeps the providers.
 * Each injectMembers call takes one value from each provider and writes it straight into the
 * fields, so TreatmentManager must keep those fields non-private.
 */
package com.ixmetia.patientapp.managers;

import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentManager_MembersInjector implements MembersInjector<TreatmentManager> {
  private final Provider<RestApi> restApiProvider;

  private final Provider<DatabaseHelper> dbHelperProvider;

  private final Provider<Preferences> prefsProvider;

  public TreatmentManager_MembersInjector(
      Provider<RestApi> restApiProvider,
      Provider<DatabaseHelper> dbHelperProvider,
      Provider<Preferences> prefsProvider) {
    // Asserts only run when the JVM enables assertions; otherwise a null provider fails later in
    // injectMembers.
    assert restApiProvider != null;
    this.restApiProvider = restApiProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TreatmentManager> create(
      Provider<RestApi> restApiProvider,
      Provider<DatabaseHelper> dbHelperProvider,
      Provider<Preferences> prefsProvider) {
    return new TreatmentManager_MembersInjector(restApiProvider, dbHelperProvider, prefsProvider);
  }

  /**
   * Writes prefs, then restApi, then dbHelper, calling each provider's get() once per call. If a
   * provider throws, the fields before it are already set and the later ones stay as they were.
   */
  @Override
  public void injectMembers(TreatmentManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
    instance.restApi = restApiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
  }

  /**
   * Sets only prefs, with no null check on the instance. The same applies to the two static
   * methods below.
   */
  public static void injectPrefs(TreatmentManager instance, Provider<Preferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectRestApi(TreatmentManager instance, Provider<RestApi> restApiProvider) {
    instance.restApi = restApiProvider.get();
  }

  public static void injectDbHelper(
      TreatmentManager instance, Provider<DatabaseHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
