/*
 * Holds the fields Gson reads from a doctor's profile object, every one of them mapped by
 * @SerializedName. getName builds a display name from the two name fields; the other methods only
 * read and write fields. The accessors for experience are named getExpirience and setExpirience,
 * so a search for "experience" alone will not find them.
 */
package com.ixmetia.patientapp.rest_api.model.responses;

import com.google.gson.annotations.SerializedName;

/**
 * A doctor's profile, in the connections and as the "doctor" of push payloads.
 */
public class DoctorProfile {
    /**
     * id and userId are separate keys; both are primitive ints and read as 0 when missing.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone_number")
    private String phoneNumber;
    /**
     * The birthday is kept as the raw string from the body, and nothing here parses it.
     */
    @SerializedName("birthday")
    private String birthDay;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("position")
    private String position;
    @SerializedName("qualification")
    private String qualification;
    @SerializedName("hospital")
    private String hospital;
    @SerializedName("hospital_address")
    private String hospitalAddress;
    @SerializedName("gender")
    private String gender;
    /**
     * Primitive int, so a missing key gives 0.
     */
    @SerializedName("experience")
    private int experience;
    @SerializedName("rank")
    private String rank;
    /**
     * avatar is stored exactly as the body sends it, and nothing here resolves it to an image.
     */
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("description")
    private String description;

    /**
     * First and last name, separated by a space.
     */
    public String getName() {
        // String concatenation turns a null part into the text "null". A profile whose only name
        // key is first_name X gives "X null", and one with only last_name Y gives "null Y".
        return firstName + " " + lastName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getHospital() {
        return hospital;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the field filled from the "experience" key; the accessor's spelling differs from
     * both the field and the key.
     */
    public int getExpirience() {
        return experience;
    }

    public void setExpirience(int experience) {
        this.experience = experience;
    }

    public String getRank() {
        return rank;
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
