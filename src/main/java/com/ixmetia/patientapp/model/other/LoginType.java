/*
 * Integer codes for four login methods, with a lookup from code to name.
 */
package com.ixmetia.patientapp.model.other;

public class LoginType {
    public static final int EMAIL = 0;
    public static final int PHONE = 1;
    public static final int FACEBOOK = 2;
    public static final int GOOGLE = 3;

    /**
     * Turns a code into its lowercase name, so 3 gives "google"; any value outside 0 to 3 gives an
     * empty string instead of failing.
     */
    public static String getName(final int loginType) {
        switch (loginType) {
            case LoginType.EMAIL:
                return "email";
            case LoginType.PHONE:
                return "phone";
            case LoginType.FACEBOOK:
                return "facebook";
            case LoginType.GOOGLE:
                return "google";
            default:
                return "";
        }
    }
}
