/*
 * Models a treatment-related push payload and turns it into text for display. Gson fills type,
 * treatment_id, doctor and comment from the matching JSON keys. The type picks a localized title
 * and message template, and the doctor profile supplies the name and the avatar. Types other than
 * create, change and delete yield an empty title and message.
 */
package com.ixmetia.patientapp.model.push_notifications;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.rest_api.model.responses.DoctorProfile;

public class TreatmentPushNotification implements PushNotification {
    /**
     * Private, unlike the connection payload's type constants, so other classes cannot refer to
     * these values.
     */
    private static final String CREATE =  "create";
    private static final String CHANGE = "change";
    private static final String DELETE = "delete";

    @SerializedName("type")
    private String type;

    @SerializedName("treatment_id")
    private int treatmentId;

    @SerializedName("doctor")
    private DoctorProfile doctorProfile;

    @SerializedName("comment")
    private String comment;

    /**
     * Leaves comment null; it is filled only by deserialization or by setComment.
     */
    public TreatmentPushNotification(final String type, final int treatmentId, final DoctorProfile doctorProfile) {
        this.type = type;
        this.treatmentId = treatmentId;
        this.doctorProfile = doctorProfile;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public int getTreatmentId() {
        return treatmentId;
    }

    public void setTreatmentId(final int treatmentId) {
        this.treatmentId = treatmentId;
    }

    public DoctorProfile getDoctorProfile() {
        return doctorProfile;
    }

    public void setDoctorProfile(final DoctorProfile doctorProfile) {
        this.doctorProfile = doctorProfile;
    }

    @Override
    public String getTitle(final Context context) {
        // type must be non-null, since switching on a null String throws NullPointerException.
        switch(type) {
            case CREATE: {
                return context.getString(R.string.push_title_treatment_create);
            }
            case CHANGE: {
                return context.getString(R.string.push_title_treatment_change);
            }
            case DELETE: {
                return context.getString(R.string.push_title_treatment_delete);
            }

            default: {
                return "";
            }
        }
    }

    @Override
    public String getMessage(final Context context) {
        // Uses the generic doctor label when no profile was sent; for example type "change" with
        // no profile formats push_msg_treatment_change with that label.
        String name = context.getString(R.string.doctor);
        if (doctorProfile != null) {
            name = doctorProfile.getName();
        }

        switch(type) {
            case CREATE: {
                return String.format(context.getString(R.string.push_msg_treatment_create), name);
            }
            case CHANGE: {
                return String.format(context.getString(R.string.push_msg_treatment_change), name);
            }
            case DELETE: {
                return String.format(context.getString(R.string.push_msg_treatment_delete), name);
            }
            default: {
                return "";
            }
        }
    }

    @Override
    public String getImageUrl() {
        // Null when the payload has no doctor profile.
        return doctorProfile == null ? null : doctorProfile.getAvatar();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }
}
