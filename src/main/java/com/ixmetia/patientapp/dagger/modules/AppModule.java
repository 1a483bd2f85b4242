/*
 * Supplies the Android Context given at construction to the Dagger graph as its Context binding,
 * marked @Singleton so the component keeps one instance.
 */
package com.ixmetia.patientapp.dagger.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
  private final Context context;

  public AppModule(Context context) {
    this.context = context;
  }

  @Provides
  @Singleton
  Context provideApplicationContext() {
    return context;
  }
}
