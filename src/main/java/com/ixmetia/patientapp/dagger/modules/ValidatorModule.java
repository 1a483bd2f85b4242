/*
 * Binds Validator for the Dagger graph as a @Singleton, constructing it with the Context this
 * module was given.
 */
package com.ixmetia.patientapp.dagger.modules;

import android.content.Context;

import com.ixmetia.patientapp.utils.Validator;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ValidatorModule {
  private final Context context;

  public ValidatorModule(Context context) {
    this.context = context;
  }

  @Provides
  @Singleton
  Validator provideValidator() {
    return new Validator(context);
  }
}
