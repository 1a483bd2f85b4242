/*
 * Turns ManagerModule.provideRecordManager into a Dagger Factory whose get() returns a
 * RecordManager; create() is the static way to build it from a module.
 */
package com.ixmetia.patientapp.dagger.modules;

import com.ixmetia.patientapp.managers.RecordManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideRecordManagerFactory implements Factory<RecordManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideRecordManagerFactory(ManagerModule module) {
    // Active only under enabled Java assertions, so it cannot stop a null module in a normal run.
    assert module != null;
    this.module = module;
  }

  @Override
  public RecordManager get() {
    // Calls the module each time get() runs, and the not-null check turns a null return into an
    // immediate NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRecordManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordManager> create(ManagerModule module) {
    return new ManagerModule_ProvideRecordManagerFactory(module);
  }
}
