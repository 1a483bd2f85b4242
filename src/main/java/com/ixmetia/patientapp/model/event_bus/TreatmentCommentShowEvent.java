/*
 * Immutable holder pairing a treatment comment response with a long updatedAt value; both are set
 * once in the constructor and only read afterwards.
 */
package com.ixmetia.patientapp.model.event_bus;

import com.ixmetia.patientapp.rest_api.model.responses.TreatmentCommentResponse;

public class TreatmentCommentShowEvent {

    private final TreatmentCommentResponse comment;

    private final long updatedAt;

    public TreatmentCommentShowEvent(final TreatmentCommentResponse comment, final long updatedAt) {
        this.comment = comment;
        this.updatedAt = updatedAt;
    }

    public TreatmentCommentResponse getComment() {
        return comment;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
