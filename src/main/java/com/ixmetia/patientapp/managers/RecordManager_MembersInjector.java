/*
 * Fills RecordManager's three @Inject fields from providers, either all together through
 * injectMembers or one at a time through the static helpers. Each provider's get() is called at
 * injection time, so the instance receives whatever object that provider yields at that moment.
 */
package com.ixmetia.patientapp.managers;

import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordManager_MembersInjector implements MembersInjector<RecordManager> {
  private final Provider<Preferences> preferencesProvider;
  private final Provider<RestApi> restApiProvider;
  private final Provider<DatabaseHelper> dbHelperProvider;

  /**
   * The asserts check for null providers only when Java assertions are enabled; otherwise a null
   * is stored and throws at its first get().
   */
  public RecordManager_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<RestApi> restApiProvider,
      Provider<DatabaseHelper> dbHelperProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert restApiProvider != null;
    this.restApiProvider = restApiProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
  }

  public static MembersInjector<RecordManager> create(
      Provider<Preferences> preferencesProvider,
      Provider<RestApi> restApiProvider,
      Provider<DatabaseHelper> dbHelperProvider) {
    return new RecordManager_MembersInjector(
        preferencesProvider, restApiProvider, dbHelperProvider);
  }

  @Override
  public void injectMembers(RecordManager instance) {
    // Fails fast with a message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
    instance.restApi = restApiProvider.get();
    instance.dbHelper = dbHelperProvider.get();
  }

  /**
   * Static single-field variants; unlike injectMembers they do not null-check the instance.
   */
  public static void injectPreferences(
      RecordManager instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectRestApi(RecordManager instance, Provider<RestApi> restApiProvider) {
    instance.restApi = restApiProvider.get();
  }

  public static void injectDbHelper(
      RecordManager instance, Provider<DatabaseHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }
}
