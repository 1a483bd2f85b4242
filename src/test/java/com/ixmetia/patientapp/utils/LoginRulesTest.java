/*
 * Checks Validator's email and phone checks, which throw ValidatorException with a fixed message,
 * its boolean checks of names and the birthday, and PhoneNormalizer's conversion of numbers to
 * E.164 or international form.
 */
package com.ixmetia.patientapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixmetia.patientapp.AppTest;

import java.util.Date;

import org.junit.Test;

/** The rules of the login and account forms: Validator and PhoneNormalizer. */
public class LoginRulesTest extends AppTest {

    /**
     * fail() throws an AssertionError, which this catch does not take, so an accepted value fails
     * the test with that value as the message.
     */
    private static void assertRejected(Validator validator, boolean email, String value, String message) {
        try {
            if (email) {
                validator.validateUserEmail(value);
            } else {
                validator.validateUserPhone(value);
            }
            fail(value);
        } catch (Validator.ValidatorException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void anEmailMustLookLikeAnAddress() throws Validator.ValidatorException {
        Validator validator = app().getValidator();
        validator.validateUserEmail("ann.lee@example.com");
        // A null, an empty string, no "@", nothing after it, and a domain without a dot are all
        // refused.
        for (String bad : new String[]{null, "", "ann", "ann@", "ann@example"}) {
            assertRejected(validator, true, bad, "Invalid e-mail address");
        }
    }

    @Test
    public void aPhoneMustBePlusAndTenToFourteenDigits() throws Validator.ValidatorException {
        Validator validator = app().getValidator();
        // Eleven and fourteen digits after the "+" both pass.
        validator.validateUserPhone("+16502530001");
        validator.validateUserPhone("+49301234567890");
        // Refused: no "+", nine digits, spaces between groups, and fifteen digits.
        for (String bad : new String[]{null, "16502530001", "+123456789", "+1 650 253 0001", "+123456789012345"}) {
            assertRejected(validator, false, bad, "Invalid phone number");
        }
    }

    @Test
    public void namesMustNotBeEmptyAndTheBirthdayMustBePast() {
        Validator validator = app().getValidator();
        assertTrue(validator.isValidFirstName("Ann"));
        assertFalse(validator.isValidFirstName(""));
        assertTrue(validator.isValidLastName("Lee"));
        assertFalse(validator.isValidLastName(""));
        // One second ago is in the past, and one day ahead is not.
        assertTrue(validator.isValidDateOfBorn(new Date(System.currentTimeMillis() - 1000)));
        assertFalse(validator.isValidDateOfBorn(new Date(System.currentTimeMillis() + DateTimeHelper.MILLIS_PER_DAY)));
    }

    @Test
    public void phoneNumbersAreNormalisedToE164OrInternationalFormAndGarbageToNull() {
        assertEquals("+16502530001", PhoneNormalizer.normalizePhoneNumber("+1 650-253-0001"));
        // The true flag asks for the international form with spaces and dashes instead of E.164.
        assertEquals("+1 650-253-0001", PhoneNormalizer.normalizePhoneNumber("+16502530001", true));
        // without a "+", a number of the device's country (here US)
        assertEquals("+16502530001", PhoneNormalizer.normalizePhoneNumber("(650) 253-0001"));
        // Text with no digits gives null rather than an exception.
        assertNull(PhoneNormalizer.normalizePhoneNumber("abc"));
    }
}
