/*
 * Builds the app's managers and the push helper for the Dagger graph, each scoped @Singleton so a
 * component keeps one of each. The connection, record and pedometer managers all take the Context
 * passed to the constructor, and PushHelper needs nothing.
 */
package com.ixmetia.patientapp.dagger.modules;

import android.content.Context;

import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.managers.PedometerManager;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.utils.notifications.PushHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ManagerModule {
  /**
   * Held for the module's lifetime and handed unchanged to the constructor of each Context-based
   * manager.
   */
  private final Context context;

  public ManagerModule(Context context) {
    this.context = context;
  }

  @Provides
  @Singleton
  ConnectionManager provideConnectionManager() {
    return new ConnectionManager(context);
  }

  @Provides
  @Singleton
  PushHelper providePushHelper() {
    return new PushHelper();
  }

  @Provides
  @Singleton
  RecordManager provideRecordManager() {
    return new RecordManager(context);
  }

  @Provides
  @Singleton
  PedometerManager providePedometerManager() {
    return new PedometerManager(context);
  }
}
