/*
 * Adds to BaseView one method that receives the connection flag for the button.
 */
package com.ixmetia.patientapp.mvp.view;

import com.ixmetia.patientapp.screens.base.view.BaseView;

public interface GoogleFitConnectionView extends BaseView {

    void updateConnectBtn(boolean connected);

}
