/*
 * Dagger members injector that sets the presenter's pedometerManager field from a provider, asking
 * the provider for a value on each injection.
 */
package com.ixmetia.patientapp.mvp.presenters;

import com.ixmetia.patientapp.managers.PedometerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleFitConnectionPresenter_MembersInjector implements MembersInjector<GoogleFitConnectionPresenter> {
  private final Provider<PedometerManager> pedometerManagerProvider;

  public GoogleFitConnectionPresenter_MembersInjector(
      Provider<PedometerManager> pedometerManagerProvider) {
    assert pedometerManagerProvider != null;
    this.pedometerManagerProvider = pedometerManagerProvider;
  }

  /**
   * Static factory that wraps the provider in a new injector.
   */
  public static MembersInjector<GoogleFitConnectionPresenter> create(
      Provider<PedometerManager> pedometerManagerProvider) {
    return new GoogleFitConnectionPresenter_MembersInjector(pedometerManagerProvider);
  }

  @Override
  public void injectMembers(GoogleFitConnectionPresenter instance) {
    // Rejects a null target with NullPointerException before touching the field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pedometerManager = pedometerManagerProvider.get();
  }

  /**
   * Does the same assignment for a given instance, without the null check.
   */
  public static void injectPedometerManager(GoogleFitConnectionPresenter instance,
      Provider<PedometerManager> pedometerManagerProvider) {
    instance.pedometerManager = pedometerManagerProvider.get();
  }
}
