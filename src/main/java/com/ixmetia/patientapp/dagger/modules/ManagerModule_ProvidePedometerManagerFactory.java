/*
 * Lets a Dagger component obtain a PedometerManager via get(), which delegates to
 * ManagerModule.providePedometerManager; create() builds the factory around a given module.
 */
package com.ixmetia.patientapp.dagger.modules;

import com.ixmetia.patientapp.managers.PedometerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidePedometerManagerFactory implements Factory<PedometerManager> {
  private final ManagerModule module;

  public ManagerModule_ProvidePedometerManagerFactory(ManagerModule module) {
    // Enforced only with assertions on; a null module otherwise slips through and the first get()
    // throws a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public PedometerManager get() {
    // Each call runs the module method again, so any reuse of one instance has to come from the
    // caller's scoping.
    return Preconditions.checkNotNull(
        module.providePedometerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PedometerManager> create(ManagerModule module) {
    return new ManagerModule_ProvidePedometerManagerFactory(module);
  }
}
