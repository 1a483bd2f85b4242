/*
 * Exposes ManagerModule.providePushHelper as a Dagger Factory, so callers of get() receive a
 * PushHelper; create() pairs the factory with its module.
 */
package com.ixmetia.patientapp.dagger.modules;

import com.ixmetia.patientapp.utils.notifications.PushHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvidePushHelperFactory implements Factory<PushHelper> {
  private final ManagerModule module;

  public ManagerModule_ProvidePushHelperFactory(ManagerModule module) {
    // With assertions disabled this check is skipped and a null module only fails later, when
    // get() dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public PushHelper get() {
    // A null result from the module is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providePushHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushHelper> create(ManagerModule module) {
    return new ManagerModule_ProvidePushHelperFactory(module);
  }
}
