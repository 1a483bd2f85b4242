/*
 * Each call to getViewState builds a new WorkbookView$$State, which serves as the view state of
 * the Workbook screen's presenter.
 */
package com.ixmetia.patientapp.screens.workbook_screen.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WorkbookPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState getViewState() {
        return new com.ixmetia.patientapp.screens.workbook_screen.view.WorkbookView$$State();
    }
}
