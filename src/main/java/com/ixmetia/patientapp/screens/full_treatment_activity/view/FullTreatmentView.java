/*
 * Screen contract for the full treatment activity, adding to BaseView one call that installs the
 * schedule adapter.
 */
package com.ixmetia.patientapp.screens.full_treatment_activity.view;

import com.ixmetia.patientapp.screens.base.view.BaseView;
import com.ixmetia.patientapp.screens.create_treatment.view.TreatmentScheduleAdapter;

public interface FullTreatmentView extends BaseView {
  void setupAdapter(TreatmentScheduleAdapter adapter);
}
