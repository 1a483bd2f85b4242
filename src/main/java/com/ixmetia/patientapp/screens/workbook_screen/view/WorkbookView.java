/*
 * Adds no methods to BaseView; the workbook screen uses only the shared view calls.
 */
package com.ixmetia.patientapp.screens.workbook_screen.view;

import com.ixmetia.patientapp.screens.base.view.BaseView;

public interface WorkbookView extends BaseView {
}
