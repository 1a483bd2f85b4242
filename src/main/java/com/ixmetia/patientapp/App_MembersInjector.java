/*
 * Dagger members injector for App. It fills App's preferences field from a Provider. injectMembers
 * calls get() once per injection, so whether App sees a shared Preferences depends on how that
 * provider is scoped.
 */
package com.ixmetia.patientapp;

import com.ixmetia.patientapp.utils.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets App's preferences field; App.onCreate calls it right after the component is built.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<Preferences> preferencesProvider;

  public App_MembersInjector(Provider<Preferences> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<App> create(Provider<Preferences> preferencesProvider) {
    return new App_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // A null App fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Static variant with no null check. A null instance throws NullPointerException at the field
   * write.
   */
  public static void injectPreferences(App instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
