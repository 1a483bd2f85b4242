/*
 * Produces a RestApi for a Dagger component by first pulling Preferences from its provider and
 * then passing it to NetworkModule.provideRestApi. The two steps run in that order on every get(),
 * so the Preferences binding must be resolvable whenever a RestApi is requested.
 */
package com.ixmetia.patientapp.dagger.modules;

import com.ixmetia.patientapp.rest_api.RestApi;
import com.ixmetia.patientapp.utils.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRestApiFactory implements Factory<RestApi> {
  private final NetworkModule module;
  /**
   * Resolved lazily inside get() rather than at construction, so Preferences is only built once a
   * RestApi is needed.
   */
  private final Provider<Preferences> preferencesProvider;

  public NetworkModule_ProvideRestApiFactory(
      NetworkModule module, Provider<Preferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    // Like the module check above, this runs only with assertions enabled; a null provider would
    // otherwise fail on the first get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RestApi get() {
    // Any failure in preferencesProvider.get() propagates before the module is called, and a null
    // RestApi is rejected with this message.
    return Preconditions.checkNotNull(
        module.provideRestApi(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestApi> create(
      NetworkModule module, Provider<Preferences> preferencesProvider) {
    return new NetworkModule_ProvideRestApiFactory(module, preferencesProvider);
  }
}
