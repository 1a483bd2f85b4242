/*
 * Holds the Treatment being edited, starting from the manager's defaults with the current moment
 * as start date. On first attach it fills the four parameter spinners and renders the treatment.
 * Each user choice changes the treatment in place and renders the whole view again. On save, the
 * treatment days are generated; if there are any, a create request is sent, and on success the
 * event is logged, the returned treatment is stored in Realm and the screen finishes.
 */
package com.ixmetia.patientapp.screens.create_treatment.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.managers.TreatmentManager;
import com.ixmetia.patientapp.model.other.Treatment;
import com.ixmetia.patientapp.rest_api.model.requests.SuccessTreatmentResponse;
import com.ixmetia.patientapp.rest_api.model.responses.StatusResponse;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpFrequency;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpQuantity;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.GapAfterInitialPeriod;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.InitialTreatmentPeriod;
import com.ixmetia.patientapp.screens.create_treatment.view.CreateTreatmentView;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.EntitiesConverter;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

@InjectViewState
public class CreateTreatmentPresenter extends BasePresenter<CreateTreatmentView> {

  @Inject
  TreatmentManager manager;
  public Treatment treatment;

  public CreateTreatmentPresenter() {
    // Injection must come before buildDefaulTreatment, because manager is null until then.
    App.getAppComponent().inject(this);

    treatment = manager.buildDefaulTreatment();
    treatment.setStartDate(Calendar.getInstance());
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();

    // The option lists are given to the view before updateView runs, so the spinners have their
    // items when the treatment is presented.
    getViewState().setupInitialPeriodsAdapter(manager.getInitialTreatmentPeriods());
    getViewState().setupFollowUpQuantitiesAdapter(manager.getFollowUpQuantities());
    getViewState().setupFollowUpFrequenciesAdapter(manager.getFollowUpFrequencies());
    getViewState().setupGapAfterInitialPeriodAdapter(manager.getGapsAfterInitialPeriod());

    getViewState().updateView(treatment);

  }

  public void onSaveBtnClick() {
    tryToSaveTreatment();
  }

  private void tryToSaveTreatment() {
    List<Calendar> calendars = manager.generateTreatmentDays(treatment);
    // A null or empty day list means the chosen parameters produce no days. No request is sent and
    // a toast is shown instead.
    if (calendars != null && !calendars.isEmpty()) {
      getViewState().showProgress();
      // Results are observed on the main thread because both callbacks touch the view state.
      // Errors go through handleError, which hides progress; the success path does not hide
      // progress and finishes the view instead.
      getRestApi().createTreatment(EntitiesConverter.getCreateTreatmentRequest(treatment, calendars))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::successTreatmentCreation, throwable -> this.handleError(throwable));
    } else {
      showEmptyTreatmentError();
    }
  }

  private void showEmptyTreatmentError() {
    getViewState().showToastLong(R.string.error_empty_treatment);
  }

  final void successTreatmentCreation(StatusResponse<SuccessTreatmentResponse> currentTreatmentResponseStatusResponse) {
    App.logEvent(Consts.AnalyticsEvent.TREATMENT_CREATE);
    // The treatment in the response data is converted to its Realm form and saved with this
    // presenter's Realm instance.
    getDbHelper().saveTreatment(getRealm(), EntitiesConverter.getTreatmentRealmFromResponse(
        currentTreatmentResponseStatusResponse.getData().getTreatment()));
    getViewState().finish();
  }


  public void onStartDateLabelClick() {
    getViewState().showDatePicker(treatment.getStartDate());
  }

  public void onStartDateSelected(int year, int month, int dayOfMonth) {
    // getStartDate returns the treatment's own Calendar, so set changes it in place and keeps the
    // time-of-day fields. month is zero-based, as in Calendar and DatePicker, so 0 is January.
    Calendar currentDate = treatment.getStartDate();
    currentDate.set(year, month, dayOfMonth);
    // Calling getTime makes the Calendar recompute its fields after set, because Calendar defers
    // that recalculation until it is read.
    currentDate.getTime();
    treatment.setStartDate(currentDate);

    getViewState().dismissDatePicker();
    getViewState().updateView(treatment);
  }

  /**
   * Each parameter handler replaces one field of the treatment and then renders the full treatment
   * again.
   */
  public void onInitialPeriodChanged(InitialTreatmentPeriod initialTreatmentPeriod) {
    treatment.setInitialTreatmentPeriod(initialTreatmentPeriod);
    getViewState().updateView(treatment);
  }

  public void onFollowUpQuantitySelected(FollowUpQuantity followUpQuantity) {
    treatment.setFollowUpQuantity(followUpQuantity);
    getViewState().updateView(treatment);
  }

  public void onFollowFrequencySelected(FollowUpFrequency followUpFrequency) {
    treatment.setFollowUpFrequency(followUpFrequency);
    getViewState().updateView(treatment);
  }

  public void onGapAfterInitialPeriodChanged(GapAfterInitialPeriod gapAfterInitialPeriod) {
    treatment.setGapAfterInitialPeriod(gapAfterInitialPeriod);
    getViewState().updateView(treatment);
  }
}
