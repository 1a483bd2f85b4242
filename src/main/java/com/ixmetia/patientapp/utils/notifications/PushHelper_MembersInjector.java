/*
 * Sets a PushHelper's restApi and preferences fields from the two providers stored at creation.
 * Until injectMembers runs, updatePushToken would meet null fields.
 */
package com.ixmetia.patientapp.utils.notifications;

import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushHelper_MembersInjector implements MembersInjector<PushHelper> {
  private final Provider<RestApi> restApiProvider;

  private final Provider<Preferences> preferencesProvider;

  public PushHelper_MembersInjector(
      Provider<RestApi> restApiProvider, Provider<Preferences> preferencesProvider) {
    // Asserts run only with assertions enabled, so otherwise a null provider can pass here and
    // fail later at get.
    assert restApiProvider != null;
    this.restApiProvider = restApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PushHelper> create(
      Provider<RestApi> restApiProvider, Provider<Preferences> preferencesProvider) {
    return new PushHelper_MembersInjector(restApiProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PushHelper instance) {
    // Null is refused here with a NullPointerException that names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restApi = restApiProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * These two static methods set one field each, without the null check of injectMembers.
   */
  public static void injectRestApi(PushHelper instance, Provider<RestApi> restApiProvider) {
    instance.restApi = restApiProvider.get();
  }

  public static void injectPreferences(
      PushHelper instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
