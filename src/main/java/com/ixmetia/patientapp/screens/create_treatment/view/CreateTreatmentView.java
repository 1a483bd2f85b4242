/*
 * Declares what the create-treatment screen must show beyond BaseView: a date picker, the
 * treatment's fields and four option lists. The matching state class queues every unannotated
 * method here with AddToEndStrategy, and queues updateView as a single state.
 */
package com.ixmetia.patientapp.screens.create_treatment.view;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.model.other.Treatment;
import com.ixmetia.patientapp.screens.base.view.BaseView;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpFrequency;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.FollowUpQuantity;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.GapAfterInitialPeriod;
import com.ixmetia.patientapp.screens.create_treatment.presenter.treatment_params.InitialTreatmentPeriod;

import java.util.Calendar;
import java.util.List;

public interface CreateTreatmentView extends BaseView {

    void showDatePicker(Calendar startDate);

    void dismissDatePicker();

    /**
     * A call here empties the replay queue, so only the latest treatment and the calls after it
     * reach a reattached view.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void updateView(Treatment treatment);

    /**
     * Queued by appending, so each call is replayed again to a reattached view.
     */
    void setupInitialPeriodsAdapter(List<InitialTreatmentPeriod> initialTreatmentPeriods);

    void setupFollowUpQuantitiesAdapter(List<FollowUpQuantity> followUpQuantities);

    void setupFollowUpFrequenciesAdapter(List<FollowUpFrequency> followUpFrequencies);

    void setupGapAfterInitialPeriodAdapter(List<GapAfterInitialPeriod> gapsAfterInitialPeriod);
}
