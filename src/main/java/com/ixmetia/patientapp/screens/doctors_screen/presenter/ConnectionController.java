package com.ixmetia.patientapp.screens.doctors_screen.presenter;

import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;

/**
 * What a connection row calls back when one of its buttons is tapped.
 */
public interface ConnectionController {

    void disconnect(ConnectionRealm connection);

    void needHelp(ConnectionRealm connection);

    void acceptInvitation(ConnectionRealm connection);

    void declineInvitation(ConnectionRealm connection);

    void cancelInvitation(ConnectionRealm connection);
}
