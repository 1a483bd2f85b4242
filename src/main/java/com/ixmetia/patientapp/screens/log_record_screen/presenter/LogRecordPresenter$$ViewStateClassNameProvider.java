package com.ixmetia.patientapp.screens.log_record_screen.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

public class LogRecordPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider
{
    public LogRecordPresenter$$ViewStateClassNameProvider()
    {
        // Moxy finds the view state class by this fully qualified name, so it has to match the
        // name of the generated LogRecordView$$State.
        super("com.ixmetia.patientapp.screens.log_record_screen.view.LogRecordView$$State");
    }
}
