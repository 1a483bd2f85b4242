/*
 * String constants for the two gender values this model uses.
 */
package com.ixmetia.patientapp.model.other;

public class GenderType {
    public static final String MALE = "male";
    public static final String FEMALE = "female";
}
