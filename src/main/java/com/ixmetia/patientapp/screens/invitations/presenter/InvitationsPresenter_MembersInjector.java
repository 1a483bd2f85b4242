/*
 * Writes a ConnectionManager into an InvitationsPresenter's injected field, taken fresh from the
 * Provider on each injection. InvitationsPresenter's constructor calls loadConnections on that
 * field right after injecting, so the field must be filled first. Whether presenters share one
 * manager is decided by the provider's scope.
 */
package com.ixmetia.patientapp.screens.invitations.presenter;

import com.ixmetia.patientapp.managers.ConnectionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvitationsPresenter_MembersInjector implements MembersInjector<InvitationsPresenter> {
  private final Provider<ConnectionManager> connectionManagerProvider;

  public InvitationsPresenter_MembersInjector(Provider<ConnectionManager> connectionManagerProvider) {
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  public static MembersInjector<InvitationsPresenter> create(Provider<ConnectionManager> connectionManagerProvider) {
    return new InvitationsPresenter_MembersInjector(connectionManagerProvider);
  }

  @Override
  public void injectMembers(InvitationsPresenter instance) {
    // A null target is refused with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.connectionManager = connectionManagerProvider.get();
  }

  /**
   * Sets only this field straight from the provider, without an injector object.
   */
  public static void injectConnectionManager(
      InvitationsPresenter instance, Provider<ConnectionManager> connectionManagerProvider) {
    instance.connectionManager = connectionManagerProvider.get();
  }
}
