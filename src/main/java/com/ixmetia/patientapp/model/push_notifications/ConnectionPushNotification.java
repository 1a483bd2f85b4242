/*
 * Models a connection-related push payload and turns it into text for display. Gson fills type,
 * connection_id and doctor from the matching JSON keys. The type then selects which localized
 * title and message template is used, and the doctor profile supplies the name for the message and
 * the avatar for the image. Type values other than the five public constants give an empty title
 * and message.
 */
package com.ixmetia.patientapp.model.push_notifications;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.ixmetia.patientapp.R;
import com.ixmetia.patientapp.rest_api.model.responses.DoctorProfile;

public class ConnectionPushNotification implements PushNotification {
    /**
     * Public so other code can compare a payload's type against the same values these switches
     * use.
     */
    public static final String INCOMING =  "incoming";
    public static final String ACCEPT = "accept";
    public static final String REJECT = "reject";
    public static final String DISCONNECT = "disconnect";
    public static final String CANCEL = "cancel";

    @SerializedName("type")
    private String type;

    @SerializedName("connection_id")
    private int connectionId;

    @SerializedName("doctor")
    private DoctorProfile doctorProfile;

    public ConnectionPushNotification(final String type, final int connectionId, final DoctorProfile doctorProfile) {
        this.type = type;
        this.connectionId = connectionId;
        this.doctorProfile = doctorProfile;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public int getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(final int connectionId) {
        this.connectionId = connectionId;
    }

    public DoctorProfile getDoctorProfile() {
        return doctorProfile;
    }

    public void setDoctorProfile(final DoctorProfile doctorProfile) {
        this.doctorProfile = doctorProfile;
    }

    @Override
    public String getTitle(final Context context) {
        // A null type makes the String switch throw NullPointerException, so type must be set
        // before this is called; for example "accept" returns the push_title_connection_accept
        // string.
        switch(type) {
            case INCOMING: {
                return context.getString(R.string.push_title_connection_incoming);
            }
            case ACCEPT: {
                return context.getString(R.string.push_title_connection_accept);
            }
            case REJECT: {
                return context.getString(R.string.push_title_connection_reject);
            }
            case DISCONNECT: {
                return context.getString(R.string.push_title_connection_disconnect);
            }
            case CANCEL: {
                return context.getString(R.string.push_title_connection_cancel);
            }
            default: {
                return "";
            }
        }
    }

    @Override
    public String getMessage(final Context context) {
        // Falls back to the localized generic doctor label when no profile came with the payload,
        // so the template still gets a name to insert.
        String name = context.getString(R.string.doctor);
        if (doctorProfile != null) {
            name = doctorProfile.getName();
        }

        // Each case inserts the chosen name into its own template with String.format; for example
        // "reject" with no profile formats push_msg_connection_reject with the generic doctor
        // label.
        switch(type) {
            case INCOMING: {
                return String.format(context.getString(R.string.push_msg_connection_incoming), name);
            }
            case ACCEPT: {
                return String.format(context.getString(R.string.push_msg_connection_accept), name);
            }
            case REJECT: {
                return String.format(context.getString(R.string.push_msg_connection_reject), name);
            }
            case DISCONNECT: {
                return String.format(context.getString(R.string.push_msg_connection_disconnect), name);
            }
            case CANCEL: {
                return String.format(context.getString(R.string.push_msg_connection_cancel), name);
            }
            default: {
                return "";
            }
        }
    }

    @Override
    public String getImageUrl() {
        // Null when no doctor profile was sent, so callers must handle a missing image.
        return doctorProfile == null ? null : doctorProfile.getAvatar();
    }
}
