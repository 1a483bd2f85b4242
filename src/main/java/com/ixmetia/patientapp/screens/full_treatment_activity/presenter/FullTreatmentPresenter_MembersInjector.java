/*
 * Sets FullTreatmentPresenter's treatmentManager field from a Provider, either through
 * injectMembers on a whole instance or through the static injectTreatmentManager helper. Each call
 * asks the provider for a value again, so a provider that creates new instances gives each
 * presenter its own manager.
 */
package com.ixmetia.patientapp.screens.full_treatment_activity.presenter;

import com.ixmetia.patientapp.managers.TreatmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullTreatmentPresenter_MembersInjector
    implements MembersInjector<FullTreatmentPresenter> {
  private final Provider<TreatmentManager> treatmentManagerProvider;

  public FullTreatmentPresenter_MembersInjector(Provider<TreatmentManager> treatmentManagerProvider) {
    assert treatmentManagerProvider != null;
    this.treatmentManagerProvider = treatmentManagerProvider;
  }

  public static MembersInjector<FullTreatmentPresenter> create(Provider<TreatmentManager> treatmentManagerProvider) {
      return new FullTreatmentPresenter_MembersInjector(treatmentManagerProvider);
  }

  @Override
  public void injectMembers(FullTreatmentPresenter instance) {
    // A null presenter is rejected with NullPointerException before the provider is touched; the
    // static helper below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.treatmentManager = treatmentManagerProvider.get();
  }

  public static void injectTreatmentManager(FullTreatmentPresenter instance, Provider<TreatmentManager> treatmentManagerProvider) {
    instance.treatmentManager = treatmentManagerProvider.get();
  }
}
