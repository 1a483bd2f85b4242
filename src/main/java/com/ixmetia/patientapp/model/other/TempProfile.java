/*
 * Carries five profile strings across an Intent by flattening them into a Parcel and rebuilding
 * them from it. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Callers fill the object through the
 * setters before it is sent.
 */
package com.ixmetia.patientapp.model.other;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile data taken from a social sign-in, handed to the create-account screen in an Intent
 * extra. dateOfBorn is in the server's format; avatar is a URL or a local file path.
 */
public class TempProfile implements Parcelable {
    private String firstName;
    private String lastName;
    private String gender;
    private String dateOfBorn;
    private String avatar;

    public TempProfile() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. A Parcel holds no field names, so
     * reordering either side would shift values, for example putting the last name into firstName.
     */
    protected TempProfile(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        gender = in.readString();
        dateOfBorn = in.readString();
        avatar = in.readString();
    }

    /**
     * Android finds the unmarshalling factory through a public static field named CREATOR, so this
     * field cannot be renamed.
     */
    public static final Creator<TempProfile> CREATOR = new Creator<TempProfile>() {
        @Override
        public TempProfile createFromParcel(Parcel in) {
            return new TempProfile(in);
        }

        @Override
        public TempProfile[] newArray(int size) {
            return new TempProfile[size];
        }
    };

    /**
     * Null fields survive the trip, because writeString records null and readString gives null
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(gender);
        dest.writeString(dateOfBorn);
        dest.writeString(avatar);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBorn() {
        return dateOfBorn;
    }

    public void setDateOfBorn(String dateOfBorn) {
        this.dateOfBorn = dateOfBorn;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
