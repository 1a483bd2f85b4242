/*
 * Exposes StorageModule.providePreferences through Dagger's Factory interface, returning a
 * Preferences from get(); create() is the static constructor used with a module.
 */
package com.ixmetia.patientapp.dagger.modules;

import com.ixmetia.patientapp.utils.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final StorageModule module;

  public StorageModule_ProvidePreferencesFactory(StorageModule module) {
    // Skipped unless Java assertions are enabled, so a null module is caught only when get()
    // dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public Preferences get() {
    // Rebuilds the Preferences wrapper on every call and throws with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preferences> create(StorageModule module) {
    return new StorageModule_ProvidePreferencesFactory(module);
  }
}
