/*
 * Declares the treatment screen's own view calls, adding screen switching and navigation to the
 * calls inherited from BaseView.
 */
package com.ixmetia.patientapp.screens.treatment_screen.view;

import com.ixmetia.patientapp.model.db.TreatmentRealm;
import com.ixmetia.patientapp.screens.base.view.BaseView;

public interface TreatmentView extends BaseView {

  void toCreateTreatmentState();

  void toTreatmentState(TreatmentRealm treatment);

  void showInstructions();

  void showLogRecordScreen();

  void showFullTreatmentScreen();

}
