/*
 * Sets the three injected fields of a PedometerManager, namely preferences, restApi and dbHelper,
 * from providers. injectMembers fills all three in that order, and each static inject method fills
 * one field for a caller holding an instance and a single provider.
 */
package com.ixmetia.patientapp.managers;

import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PedometerManager_MembersInjector
    implements MembersInjector<PedometerManager> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<DatabaseHelper> dbHelperProvider;

  public PedometerManager_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<RestApi> restApiProvider,
      Provider<DatabaseHelper> dbHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later when injectMembers calls get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert restApiProvider != null;
    this.restApiProvider = restApiProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<PedometerManager> create(
      Provider<Preferences> preferencesProvider,
      Provider<RestApi> restApiProvider,
      Provider<DatabaseHelper> dbHelperProvider) {
    return new PedometerManager_MembersInjector(
        preferencesProvider, restApiProvider, dbHelperProvider);
  }

  @Override
  public void injectMembers(PedometerManager instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so repeated injection may hand out a new object per call,
    // depending on the provider.
    instance.preferences = preferencesProvider.get();
    instance.restApi = restApiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these static methods do not check instance, so a null one throws when
   * the field is assigned.
   */
  public static void injectPreferences(
      PedometerManager instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectRestApi(
      PedometerManager instance, Provider<RestApi> restApiProvider) {
    instance.restApi = restApiProvider.get();
  }

  public static void injectDbHelper(
      PedometerManager instance, Provider<DatabaseHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
