/*
 * Untyped RxJava error callback: each call casts the received item to Throwable and passes it to
 * the manager's handleTreatmentError, so one action type serves the error path of every
 * subscription here.
 */
package com.ixmetia.patientapp.managers;

import rx.functions.Action1;

final class TreatmentErrorAction implements Action1 {

    private final TreatmentManager manager;

    private TreatmentErrorAction(TreatmentManager manager) {
        this.manager = manager;
    }

    public static Action1 create(TreatmentManager manager) {
        return new TreatmentErrorAction(manager);
    }

    @Override public void call(Object o) {
        manager.handleTreatmentError((Throwable) o);
    }
}
