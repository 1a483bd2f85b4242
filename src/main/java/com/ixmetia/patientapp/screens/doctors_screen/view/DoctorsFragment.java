/*
 * Passive view for the doctors tab: it shows a doctor list through an adapter the presenter
 * supplies, and swaps the list for an empty-state view when it has no items. It also offers a
 * toolbar menu with an invite action and a pending-invitations badge, an invite-by-email dialog,
 * and yes/no dialogs for connection actions. The presenter drives the screen through the
 * `DoctorsView` methods, and every user choice goes back to the presenter. `setupView` builds the
 * invite dialog once, and the menu callback creates the badge reference before asking the
 * presenter to refresh it.
 */
package com.ixmetia.patientapp.screens.doctors_screen.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.screens.base.view.BaseFragmentView;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.DoctorsPresenter;
import com.ixmetia.patientapp.screens.invitations.view.InvitationsActivity;

public class DoctorsFragment extends BaseFragmentView implements DoctorsView {
    /**
     * Filled in by `DoctorsFragment$$PresentersBinder.bind`. Every click handler and dialog action
     * calls through this field.
     */
    @InjectPresenter
    DoctorsPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyState)
    View emptyStateView;

    /**
     * Both stay null until `onCreateOptionsMenu` runs, which is why `updateInvitationsIcon` checks
     * the badge first.
     */
    private MenuItem invitationsMenuItem;
    private TextView invitationsBadge;

    /**
     * Created once in `prepareInviteDoctorDialog` and reused on every show, so the email field
     * must be reset before each show.
     */
    private EditText doctorsEmailField;
    private AlertDialog inviteDoctorDialog;

    @Override
    protected void setupView() {
        // Without this call the fragment's `onCreateOptionsMenu` would not be invoked, and the
        // menu and badge would never appear.
        setHasOptionsMenu(true);
        prepareInviteDoctorDialog();
    }

    //region ======================================= Invite Doctor Dialog ======================================

    private void prepareInviteDoctorDialog() {
        @SuppressLint("InflateParams")
        View doctorsEmailFieldContainer = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_invite_doctor, null);
        doctorsEmailField = (EditText)doctorsEmailFieldContainer.findViewById(R.id.etDoctorsEmail);
        inviteDoctorDialog = new AlertDialog.Builder(getActivity())
                .setView(doctorsEmailFieldContainer)
                .setTitle(R.string.title_invite_doctor)
                .setPositiveButton(R.string.label_invite, null)
                .setNegativeButton(R.string.dialog_cancel_label, null)
                .setCancelable(false)
                .create();
        // Own click listeners keep the dialog open on "invite" until the presenter hides it
        inviteDoctorDialog.setOnShowListener(dialog -> {
            Button buttonPositive = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            // Reads the email text at click time and passes the raw string on. Whether the dialog
            // closes is left to the presenter calling `hideInviteDoctorDialog`.
            buttonPositive.setOnClickListener(view -> presenter.tryToInviteDoctor(doctorsEmailField.getText().toString()));
            Button buttonNegative = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
            // Explicit dismiss is the only way out besides the presenter, since
            // `setCancelable(false)` blocks back-press and outside-touch closing.
            buttonNegative.setOnClickListener(view -> dialog.dismiss());
        });
    }

    //endregion

    //region ============================================ Menu Items =============================================

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.doctors_screen_menu, menu);
        setupInvitationsMenuItem(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupInvitationsMenuItem(Menu menu) {
        invitationsMenuItem = menu.findItem(R.id.invitationsMenuItem);
        View actionView = invitationsMenuItem.getActionView();
        // A custom action view takes over the item's clicks, so they are routed manually into
        // `onOptionsItemSelected` to reuse the invitations branch.
        actionView.setOnClickListener(view -> onOptionsItemSelected(invitationsMenuItem));

        invitationsBadge = (TextView) actionView.findViewById(R.id.invitationIconBadge);
        // The badge now exists, so the presenter is asked to push the current count; any update
        // sent before this point was dropped by the null check.
        presenter.forceInvitationIconUpdate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.inviteDoctorMenuItem:
                presenter.onInviteDoctorClick();
                result = true;
                break;
            case R.id.invitationsMenuItem:
                showInvitationsScreen();
                result = true;
                break;
            default:
                // Ids not handled here fall back to the base fragment's handling.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private void showInvitationsScreen() {
        Intent intent = new Intent(getActivity(), InvitationsActivity.class);
        startActivity(intent);
    }

    //endregion

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_doctors;
    }

    @Override
    public String getTitle() {
        return getString(R.string.tab_doctors);
    }

    @Override
    public void showInviteDoctorDialog() {
        if (inviteDoctorDialog != null) {
            // Clears the previous entry so each invite starts with an empty field.
            doctorsEmailField.setText("");
            inviteDoctorDialog.show();
        }
    }

    @Override
    public void hideInviteDoctorDialog() {
        if (inviteDoctorDialog != null) {
            inviteDoctorDialog.dismiss();
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A new layout manager is attached on every call, together with the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateInvitationsIcon(int receivedWaitingInvitationsCount) {
        if (invitationsBadge != null) {
            // A count of zero hides the badge, and `INVISIBLE` keeps its space. Any other value is
            // shown as text, for example 3 becomes "3".
            if (receivedWaitingInvitationsCount == 0) {
                invitationsBadge.setVisibility(View.INVISIBLE);
            } else {
                invitationsBadge.setVisibility(View.VISIBLE);
                invitationsBadge.setText(receivedWaitingInvitationsCount + "");
            }
        }
    }

    @Override
    public void showDeclineConfirmationDialog(ConnectionRealm connection) {
        showConfirmDialog(R.string.message_confirm_decline_invitation, () -> presenter.confirmDeclineInvitation(connection));
    }

    @Override
    public void showCancelConfirmationDialog(ConnectionRealm connection) {
        showConfirmDialog(R.string.message_confirm_cancel_invitation, () -> presenter.confirmCancelInvitation(connection));
    }

    @Override
    public void showDisconnectConfirmationDialog(ConnectionRealm connection) {
        // The string resource is a format template filled with the connected doctor's name, read
        // through the connection's nested profile.
        String message = String.format(getString(R.string.message_confirm_disconnect_from_doctor),
                connection.getDoctorProfile().getProfile().getName());
        showConfirmDialog(message, () -> presenter.confirmDisconnect(connection));
    }

    @Override
    public void showNeedHelpConfirmationDialog(ConnectionRealm connection) {
        // Id and name are read now, so the confirm action passes plain values to the presenter
        // rather than the connection.
        int doctorId = connection.getDoctorId();
        String connectedDoctorName = connection.getDoctorProfile().getProfile().getName();
        String message = String.format(getString(R.string.message_confirm_need_help), connectedDoctorName);
        showConfirmDialog(message, () -> presenter.confirmNeedHelp(doctorId, connectedDoctorName));
    }

    @Override
    public void checkEmptyState(RecyclerView.Adapter adapter) {
        // With zero items the list is hidden and the empty-state view shown, otherwise the
        // reverse. `INVISIBLE` keeps both views in the layout.
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyStateView.setVisibility(View.VISIBLE);
        } else {
            emptyStateView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    //region ============================================ Common Methods =============================================

    private void showConfirmDialog(int stringResId, Runnable confirmAction) {
        // Resolves the resource id to text, then defers to the string overload.
        showConfirmDialog(getString(stringResId), confirmAction);
    }

    private void showConfirmDialog(String message, Runnable confirmAction) {
        // Builds a new dialog on each call and keeps no reference to it. Only "yes" runs the
        // action; "no" just closes.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.label_yes, (dialogInterface, i) -> confirmAction.run())
                .setNegativeButton(R.string.label_no, null)
                .show();
    }

    //endregion
}
