/*
 * Binds TreatmentManager for the Dagger graph as a @Singleton, built from the Context passed to
 * this module's constructor.
 */
package com.ixmetia.patientapp.dagger.modules;

import android.content.Context;

import com.ixmetia.patientapp.managers.TreatmentManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class TreatmentModule {
  private final Context context;

  public TreatmentModule(Context context) {
    this.context = context;
  }

  @Provides
  @Singleton
  TreatmentManager provideTreatmentManager() {
    return new TreatmentManager(context);
  }
}
