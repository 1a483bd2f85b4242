/*
 * Field-less event; its type alone carries the signal to receivers.
 */
package com.ixmetia.patientapp.model.event_bus;

public class UnauthorizedErrorEvent {
    public UnauthorizedErrorEvent() {
    }
}
