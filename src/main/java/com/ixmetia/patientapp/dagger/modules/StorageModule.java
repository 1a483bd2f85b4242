/*
 * Provides the storage helpers for the Dagger graph, each as a @Singleton. Preferences wraps the
 * default SharedPreferences for the module's Context, and DatabaseHelper is built without
 * arguments.
 */
package com.ixmetia.patientapp.dagger.modules;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixmetia.patientapp.utils.DatabaseHelper;
import com.ixmetia.patientapp.utils.Preferences;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class StorageModule {
  private final Context context;

  public StorageModule(Context context) {
    this.context = context;
  }

  @Provides
  @Singleton
  Preferences providePreferences() {
    // getDefaultSharedPreferences returns the app's shared default preferences file for this
    // Context, so the same file is wrapped every time this runs.
    return new Preferences(PreferenceManager.getDefaultSharedPreferences(context));
  }

  @Provides
  @Singleton
  DatabaseHelper provideDatabaseHelper() {
    return new DatabaseHelper();
  }
}
