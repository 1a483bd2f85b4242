/*
 * Dagger members injector that sets CalendarPresenter's treatmentManager field from a provider. It
 * runs when the app component injects the presenter.
 */
package com.ixmetia.patientapp.screens.create_treatment.presenter;

import com.ixmetia.patientapp.managers.TreatmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarPresenter_MembersInjector
    implements MembersInjector<CalendarPresenter> {
  private final Provider<TreatmentManager> treatmentManagerProvider;

  public CalendarPresenter_MembersInjector(Provider<TreatmentManager> treatmentManagerProvider) {
    // This assert is only checked when assertions are enabled, so otherwise a null provider gets
    // through.
    assert treatmentManagerProvider != null;
    this.treatmentManagerProvider = treatmentManagerProvider;
  }

  public static MembersInjector<CalendarPresenter> create(
      Provider<TreatmentManager> treatmentManagerProvider) {
    return new CalendarPresenter_MembersInjector(treatmentManagerProvider);
  }

  @Override
  public void injectMembers(CalendarPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again. Whether that returns a shared or a new manager
    // depends on how the binding is scoped.
    instance.treatmentManager = treatmentManagerProvider.get();
  }

  /**
   * Static form used for field injection. Unlike injectMembers, it has no null check on instance.
   */
  public static void injectTreatmentManager(
      CalendarPresenter instance, Provider<TreatmentManager> treatmentManagerProvider) {
    instance.treatmentManager = treatmentManagerProvider.get();
  }
}
