/*
 * Shows the presenter's adapter in a vertical list and swaps between that list and an empty-state
 * view by the adapter's item count. Row actions that need confirmation come back from the
 * presenter as show…Dialog calls. Each one builds a message and a Yes/No dialog whose Yes calls
 * the matching confirm method on the presenter, which passes the action to ConnectionManager.
 */
package com.ixmetia.patientapp.screens.invitations.view;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.screens.base.view.BaseActivityView;
import com.ixmetia.patientapp.screens.invitations.presenter.InvitationsPresenter;

/**
 * Received and sent invitations, opened from the Doctors tab. The presenter drives the list, the
 * empty state and the confirmation dialogs.
 */
public class InvitationsActivity extends BaseActivityView implements InvitationsView {

    /**
     * Assigned by the presenter binder by direct field access, so the field must not be private.
     */
    @InjectPresenter
    InvitationsPresenter presenter;

    /**
     * Set from the layout by the view binding and cleared to null on unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyState)
    View emptyStateView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invitations;
    }

    @Override
    protected void setupView() {
        setTitle(R.string.title_invitations);
        showBackButton();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A new LinearLayoutManager is set on each call, which lays the rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDeclineConfirmationDialog(ConnectionRealm connection) {
        // Yes hands the same connection object back to the presenter, which passes it to
        // ConnectionManager.
        showConfirmDialog(getString(R.string.message_confirm_decline_invitation), () -> presenter.confirmDeclineInvitation(connection));
    }

    @Override
    public void showCancelConfirmationDialog(ConnectionRealm connection) {
        showConfirmDialog(getString(R.string.message_confirm_cancel_invitation), () -> presenter.confirmCancelInvitation(connection));
    }

    @Override
    public void showDisconnectConfirmationDialog(ConnectionRealm connection) {
        // The doctor's name fills the format placeholder and is read from the connection when the
        // dialog opens.
        String message = String.format(getString(R.string.message_confirm_disconnect_from_doctor),
                connection.getDoctorProfile().getProfile().getName());
        showConfirmDialog(message, () -> presenter.confirmDisconnect(connection));
    }

    @Override
    public void showNeedHelpConfirmationDialog(ConnectionRealm connection) {
        // The id and name are read when the dialog opens, as in DoctorsFragment.
        int doctorId = connection.getDoctorId();
        String connectedDoctorName = connection.getDoctorProfile().getProfile().getName();
        String message = String.format(getString(R.string.message_confirm_need_help), connectedDoctorName);
        // The lambda captures only the copied id and name, so confirming does not read the
        // connection again.
        showConfirmDialog(message, () -> presenter.confirmNeedHelp(doctorId, connectedDoctorName));
    }

    @Override
    public void checkEmptyState(RecyclerView.Adapter adapter) {
        // Exactly one of the list and the empty state is visible.
        if (adapter.getItemCount() == 0) {
            // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
            recyclerView.setVisibility(View.INVISIBLE);
            emptyStateView.setVisibility(View.VISIBLE);
        } else {
            emptyStateView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showConfirmDialog(String message, Runnable confirmAction) {
        // "No" only closes the dialog, and the action runs solely on "Yes".
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.label_yes, (dialogInterface, i) -> confirmAction.run())
                .setNegativeButton(R.string.label_no, null)
                .show();
    }
}
