package com.ixmetia.patientapp.screens.doctors_screen.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.doctors_screen.view.DoctorsView;
import com.ixmetia.patientapp.utils.Consts;
import com.ixmetia.patientapp.utils.Validator;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import javax.inject.Inject;

/**
 * Presenter for Doctors screen: the connected doctors, the invitations badge and the invite dialog.
 * Row buttons ask for confirmation first, except accept; the confirmed actions go to
 * ConnectionManager, which reloads the connections, and the lists follow the database.
 */
@InjectViewState
public class DoctorsPresenter extends BasePresenter<DoctorsView> implements ConnectionController {

    @Inject
    ConnectionManager connectionManager;

    private RealmResults<ConnectionRealm> connections;
    private RealmResults<ConnectionRealm> receivedWaitingConnections;
    private ConnectionsAdapter adapter;

    private final RealmChangeListener<RealmResults<ConnectionRealm>> connectionsListener =
            element -> getViewState().checkEmptyState(adapter);
    private final RealmChangeListener<RealmResults<ConnectionRealm>> invitationsListener =
            element -> forceInvitationIconUpdate();

    /**
     * Injection must run first because the load call below uses connectionManager. The listeners
     * are registered before the load starts, so the changes it makes reach them.
     */
    public DoctorsPresenter() {
        App.getAppComponent().inject(this);

        connections = getDbHelper().getConnectedConnections(getRealm());
        connections.addChangeListener(connectionsListener);
        receivedWaitingConnections = getDbHelper().getReceivedWaitingConnections(getRealm());
        receivedWaitingConnections.addChangeListener(invitationsListener);

        connectionManager.loadConnections();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        adapter = new ConnectionsAdapter(getApplicationContext(), connections, this, false);
        getViewState().setAdapter(adapter);
        getViewState().checkEmptyState(adapter);
        forceInvitationIconUpdate();
    }

    /**
     * Listeners are removed while the Realm instance is still open.
     */
    @Override
    public void onDestroy() {
        connections.removeChangeListener(connectionsListener);
        receivedWaitingConnections.removeChangeListener(invitationsListener);
        super.onDestroy();
    }

    public void forceInvitationIconUpdate() {
        getViewState().updateInvitationsIcon(receivedWaitingConnections.size());
    }

    public void onInviteDoctorClick() {
        App.logEvent(Consts.AnalyticsEvent.CLICK_CREATE_INVITATIION);
        getViewState().showInviteDoctorDialog();
    }

    /**
     * An invalid address keeps the dialog open and shows the validator's message.
     */
    public void tryToInviteDoctor(String email) {
        try {
            getValidator().validateUserEmail(email);
            getViewState().hideInviteDoctorDialog();
            connectionManager.inviteDoctor(email);
        } catch (Validator.ValidatorException e) {
            getViewState().showToastShort(e.getMessage());
        }
    }

    //region ======================================= Connection Controller =======================================

    @Override
    public void disconnect(ConnectionRealm connection) {
        getViewState().showDisconnectConfirmationDialog(connection);
    }

    @Override
    public void needHelp(ConnectionRealm connection) {
        getViewState().showNeedHelpConfirmationDialog(connection);
    }

    @Override
    public void acceptInvitation(ConnectionRealm connection) {
        connectionManager.acceptInvitation(connection);
    }

    @Override
    public void declineInvitation(ConnectionRealm connection) {
        getViewState().showDeclineConfirmationDialog(connection);
    }

    @Override
    public void cancelInvitation(ConnectionRealm connection) {
        getViewState().showCancelConfirmationDialog(connection);
    }

    //endregion

    //region ======================================= Confirmed Actions =======================================

    public void confirmDisconnect(ConnectionRealm connection) {
        connectionManager.disconnect(connection);
    }

    public void confirmNeedHelp(int doctorId, String doctorName) {
        connectionManager.needHelp(doctorId, doctorName);
    }

    public void confirmDeclineInvitation(ConnectionRealm connection) {
        connectionManager.declineInvitation(connection);
    }

    public void confirmCancelInvitation(ConnectionRealm connection) {
        connectionManager.cancelInvitation(connection);
    }

    //endregion
}
