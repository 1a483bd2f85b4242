/*
 * Declares the invitations screen's view calls beyond those of BaseView, each tagged with the
 * strategy that decides whether InvitationsView$$State keeps the call for a view that attaches
 * later.
 */
package com.ixmetia.patientapp.screens.invitations.view;

import android.support.v7.widget.RecyclerView;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.screens.base.view.BaseView;

public interface InvitationsView extends BaseView {

    /**
     * Each call discards every command kept before it, including progress and empty-state ones.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void setAdapter(RecyclerView.Adapter adapter);

    /**
     * Skipped calls reach only the views attached at the moment of the call.
     */
    @StateStrategyType(SkipStrategy.class)
    void showDeclineConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SkipStrategy.class)
    void showCancelConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SkipStrategy.class)
    void showDisconnectConfirmationDialog(ConnectionRealm connection);

    @StateStrategyType(SkipStrategy.class)
    void showNeedHelpConfirmationDialog(ConnectionRealm connection);

    /**
     * Only the latest call is kept, moved to the end of the queue.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void checkEmptyState(RecyclerView.Adapter adapter);
}
