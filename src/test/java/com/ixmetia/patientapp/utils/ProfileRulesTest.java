/*
 * Checks EntitiesConverter's mapping from the server's user response and from social sign-in data
 * to stored and temporary profiles. It also checks ImageUtils' result when no file can be written,
 * and DateTimeHelper's server-date parsing and formatting in UTC, its rejection of bad input and
 * its same-day comparison.
 */
package com.ixmetia.patientapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.rest_api.model.responses.ProfileResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserResponse;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules of the stored profile: EntitiesConverter's user and social profiles, DateTimeHelper. */
public class ProfileRulesTest extends AppTest {

    @Test
    public void aUserResponseBecomesTheStoredUserWithItsProfile() {
        ProfileResponse profile = new ProfileResponse();
        profile.setId(7);
        profile.setUserId(7);
        profile.setFirstName("Ann");
        profile.setLastName("Lee");
        profile.setGender("female");
        profile.setBirthDay("1990-03-05T00:00:00.000Z");
        profile.setAvatar("http://host/a.jpg");
        profile.setDigestId("AB12CD34");
        UserResponse response = new UserResponse();
        response.setId(7);
        response.setEmail("ann@example.com");
        response.setPhone("+16502530001");
        response.setProfile(profile);

        // Each field of the response and of its nested profile should reach the stored user
        // unchanged.
        UserRealm user = EntitiesConverter.getUserRealm(response);
        assertEquals(7, user.getId());
        assertEquals("ann@example.com", user.getEmail());
        assertEquals("+16502530001", user.getPhone());
        assertEquals("Ann", user.getProfile().getFirstName());
        assertEquals("Lee", user.getProfile().getLastName());
        assertEquals("female", user.getProfile().getGender());
        // The birthday is stored as the server's string and is not parsed.
        assertEquals("1990-03-05T00:00:00.000Z", user.getProfile().getBirthday());
        assertEquals("http://host/a.jpg", user.getProfile().getAvatar());
        assertEquals("AB12CD34", user.getProfile().getDigestId());

        response.setProfile(null);
        // A missing profile leaves the user's profile null, and a missing response gives no user
        // at all.
        assertNull(EntitiesConverter.getUserRealm(response).getProfile());
        assertNull(EntitiesConverter.getUserRealm(null));
    }

    @Test
    public void aFacebookProfileGivesNamesGenderBirthdayAndAvatar() throws JSONException {
        TempProfile ann = EntitiesConverter.getTempProfileFromFacebookJson(new JSONObject("{\"first_name\":\"Ann\","
                + "\"last_name\":\"Lee\",\"gender\":\"female\",\"birthday\":\"03/05/1990\","
                + "\"picture\":{\"data\":{\"url\":\"http://host/a.jpg\"}}}"));
        assertEquals("Ann", ann.getFirstName());
        assertEquals("Lee", ann.getLastName());
        assertEquals("female", ann.getGender());
        // The date of birth is kept in server format, so it is parsed back and compared by
        // calendar day with the Facebook date parsed directly.
        assertTrue(DateTimeHelper.isSameDates(DateTimeHelper.parseFacebookBirthday("03/05/1990"),
                DateTimeHelper.parseServerDate(ann.getDateOfBorn())));
        assertEquals("http://host/a.jpg", ann.getAvatar());

        // any gender but "male" counts as female; a picture without data keeps the fields before it
        TempProfile bo = EntitiesConverter.getTempProfileFromFacebookJson(
                new JSONObject("{\"first_name\":\"Bo\",\"gender\":\"other\",\"picture\":{}}"));
        assertEquals("Bo", bo.getFirstName());
        // "other" is not "male", so it becomes female.
        assertEquals("female", bo.getGender());
        // An empty picture object gives no avatar, and the name and gender read before it are
        // still set.
        assertNull(bo.getAvatar());
        // A birthday not in the Facebook date format gives an empty string rather than null.
        assertEquals("", FacebookHelper.getServerFormatBirthday("5 March 1990"));

        // A null Google account still gives a profile object, with empty fields.
        assertNull(EntitiesConverter.getTempProfileFromGoogleSignInAccount(null).getFirstName());
    }

    @Test
    public void aSocialPhotoThatNoFileCanBeMadeForLeavesNoAvatar() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // getDir creates the folder that saved images go into.
        File folder = context.getDir("imageDir", Context.MODE_PRIVATE);
        // The folder is replaced by a plain file, so no image file can be created inside it.
        assertTrue(folder.delete() && folder.createNewFile());
        // Saving then gives null, which leaves the social profile without an avatar.
        assertNull(ImageUtils.saveToInternalStorage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), context));
    }

    @Test
    public void serverDatesParseInUtcAndFormatBackAndBadOnesAreNull() {
        // in UTC also before any server date was read, on a device in another zone
        DateTimeHelper.PROFILE_BIRTHDAY_SERVER_FORMAT.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        // The shared format was just given another zone, yet UTC midnight still formats as UTC
        // midnight; the output has four fractional digits where the input has three.
        assertEquals("1990-03-05T00:00:00.0000Z",
                DateTimeHelper.formatToServerFormat(new Date(Instant.parse("1990-03-05T00:00:00Z").toEpochMilli())));
        Date birthday = DateTimeHelper.parseServerDate("1990-03-05T00:00:00.000Z");
        assertEquals(Instant.parse("1990-03-05T00:00:00Z").toEpochMilli(), birthday.getTime());
        // Parsing and formatting again round-trip to the same instant.
        assertEquals("1990-03-05T00:00:00.0000Z", DateTimeHelper.formatToServerFormat(birthday));
        assertEquals(Instant.parse("2026-12-17T12:30:00Z").toEpochMilli(),
                DateTimeHelper.parseServerDate("2026-12-17T12:30:00.000Z").getTime());
        assertNull(DateTimeHelper.parseServerDate(null));
        assertNull(DateTimeHelper.parseServerDate(""));
        // A date without a time part does not match the server format and gives null.
        assertNull(DateTimeHelper.parseServerDate("1990-03-05"));
    }

    @Test
    public void sameDatesCompareTheCalendarDay() {
        // set() keeps the current seconds and milliseconds, which do not affect a comparison of
        // days.
        Calendar evening = Calendar.getInstance();
        evening.set(2020, Calendar.JANUARY, 1, 23, 59);
        Calendar morning = Calendar.getInstance();
        morning.set(2020, Calendar.JANUARY, 1, 8, 0);
        Calendar nextDay = Calendar.getInstance();
        nextDay.set(2020, Calendar.JANUARY, 2, 0, 1);
        assertTrue(DateTimeHelper.isSameDates(evening.getTime(), morning.getTime()));
        // One minute past midnight on the next day is a different calendar day, although it is
        // only two minutes later.
        assertFalse(DateTimeHelper.isSameDates(evening.getTime(), nextDay.getTime()));
    }
}
