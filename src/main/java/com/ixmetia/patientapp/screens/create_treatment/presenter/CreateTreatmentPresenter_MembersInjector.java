/*
 * Dagger members injector that sets CreateTreatmentPresenter's manager field from a provider. The
 * presenter needs that field set before it builds its default treatment.
 */
package com.ixmetia.patientapp.screens.create_treatment.presenter;

import com.ixmetia.patientapp.managers.TreatmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateTreatmentPresenter_MembersInjector
    implements MembersInjector<CreateTreatmentPresenter> {
  private final Provider<TreatmentManager> managerProvider;

  public CreateTreatmentPresenter_MembersInjector(Provider<TreatmentManager> managerProvider) {
    // This is only checked when assertions are enabled; otherwise a null provider is accepted.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<CreateTreatmentPresenter> create(
      Provider<TreatmentManager> managerProvider) {
    return new CreateTreatmentPresenter_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(CreateTreatmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the instance received depends on how the binding
    // is scoped.
    instance.manager = managerProvider.get();
  }

  /**
   * Static form for field injection. It has no null check on instance.
   */
  public static void injectManager(
      CreateTreatmentPresenter instance, Provider<TreatmentManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
