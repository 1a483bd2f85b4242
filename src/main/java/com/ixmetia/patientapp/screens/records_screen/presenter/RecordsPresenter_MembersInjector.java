/*
 * Sets a RecordsPresenter's recordManager field from a Provider, taking a fresh get() on each
 * injection.
 */
package com.ixmetia.patientapp.screens.records_screen.presenter;

import com.ixmetia.patientapp.managers.RecordManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordsPresenter_MembersInjector implements MembersInjector<RecordsPresenter> {
  private final Provider<RecordManager> recordManagerProvider;

  public RecordsPresenter_MembersInjector(Provider<RecordManager> recordManagerProvider) {  
    // The assert only runs when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at the first injection.
    assert recordManagerProvider != null;
    this.recordManagerProvider = recordManagerProvider;
  }

  public static MembersInjector<RecordsPresenter> create(Provider<RecordManager> recordManagerProvider) {  
      return new RecordsPresenter_MembersInjector(recordManagerProvider);
  }

  @Override
  public void injectMembers(RecordsPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.recordManager = recordManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does not check the instance for null.
   */
  public static void injectRecordManager(RecordsPresenter instance, Provider<RecordManager> recordManagerProvider) {  
    instance.recordManager = recordManagerProvider.get();
  }
}
