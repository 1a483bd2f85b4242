/*
 * Declares the calls a presenter makes on the doctors screen view. Each method carries the Moxy
 * strategy that decides whether DoctorsView$$State queues it for views attaching later.
 */
package com.ixmetia.patientapp.screens.doctors_screen.view;

import android.support.v7.widget.RecyclerView;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.screens.base.view.BaseView;

public interface DoctorsView extends BaseView {
    /**
     * A view that attaches later gets the latest call of each of these, and the adapter that the
     * single-state setAdapter left in the queue before them.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showInviteDoctorDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideInviteDoctorDialog();

    /**
     * Single-state: each call first clears every queued record, including those for the invite
     * dialog, the icon and the empty state.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void setAdapter(RecyclerView.Adapter adapter);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateInvitationsIcon(int receivedWaitingInvitationsCount);

    /**
     * Skip: this and the three dialogs below reach only views attached at call time and are never
     * replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void showDeclineConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SkipStrategy.class)
    void showCancelConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SkipStrategy.class)
    void showDisconnectConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SkipStrategy.class)
    void showNeedHelpConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void checkEmptyState(RecyclerView.Adapter adapter);
}
