package com.ixmetia.patientapp.screens.doctors_screen.view;

import android.support.v7.widget.RecyclerView;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.screens.base.view.BaseView;

public interface DoctorsView extends BaseView {
    /**
     * Each single-state call clears the replay queue, so a view that attaches later gets only the
     * most recent such call.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void showInviteDoctorDialog();

    @StateStrategyType(SingleStateStrategy.class)
    void hideInviteDoctorDialog();

    @StateStrategyType(SingleStateStrategy.class)
    void setAdapter(RecyclerView.Adapter adapter);

    @StateStrategyType(SingleStateStrategy.class)
    void updateInvitationsIcon(int receivedWaitingInvitationsCount);

    /**
     * Skip-strategy dialogs are never queued, so a view that attaches later won't show them.
     */
    @StateStrategyType(SkipStrategy.class)
    void showDeclineConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SkipStrategy.class)
    void showCancelConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SkipStrategy.class)
    void showDisconnectConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SkipStrategy.class)
    void showNeedHelpConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SingleStateStrategy.class)
    void checkEmptyState(RecyclerView.Adapter adapter);
}
