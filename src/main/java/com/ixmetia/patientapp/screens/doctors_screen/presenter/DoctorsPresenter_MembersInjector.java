/*
 * Fills the injected connectionManager field of a DoctorsPresenter from a Provider. Each injection
 * asks the provider again, so whether two presenters share one manager depends on how that
 * provider is scoped. DoctorsPresenter's constructor calls loadConnections on this field, so the
 * field must be set before that call.
 */
package com.ixmetia.patientapp.screens.doctors_screen.presenter;

import com.ixmetia.patientapp.managers.ConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorsPresenter_MembersInjector implements MembersInjector<DoctorsPresenter> {
  private final Provider<ConnectionManager> connectionManagerProvider;

  public DoctorsPresenter_MembersInjector(Provider<ConnectionManager> connectionManagerProvider) {
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  public static MembersInjector<DoctorsPresenter> create(Provider<ConnectionManager> connectionManagerProvider) {
    return new DoctorsPresenter_MembersInjector(connectionManagerProvider);
  }

  @Override
  public void injectMembers(DoctorsPresenter instance) {
    // A null target fails here with an explicit message rather than at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connectionManager = connectionManagerProvider.get();
  }

  /**
   * Sets just this one field without building an injector object, reading the provider on each
   * call.
   */
  public static void injectConnectionManager(
      DoctorsPresenter instance, Provider<ConnectionManager> connectionManagerProvider) {
    instance.connectionManager = connectionManagerProvider.get();
  }
}
