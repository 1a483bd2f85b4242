package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConnectionsResponse {
    /**
     * Null, not an empty list, when the body has no "connections" key.
     */
    @SerializedName("connections")
    private List<Connection> connections;

    public List<Connection> getConnections() {
        return connections;
    }

    public void setConnections(List<Connection> connections) {
        this.connections = connections;
    }
}
