/*
 * Checks DatabaseHelper's connection queries on the default Realm. Connections are saved with
 * mixed statuses and directions, then each query is checked for which rows it returns and in what
 * order, and a delete followed by a new save is shown to replace the stored list.
 */
package com.ixmetia.patientapp.utils;

import static org.junit.Assert.assertEquals;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The connection queries behind the Doctors tab, its badge and the invitations screen. */
public class DatabaseHelperConnectionsTest extends AppTest {

    /**
     * A fresh helper; every query takes the Realm as an argument, so no state is shared with the
     * app's helper.
     */
    private final DatabaseHelper db = new DatabaseHelper();

    /**
     * The doctor id is the connection id plus 100, which doctorIds reverses to give readable
     * expectations.
     */
    private static ConnectionRealm connection(int id, String status, boolean received) {
        ConnectionRealm connection = new ConnectionRealm();
        connection.setId(id);
        connection.setDoctorId(100 + id);
        connection.setStatus(status);
        connection.setReceived(received);
        return connection;
    }

    /**
     * Subtracts the 100 that connection() added, so results read as connection ids in query order.
     */
    private static List<Integer> doctorIds(List<ConnectionRealm> connections) {
        List<Integer> ids = new ArrayList<>();
        for (ConnectionRealm connection : connections) {
            ids.add(connection.getDoctorId() - 100);
        }
        return ids;
    }

    @Test
    public void queriesSplitConnectionsByStatusAndDirection() {
        try (Realm realm = Realm.getDefaultInstance()) {
            db.saveConnections(realm, Arrays.asList(connection(1, "waiting", false), connection(2, "connected", true),
                    connection(3, "waiting", true), connection(4, "canceled", false),
                    connection(5, "connected", false)));

            // Connected rows are returned in either direction, sent (5) or received (2).
            assertEquals(Arrays.asList(2, 5), doctorIds(db.getConnectedConnections(realm)));
            // waiting and canceled, received ones first, as the invitations screen's headers need
            assertEquals(Arrays.asList(3, 1, 4), doctorIds(db.getNonConnectedConnections(realm)));
            // Only a row that is both received and waiting counts, which is what a badge of
            // pending invitations needs.
            assertEquals(Arrays.asList(3), doctorIds(db.getReceivedWaitingConnections(realm)));
        }
    }

    @Test
    public void aLoadedListReplacesTheStoredOne() {
        try (Realm realm = Realm.getDefaultInstance()) {
            db.saveConnections(realm, Arrays.asList(connection(1, "waiting", true), connection(2, "connected", false)));

            // ConnectionManager's reload: the server now says 1 was accepted and 2 is gone
            db.deleteConnections(realm);
            // Connection 2 is gone after the delete, and 1 is stored again as connected.
            db.saveConnections(realm, Arrays.asList(connection(1, "connected", true)));

            assertEquals(Arrays.asList(1), doctorIds(db.getConnectedConnections(realm)));
            // The only received row is now connected, so no waiting invitation remains.
            assertEquals(0, db.getReceivedWaitingConnections(realm).size());
        }
    }
}
