/*
 * Fills LogRecordPresenter's recordManager field from a Provider. injectMembers rejects a null
 * instance with a NullPointerException, while the static injectRecordManager sets the field
 * directly without that check.
 */
package com.ixmetia.patientapp.screens.log_record_screen.presenter;

import com.ixmetia.patientapp.managers.RecordManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogRecordPresenter_MembersInjector implements MembersInjector<LogRecordPresenter> {
  private final Provider<RecordManager> recordManagerProvider;

  public LogRecordPresenter_MembersInjector(Provider<RecordManager> recordManagerProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is accepted
    // here.
    assert recordManagerProvider != null;
    this.recordManagerProvider = recordManagerProvider;
  }

  public static MembersInjector<LogRecordPresenter> create(Provider<RecordManager> recordManagerProvider) {
    return new LogRecordPresenter_MembersInjector(recordManagerProvider);
  }

  @Override
  public void injectMembers(LogRecordPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get once, so whether presenters share a RecordManager depends on what
    // the provider returns.
    instance.recordManager = recordManagerProvider.get();
  }

  public static void injectRecordManager(LogRecordPresenter instance, Provider<RecordManager> recordManagerProvider) {
    instance.recordManager = recordManagerProvider.get();
  }
}
