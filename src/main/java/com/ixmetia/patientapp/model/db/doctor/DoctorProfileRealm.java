/*
 * Realm model for a doctor's profile as the doctors list shows it. Besides plain fields it has two
 * display helpers. getName joins the two name fields. getExtraInfo builds a comma-joined line from
 * position, qualification and hospital, skipping any that are null or empty. Many fields have only
 * setters, so they are written from server data but not read back through this class.
 */
package com.ixmetia.patientapp.model.db.doctor;

import io.realm.RealmObject;

/**
 * The doctor's profile as the doctors list shows it.
 */
public class DoctorProfileRealm extends RealmObject {
    private int id;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String birthDay;
    private int userId;
    private String position;
    private String qualification;
    private String hospital;
    private String hospitalAddress;
    private String gender;
    /**
     * Stored as given, with no unit or range checks.
     */
    private int experience;
    private String rank;
    private String avatar;
    private String description;

    public DoctorProfileRealm() {
    }

    /**
     * First and last name, separated by a space.
     */
    public String getName() {
        // Java string concatenation turns a null into the text "null". For example, firstName
        // "Ann" with lastName null gives "Ann null".
        return firstName + " " + lastName;
    }

    /**
     * Position, qualification and hospital, those that are set, separated by commas.
     */
    public String getExtraInfo() {
        // For example, position "Surgeon", qualification null and hospital "City" give "Surgeon,
        // City". When all three are null or empty the result is the empty string.
        StringBuilder extraInfo = new StringBuilder();
        for (String part : new String[]{position, qualification, hospital}) {
            if (part != null && !part.isEmpty()) {
                // The separator goes only before the second and later parts, so the result never
                // starts or ends with a comma.
                if (extraInfo.length() > 0) extraInfo.append(", ");
                extraInfo.append(part);
            }
        }
        return extraInfo.toString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
