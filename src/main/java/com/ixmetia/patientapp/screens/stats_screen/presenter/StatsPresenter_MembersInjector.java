/*
 * Dagger member injector for StatsPresenter: injectMembers sets the recordManager field from the
 * provider and throws NullPointerException for a null instance, while the static
 * injectRecordManager does the same without the null check.
 */
package com.ixmetia.patientapp.screens.stats_screen.presenter;

import com.ixmetia.patientapp.managers.RecordManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsPresenter_MembersInjector implements MembersInjector<StatsPresenter> {
  private final Provider<RecordManager> recordManagerProvider;

  public StatsPresenter_MembersInjector(Provider<RecordManager> recordManagerProvider) {
    // The assert runs only when assertions are enabled in the JVM.
    assert recordManagerProvider != null;
    this.recordManagerProvider = recordManagerProvider;
  }

  public static MembersInjector<StatsPresenter> create(Provider<RecordManager> recordManagerProvider) {
    return new StatsPresenter_MembersInjector(recordManagerProvider);
  }

  @Override
  public void injectMembers(StatsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.recordManager = recordManagerProvider.get();
  }

  public static void injectRecordManager(StatsPresenter instance, Provider<RecordManager> recordManagerProvider) {
    instance.recordManager = recordManagerProvider.get();
  }
}
