/*
 * Adapts ManagerModule.provideConnectionManager to Dagger's Factory interface so a component can
 * obtain a ConnectionManager through get(); create() is the static entry that pairs the factory
 * with its module.
 */
package com.ixmetia.patientapp.dagger.modules;

import com.ixmetia.patientapp.managers.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideConnectionManagerFactory implements Factory<ConnectionManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideConnectionManagerFactory(ManagerModule module) {
    // Runs only when Java assertions are enabled; otherwise a null module is stored and the call
    // in get() fails with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public ConnectionManager get() {
    // Asks the module anew on every call and throws with this message if it returns null.
    return Preconditions.checkNotNull(
        module.provideConnectionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionManager> create(ManagerModule module) {
    return new ManagerModule_ProvideConnectionManagerFactory(module);
  }
}
