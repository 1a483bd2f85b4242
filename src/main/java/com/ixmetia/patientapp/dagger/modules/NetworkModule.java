/*
 * Binds RestApi for the Dagger graph as a @Singleton, built from the Preferences instance the
 * graph injects and the Context given to this module's constructor.
 */
package com.ixmetia.patientapp.dagger.modules;

import android.content.Context;

import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.Preferences;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NetworkModule {
  private final Context context;

  public NetworkModule(Context context) {
    this.context = context;
  }

  @Provides
  @Singleton
  public RestApi provideRestApi(Preferences preferences) {
    return new RestApi(preferences, context);
  }
}
