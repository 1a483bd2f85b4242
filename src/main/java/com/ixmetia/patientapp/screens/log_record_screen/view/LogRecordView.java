/*
 * View contract for the log-record screen, extending BaseView. Unannotated methods are queued with
 * AddToEnd, as the generated state shows. showTimePicker is never queued, and setupParams replaces
 * everything queued before it.
 */
package com.ixmetia.patientapp.screens.log_record_screen.view;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.screens.base.view.BaseView;

import java.util.Calendar;
import java.util.List;

public interface LogRecordView extends BaseView {

    @StateStrategyType(SkipStrategy.class)
    void showTimePicker();

    void updateDateTime(Calendar datetime);

    void goBack();

    @StateStrategyType(SingleStateStrategy.class)
    void setupParams(List<RecordParamRealm> params);
}
