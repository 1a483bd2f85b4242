/*
 * Dagger MembersInjector that sets the preferences field of a DefaultNetworkErrorTranslator,
 * asking its Provider for a value on each injection.
 */
package com.ixmetia.patientapp.rest_api.error_handlers;

import com.ixmetia.patientapp.utils.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultNetworkErrorTranslator_MembersInjector implements MembersInjector<DefaultNetworkErrorTranslator> {
  private final Provider<Preferences> preferencesProvider;

  public DefaultNetworkErrorTranslator_MembersInjector(Provider<Preferences> preferencesProvider) {  
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DefaultNetworkErrorTranslator> create(Provider<Preferences> preferencesProvider) {  
      return new DefaultNetworkErrorTranslator_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(DefaultNetworkErrorTranslator instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Static variant that sets the same field but skips the null check.
   */
  public static void injectPreferences(DefaultNetworkErrorTranslator instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
