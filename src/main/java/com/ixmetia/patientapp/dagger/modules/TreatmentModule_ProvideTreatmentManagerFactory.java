/*
 * Adapts TreatmentModule.provideTreatmentManager to Dagger's Factory, so a component obtains a
 * TreatmentManager by calling get(); create() pairs the factory with its module.
 */
package com.ixmetia.patientapp.dagger.modules;

import com.ixmetia.patientapp.managers.TreatmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TreatmentModule_ProvideTreatmentManagerFactory
    implements Factory<TreatmentManager> {
  private final TreatmentModule module;

  public TreatmentModule_ProvideTreatmentManagerFactory(TreatmentModule module) {
    // Checked only with assertions enabled; in a normal run a null module goes unnoticed until
    // get() throws a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public TreatmentManager get() {
    // Every call asks the module again, and a null TreatmentManager is rejected here with this
    // message.
    return Preconditions.checkNotNull(
        module.provideTreatmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TreatmentManager> create(TreatmentModule module) {
    return new TreatmentModule_ProvideTreatmentManagerFactory(module);
  }
}
