package com.ixmetia.patientapp.screens.workbook_screen.presenter;

import com.arellomobile.mvp.ViewStateClassNameProvider;

public class WorkbookPresenter$$ViewStateClassNameProvider extends ViewStateClassNameProvider {
    public WorkbookPresenter$$ViewStateClassNameProvider() {
        // This name must match the WorkbookView$$State class exactly, or the view state cannot be
        // found.
        super("com.ixmetia.patientapp.screens.workbook_screen.view.WorkbookView$$State");
    }
}
