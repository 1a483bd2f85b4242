/*
 * Fills the five injected fields of a UtilityWrapper from Dagger Provider objects, one provider
 * per field. create builds an injector around the providers. injectMembers then asks each provider
 * for a value and writes it straight into the instance, which works because those fields are not
 * private and this class shares their package. The static inject methods each set a single field
 * from a given provider.
 */
package com.ixmetia.patientapp.screens;

import android.content.Context;

import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.Preferences;
import com.ixmetia.patientapp.utils.Validator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UtilityWrapper_MembersInjector implements MembersInjector<UtilityWrapper> {
  /**
   * Providers are held instead of values, so each injection calls get again. Whether get returns a
   * new or a shared instance depends on how the provider is scoped.
   */
  private final Provider<Context> applicationContextProvider;
  private final Provider<RestApi> restApiProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<DatabaseHelper> dbHelperProvider;
  private final Provider<Validator> validatorProvider;

  public UtilityWrapper_MembersInjector(
      Provider<Context> applicationContextProvider,
      Provider<RestApi> restApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DatabaseHelper> dbHelperProvider,
      Provider<Validator> validatorProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // here and fails later, when injectMembers calls get on it.
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert restApiProvider != null;
    this.restApiProvider = restApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert dbHelperProvider != null;
    this.dbHelperProvider = dbHelperProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  public static MembersInjector<UtilityWrapper> create(
      Provider<Context> applicationContextProvider,
      Provider<RestApi> restApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DatabaseHelper> dbHelperProvider,
      Provider<Validator> validatorProvider) {
    return new UtilityWrapper_MembersInjector(
        applicationContextProvider, restApiProvider, preferencesProvider, dbHelperProvider, validatorProvider);
  }

  @Override
  public void injectMembers(UtilityWrapper instance) {
    // Rejects a null target before any provider is called, so no provider work is done for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.applicationContext = applicationContextProvider.get();
    instance.restApi = restApiProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    instance.validator = validatorProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field setters do not check the instance first. With a null
   * instance, the provider is still queried, and the assignment then throws NullPointerException.
   */
  public static void injectApplicationContext(
      UtilityWrapper instance, Provider<Context> applicationContextProvider) {
    instance.applicationContext = applicationContextProvider.get();
  }

  public static void injectRestApi(
      UtilityWrapper instance, Provider<RestApi> restApiProvider) {
    instance.restApi = restApiProvider.get();
  }

  public static void injectPreferences(
      UtilityWrapper instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectDbHelper(
      UtilityWrapper instance, Provider<DatabaseHelper> dbHelperProvider) {
    instance.dbHelper = dbHelperProvider.get();
  }

  public static void injectValidator(
          UtilityWrapper instance, Provider<Validator> validatorProvider) {
    instance.validator = validatorProvider.get();
  }
}
