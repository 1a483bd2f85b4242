/*
 * Names for the two social sign-in providers, as plain strings.
 */
package com.ixmetia.patientapp.model.other;

public class SocialType {
    public static String FACEBOOK = "facebook";
    public static String GOOGLE = "google";
}
