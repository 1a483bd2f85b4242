/*
 * Null-aware string equality: two nulls are equal, exactly one null is unequal, otherwise
 * String.equals decides.
 */
package com.ixmetia.patientapp.utils;

public class CompareHelper {
    public static boolean isEquals(String s1, String s2) {
        if (s1 == null && s2 == null) {
            return true;
        } else if (s1 == null && s2 != null || s2 == null && s1 != null) {
            return false;
        }
        return s1.equals(s2);
    }
}
