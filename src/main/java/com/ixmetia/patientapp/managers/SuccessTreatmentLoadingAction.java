/*
 * Adapts a TreatmentManager to an untyped RxJava Action1 for use as a success callback: each call
 * casts the emitted item to StatusResponse and passes it to successTreatmentLoading, so any other
 * item type fails the cast.
 */
package com.ixmetia.patientapp.managers;

import com.ixmetia.patientapp.rest_api.model.responses.StatusResponse;

import rx.functions.Action1;

final class SuccessTreatmentLoadingAction implements Action1 {

    private final TreatmentManager manager;

    private SuccessTreatmentLoadingAction(TreatmentManager manager) {
        this.manager = manager;
    }

    public static Action1 create(TreatmentManager manager) {
        return new SuccessTreatmentLoadingAction(manager);
    }

    @Override public void call(Object o) {
        manager.successTreatmentLoading((StatusResponse) o);
    }
}
