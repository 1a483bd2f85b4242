/*
 * Adds nothing to BasePresenter; @InjectViewState makes Moxy send this presenter's view calls
 * through the generated WorkbookView$$State.
 */
package com.ixmetia.patientapp.screens.workbook_screen.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.workbook_screen.view.WorkbookView;

@InjectViewState
public class WorkbookPresenter extends BasePresenter<WorkbookView> {
}
