package com.ixmetia.patientapp.screens.invitations.presenter;

import com.arellomobile.mvp.InjectViewState;
import com.ixmetia.patientapp.App;
import com.ixmetia.patientapp.managers.ConnectionManager;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.screens.base.presenter.BasePresenter;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.ConnectionController;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.ConnectionsAdapter;
import com.ixmetia.patientapp.screens.invitations.view.InvitationsView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import javax.inject.Inject;

/**
 * Presenter for Invitations screen: the connections that are not connected (waiting, or canceled
 * when the doctor declined), received ones first, each group under its header. Decline and cancel
 * ask for confirmation first; the confirmed actions go to ConnectionManager, which reloads the
 * connections, and the list follows the database.
 */
@InjectViewState
public class InvitationsPresenter extends BasePresenter<InvitationsView> implements ConnectionController {

    @Inject
    ConnectionManager connectionManager;

    private RealmResults<ConnectionRealm> invitations;
    private ConnectionsAdapter adapter;

    private final RealmChangeListener<RealmResults<ConnectionRealm>> invitationsListener =
            element -> getViewState().checkEmptyState(adapter);

    /**
     * Injection must run first because the load call below uses connectionManager.
     */
    public InvitationsPresenter() {
        App.getAppComponent().inject(this);

        invitations = getDbHelper().getNonConnectedConnections(getRealm());
        invitations.addChangeListener(invitationsListener);

        connectionManager.loadConnections();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        adapter = new ConnectionsAdapter(getApplicationContext(), invitations, this, true);
        getViewState().setAdapter(adapter);
        getViewState().checkEmptyState(adapter);
    }

    /**
     * The listener is removed while the Realm instance is still open.
     */
    @Override
    public void onDestroy() {
        invitations.removeChangeListener(invitationsListener);
        super.onDestroy();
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
