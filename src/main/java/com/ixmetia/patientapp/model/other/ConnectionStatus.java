/*
 * String constants for the waiting, connected and canceled states of a connection.
 */
package com.ixmetia.patientapp.model.other;

public class ConnectionStatus {

    public static final String WAITING = "waiting";
    public static final String CONNECTED = "connected";
    public static final String CANCELED = "canceled";
}
