/*
 * Dagger members injector that fills TreatmentPresenter's treatmentManager field from a provider.
 * It is built through create and applied by injectMembers, which takes a fresh value from the
 * provider on each call. Per Dagger, the presenter's inject call on the app component is where
 * this runs.
 */
package com.ixmetia.patientapp.screens.treatment_screen.presenter;

import com.ixmetia.patientapp.managers.TreatmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentPresenter_MembersInjector implements MembersInjector<TreatmentPresenter> {
  private final Provider<TreatmentManager> treatmentManagerProvider;

  public TreatmentPresenter_MembersInjector(Provider<TreatmentManager> treatmentManagerProvider) {  
    // Only checked when JVM assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert treatmentManagerProvider != null;
    this.treatmentManagerProvider = treatmentManagerProvider;
  }

  public static MembersInjector<TreatmentPresenter> create(Provider<TreatmentManager> treatmentManagerProvider) {
    return new TreatmentPresenter_MembersInjector(treatmentManagerProvider);
  }

  @Override
  public void injectMembers(TreatmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider decides whether this is a shared or a new TreatmentManager.
    instance.treatmentManager = treatmentManagerProvider.get();
  }

  /**
   * Static form of the same field assignment, without the null check on instance.
   */
  public static void injectTreatmentManager(TreatmentPresenter instance, Provider<TreatmentManager> treatmentManagerProvider) {
    instance.treatmentManager = treatmentManagerProvider.get();
  }
}
