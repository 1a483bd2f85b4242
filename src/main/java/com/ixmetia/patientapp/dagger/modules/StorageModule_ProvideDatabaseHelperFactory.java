/*
 * Wraps StorageModule.provideDatabaseHelper in a Dagger Factory, so get() yields a DatabaseHelper;
 * create() builds the factory from a module.
 */
package com.ixmetia.patientapp.dagger.modules;

import com.ixmetia.patientapp.utils.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final StorageModule module;

  public StorageModule_ProvideDatabaseHelperFactory(StorageModule module) {
    // The null check happens only when assertions are enabled; without them a null module makes
    // get() throw a NullPointerException instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    // A fresh provider call on each get(), with a null return turned into a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(StorageModule module) {
    return new StorageModule_ProvideDatabaseHelperFactory(module);
  }
}
