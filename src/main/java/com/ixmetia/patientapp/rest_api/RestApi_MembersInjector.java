/*
 * Sets RestApi's preferences field from a Dagger provider after the object exists. injectMembers
 * rejects a null instance with NullPointerException, while the static injectPreferences makes the
 * same assignment without that check.
 */
package com.ixmetia.patientapp.rest_api;

import com.ixmetia.patientapp.utils.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestApi_MembersInjector implements MembersInjector<RestApi> {
  private final Provider<Preferences> preferencesProvider;

  public RestApi_MembersInjector(Provider<Preferences> preferencesProvider) {  
    // This assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RestApi> create(Provider<Preferences> preferencesProvider) {  
      return new RestApi_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(RestApi instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }

  public static void injectPreferences(RestApi instance, Provider<Preferences> preferencesProvider) {  
    instance.preferences = preferencesProvider.get();
  }
}
