/*
 * Gives BaseFragmentView the workbook tab's layout and title string, and setupView adds no setup.
 * The presenter field is filled by the generated WorkbookFragment$$PresentersBinder, which assigns
 * it directly, so the field cannot be private.
 */
package com.ixmetia.patientapp.screens.workbook_screen.view;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.screens.base.view.BaseFragmentView;
import com.ixmetia.patientapp.screens.workbook_screen.presenter.WorkbookPresenter;

public class WorkbookFragment extends BaseFragmentView implements WorkbookView {
    @InjectPresenter
    WorkbookPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_workbook;
    }

    @Override
    public String getTitle() {
        return getString(R.string.tab_workbook);
    }

    @Override
    protected void setupView() {

    }
}
