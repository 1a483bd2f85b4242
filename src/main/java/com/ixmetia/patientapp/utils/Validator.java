/*
 * Checks user-entered email, phone, name and date values, using the Context only to load localized
 * error messages. The validate methods throw ValidatorException with that message on failure,
 * while the isValid methods return a boolean.
 */
package com.ixmetia.patientapp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.ixmetia.patientapp.R;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

    /**
     * Requires a plus followed by 10 to 14 digits and nothing else: +123456789012 (12 digits)
     * passes, while 123456789012 or +12345 fails.
     */
    private static final String PHONE_NUMBER_REGEX = "^[+][0-9]{10,14}$";
    /**
     * '.+' accepts any non-empty string without line breaks, so a single space passes; a null
     * argument throws from matches().
     */
    private static final String FIRST_NAME_REGEX = ".+";
    private static final String LAST_NAME_REGEX = ".+";
    private final Context context;

    public Validator(Context applicationContext) {
        context = applicationContext;
    }

    public void validateUserEmail(String email) throws ValidatorException {
        if (!isValidEmail(email)) {
            throw new ValidatorException(context.getString(R.string.invalid_email));
        }
    }

    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void validateUserPhone(String userPhoneNumber) throws ValidatorException {
        if (userPhoneNumber == null) {
            throw new ValidatorException(context.getString(R.string.invalid_phone));
        }
        final Pattern pattern = Pattern.compile(PHONE_NUMBER_REGEX);
        final Matcher matcher = pattern.matcher(userPhoneNumber);
        if (!matcher.matches()) {
            throw new ValidatorException(context.getString(R.string.invalid_phone));
        }
    }

    public boolean isValidFirstName(String firstName) {
        return firstName.matches(FIRST_NAME_REGEX);
    }

    public boolean isValidLastName(String lastName) {
        return lastName.matches(LAST_NAME_REGEX);
    }

    public boolean isValidDateOfBorn(Date dateOfBorn) {
        // The date must be strictly before the current instant; a null date throws.
        return dateOfBorn.before(new Date());
    }

    public boolean isValidRecordTime(Date date) {
        return date.before(new Date());
    }

    /**
     * As a non-static inner class, each instance belongs to a Validator instance, and because it
     * extends Throwable directly, callers must catch it by this type or as Throwable.
     */
    public class ValidatorException extends Throwable {
        public ValidatorException(String message) {
            super(message);
        }
    }
}
