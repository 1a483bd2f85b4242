/*
 * Sets the two injected fields of a ConnectionManager from providers: injectMembers fills restApi
 * and databaseHelper in one call, while each static inject method fills a single field.
 */
package com.ixmetia.patientapp.managers;

import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.DatabaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionManager_MembersInjector
    implements MembersInjector<ConnectionManager> {
  private final Provider<RestApi> restApiProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ConnectionManager_MembersInjector(
      Provider<RestApi> restApiProvider, Provider<DatabaseHelper> databaseHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert restApiProvider != null;
    this.restApiProvider = restApiProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static MembersInjector<ConnectionManager> create(
      Provider<RestApi> restApiProvider, Provider<DatabaseHelper> databaseHelperProvider) {
    return new ConnectionManager_MembersInjector(restApiProvider, databaseHelperProvider);
  }

  @Override
  public void injectMembers(ConnectionManager instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() anew, so whether instances share one object depends on the
    // provider.
    instance.restApi = restApiProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these static methods do not check instance, so a null one throws when
   * the field is assigned.
   */
  public static void injectRestApi(
      ConnectionManager instance, Provider<RestApi> restApiProvider) {
    instance.restApi = restApiProvider.get();
  }

  public static void injectDatabaseHelper(
      ConnectionManager instance, Provider<DatabaseHelper> databaseHelperProvider) {
    instance.databaseHelper = databaseHelperProvider.get();
  }
}
