/*
 * Normalizes a phone number with libphonenumber into E.164 form or the international display form,
 * returning null when the number cannot be parsed.
 */
package com.ixmetia.patientapp.utils;

import android.util.Log;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class PhoneNormalizer {

    public static String normalizePhoneNumber(String phoneNumber) {
        return normalizePhoneNumber(phoneNumber, false);
    }

    public static String normalizePhoneNumber(String phoneNumber, boolean isInternationalFormat) {
        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String format = null;
        try {
            // Numbers without a leading plus are read as local to the device locale's country, so
            // the same digits can normalize differently on devices set to different regions.
            final Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, Locale.getDefault().getCountry());
            if (isInternationalFormat) {
                format = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            } else {
                format = phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
            }
        } catch (final NumberParseException e) {
            Log.w("phone_normalizer", "NumberParseException was thrown: " + e.toString());
        }
        // Stays null when parsing fails, so callers must handle a null result.
        return format;
    }
}
