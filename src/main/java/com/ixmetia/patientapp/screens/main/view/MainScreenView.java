/*
 * Screen-switch calls the main presenter issues; MainActivity implements them, and
 * MainScreenView$$State queues and forwards them.
 */
package com.ixmetia.patientapp.screens.main.view;

import com.ixmetia.patientapp.screens.base.view.BaseView;

public interface MainScreenView extends BaseView {
    void showTreatmentScreen();

    void showDoctorsScreen();

    void showStatsScreen();

    void showWorkbookScreen();

    void showProfileScreen();
}
