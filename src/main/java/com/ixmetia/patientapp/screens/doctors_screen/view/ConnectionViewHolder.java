/*
 * Fills one list row for a patient–doctor connection: the doctor's avatar, name, extra info,
 * optional description, hospital address, phone and email, plus a date line and the action buttons
 * that fit the connection's status. Callers bind each row with bind, which first hides the
 * invitations header. It then fills the profile from connection.getDoctorProfile() and picks the
 * buttons and date text by status. Last, it wires each button to the ConnectionController for that
 * same connection. Because bind hides the header, showIncomeInvitationsHeader or
 * showOutcomeInvitationsHeader must be called after bind for the header to appear.
 */
package com.ixmetia.patientapp.screens.doctors_screen.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.model.db.doctor.DoctorProfileRealm;
import com.ixmetia.patientapp.model.db.doctor.DoctorRealm;
import com.ixmetia.patientapp.model.other.ConnectionStatus;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.ConnectionController;
import com.ixmetia.patientapp.utils.IntentUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConnectionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.invitationsTypeHeader) TextView invitationsTypeHeader;

    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.nameLabel) TextView nameLabel;
    @BindView(R.id.extraInfoLabel) TextView extraInfoLabel;
    @BindView(R.id.descriptionLabel) TextView descriptionLabel;

    @BindView(R.id.hospitalAddress) TextView hospitalAddressLabel;
    @BindView(R.id.phone) TextView phoneLabel;
    @BindView(R.id.btnCall) View btnCall;
    @BindView(R.id.email) TextView emailLabel;

    @BindView(R.id.hospitalInfoSection) View hospitalInfoSection;
    @BindView(R.id.phoneSection) View phoneSection;
    @BindView(R.id.emailSection) View emailSection;

    @BindView(R.id.disconnectBtn) TextView disconnectBtn;
    @BindView(R.id.needHelpBtn) TextView needHelpBtn;
    @BindView(R.id.declineBtn) TextView declineBtn;
    @BindView(R.id.cancelBtn) TextView cancelBtn;
    @BindView(R.id.acceptBtn) TextView acceptBtn;

    @BindView(R.id.createdAtLabel) TextView createdAtLabel;

    /**
     * Shared by every holder; it renders a two-digit day, two-digit month and four-digit year
     * separated by dots, in the device's default time zone.
     */
    private static final SimpleDateFormat CREATED_AT_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    private final Context context;

    public ConnectionViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * Runs again each time the holder is reused, so each helper sets visibility both ways instead
     * of relying on layout defaults.
     */
    public void bind(ConnectionRealm connection, ConnectionController connectionController) {
        hideInvitationsTypeHeader();
        setupDoctorProfileInfo(connection.getDoctorProfile());
        setupConnectionStatus(connection);
        setupListeners(connection, connectionController);
    }

    /**
     * Listeners are replaced on every bind, so a reused row acts on the connection it now shows;
     * the call button reads the phone number when clicked, not when bound.
     */
    private void setupListeners(ConnectionRealm connection, ConnectionController connectionController) {
        disconnectBtn.setOnClickListener(view -> connectionController.disconnect(connection));
        needHelpBtn.setOnClickListener(view -> connectionController.needHelp(connection));
        acceptBtn.setOnClickListener(view -> connectionController.acceptInvitation(connection));
        declineBtn.setOnClickListener(view -> connectionController.declineInvitation(connection));
        cancelBtn.setOnClickListener(view -> connectionController.cancelInvitation(connection));
        btnCall.setOnClickListener(view -> IntentUtils.openDialer(context,
                connection.getDoctorProfile().getProfile().getPhoneNumber()));
    }

    /**
     * The doctor and its profile must be non-null; email is read from the DoctorRealm itself while
     * every other field comes from its profile, and name and extra info are set even when empty.
     */
    private void setupDoctorProfileInfo(DoctorRealm doctor) {
        DoctorProfileRealm doctorProfile = doctor.getProfile();

        setupDoctorAvatar(doctorProfile.getAvatar());
        nameLabel.setText(doctorProfile.getName());
        extraInfoLabel.setText(doctorProfile.getExtraInfo());
        setDescription(doctorProfile.getDescription());
        setHospitalInfo(doctorProfile);
        setPhone(doctorProfile.getPhoneNumber());
        setEmail(doctor.getEmail());
    }

    /**
     * A null or empty description collapses the label with GONE so it takes no space; the VISIBLE
     * branch undoes a GONE left by a previous row.
     */
    private void setDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionLabel.setVisibility(View.GONE);
        } else {
            descriptionLabel.setVisibility(View.VISIBLE);
            descriptionLabel.setText(description);
        }
    }

    /**
     * Same hide-or-show rule as setDescription, but it toggles the whole hospital section rather
     * than just the label.
     */
    private void setHospitalInfo(DoctorProfileRealm doctorProfile) {
        if (TextUtils.isEmpty(doctorProfile.getHospitalAddress())) {
            hospitalInfoSection.setVisibility(View.GONE);
        } else {
            hospitalInfoSection.setVisibility(View.VISIBLE);
            hospitalAddressLabel.setText(doctorProfile.getHospitalAddress());
        }
    }

    /**
     * Hiding the whole phone section also hides btnCall, so the dialer cannot be opened without a
     * number.
     */
    private void setPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneSection.setVisibility(View.GONE);
        } else {
            phoneSection.setVisibility(View.VISIBLE);
            phoneLabel.setText(phoneNumber);
        }
    }

    private void setEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            emailSection.setVisibility(View.GONE);
        } else {
            emailSection.setVisibility(View.VISIBLE);
            emailLabel.setText(email);
        }
    }

    private void setupConnectionStatus(ConnectionRealm connection) {
        // Status values other than these three reach default and change neither the buttons nor
        // the date label.
        switch (connection.getStatus()) {
            case ConnectionStatus.CONNECTED:
                toConnectedState(connection);
                break;
            case ConnectionStatus.WAITING:
                toWaitingState(connection);
                break;
            case ConnectionStatus.CANCELED:
                toCanceledState(connection);
                break;
            default:
                break;
        }
    }

    private void toConnectedState(ConnectionRealm connection) {
        disconnectBtn.setVisibility(View.VISIBLE);
        needHelpBtn.setVisibility(View.VISIBLE);
        declineBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        acceptBtn.setVisibility(View.GONE);
        createdAtLabel.setText(String.format(
                context.getString(R.string.label_connection_connected),
                formatCreatedAtDate(connection.getCreatedAt())));
    }


    /**
     * All five buttons are hidden first, then accept and decline appear for a received invitation,
     * or only cancel for a sent one.
     */
    private void toWaitingState(ConnectionRealm connection) {
        disconnectBtn.setVisibility(View.GONE);
        needHelpBtn.setVisibility(View.GONE);
        declineBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        acceptBtn.setVisibility(View.GONE);
        if (connection.isReceived()) {
            acceptBtn.setVisibility(View.VISIBLE);
            declineBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }

        createdAtLabel.setText(String.format(
                context.getString(R.string.label_connection_asked),
                formatCreatedAtDate(connection.getCreatedAt())));
    }


    /**
     * Only the cancel button stays visible for a canceled connection.
     */
    private void toCanceledState(ConnectionRealm connection) {
        disconnectBtn.setVisibility(View.GONE);
        needHelpBtn.setVisibility(View.GONE);
        declineBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.VISIBLE);
        acceptBtn.setVisibility(View.GONE);
        createdAtLabel.setText(String.format(
                context.getString(R.string.label_connection_canceled),
                formatCreatedAtDate(connection.getCreatedAt())));
    }

    // createdAt is in seconds
    private String formatCreatedAtDate(long createdAt) {
        // Seconds become milliseconds: a createdAt of 86400 gives 86400000 ms, one day after the
        // epoch, before formatting.
        Date date = new Date(createdAt * 1000);
        return CREATED_AT_DATE_FORMAT.format(date);
    }

    private void setupDoctorAvatar(String avatar) {
        // Shows avatar_placeholder in the ImageView while the image at the given avatar location
        // loads.
        Picasso.with(context)
                .load(avatar)
                .placeholder(R.drawable.avatar_placeholder)
                .into(this.avatar);
    }

    /**
     * Must run after bind, which hides the header.
     */
    public void showIncomeInvitationsHeader() {
        showInvitationsTypeHeader();
        invitationsTypeHeader.setText(context.getString(R.string.income_invitations));
    }

    /**
     * Must run after bind, which hides the header.
     */
    public void showOutcomeInvitationsHeader() {
        showInvitationsTypeHeader();
        invitationsTypeHeader.setText(context.getString(R.string.outcome_invitations));
    }

    private void showInvitationsTypeHeader() {
        invitationsTypeHeader.setVisibility(View.VISIBLE);
    }

    private void hideInvitationsTypeHeader() {
        invitationsTypeHeader.setVisibility(View.GONE);
    }
}
