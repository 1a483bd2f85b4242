/*
 * Makes ValidatorModule.provideValidator available as a Dagger Factory, with get() returning a
 * Validator; create() builds the factory from a module.
 */
package com.ixmetia.patientapp.dagger.modules;

import com.ixmetia.patientapp.utils.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidatorModule_ProvideValidatorFactory implements Factory<Validator> {
  private final ValidatorModule module;

  public ValidatorModule_ProvideValidatorFactory(ValidatorModule module) {
    // This guard is inactive unless Java assertions are on, leaving a null module to fail at the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Validator get() {
    // Each get() calls the module once more and rejects a null Validator with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Validator> create(ValidatorModule module) {
    return new ValidatorModule_ProvideValidatorFactory(module);
  }
}
