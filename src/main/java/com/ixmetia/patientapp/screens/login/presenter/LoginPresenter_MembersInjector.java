/*
 * Gives a LoginPresenter its PushHelper by asking the stored provider for one at injection time.
 * create wraps a provider in a new injector, injectMembers fills an existing presenter after
 * rejecting null, and injectPushHelper does the same from a provider the caller passes in.
 */
package com.ixmetia.patientapp.screens.login.presenter;

import com.ixmetia.patientapp.utils.notifications.PushHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * The provider is asked again on every injection, so each presenter gets whatever this provider
   * returns at that moment.
   */
  private final Provider<PushHelper> pushHelperProvider;

  public LoginPresenter_MembersInjector(Provider<PushHelper> pushHelperProvider) {
    assert pushHelperProvider != null;
    this.pushHelperProvider = pushHelperProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<PushHelper> pushHelperProvider) {
    return new LoginPresenter_MembersInjector(pushHelperProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pushHelper = pushHelperProvider.get();
  }

  public static void injectPushHelper(
      LoginPresenter instance, Provider<PushHelper> pushHelperProvider) {
    instance.pushHelper = pushHelperProvider.get();
  }
}
