/*
 * Callback that receives a selected record parameter.
 */
package com.ixmetia.patientapp.screens.stats_screen.presenter;

import com.ixmetia.patientapp.model.db.RecordParamRealm;

public interface OnParamSelectedListener {
	void onParamSelected(RecordParamRealm param);
}
