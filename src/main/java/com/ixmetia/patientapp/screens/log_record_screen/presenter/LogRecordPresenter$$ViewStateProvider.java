/*
 * Hands the MVP library a new LogRecordView$$State on every call, the view state for
 * LogRecordPresenter.
 */
package com.ixmetia.patientapp.screens.log_record_screen.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LogRecordPresenter$$ViewStateProvider extends ViewStateProvider
{
    public MvpViewState getViewState()
    {
        return new com.ixmetia.patientapp.screens.log_record_screen.view.LogRecordView$$State();
    }
}
