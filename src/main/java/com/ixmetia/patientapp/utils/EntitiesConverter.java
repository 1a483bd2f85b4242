/*
 * Converts data between the app's server request and response models, its Realm database models,
 * and objects from Facebook and Google sign-in and Google Fit. Every method is static and keeps no
 * state, so calls can happen in any order. Nested objects are converted by calling the matching
 * converter for each child: a user's profile, a treatment's days and comment (and that comment's
 * doctor), and a connection's doctor and that doctor's profile. Most converters return null for
 * null input. The two TempProfile builders instead always return a profile, filled only with the
 * values they can read. Record and pedometer conversions use RecordManager and PedometerManager to
 * derive stored dates and timestamps.
 */
package com.ixmetia.patientapp.utils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.Field;
import com.ixmetia.patientapp.managers.PedometerManager;
import com.ixmetia.patientapp.managers.RecordManager;
import com.ixmetia.patientapp.model.db.PedometerDataSet;
import com.ixmetia.patientapp.model.db.ProfileRealm;
import com.ixmetia.patientapp.model.db.RecordParamEntry;
import com.ixmetia.patientapp.model.db.RecordParamRealm;
import com.ixmetia.patientapp.model.db.RecordRealm;
import com.ixmetia.patientapp.model.db.TreatmentCommentRealm;
import com.ixmetia.patientapp.model.db.TreatmentDayRealm;
import com.ixmetia.patientapp.model.db.TreatmentRealm;
import com.ixmetia.patientapp.model.db.UserRealm;
import com.ixmetia.patientapp.model.db.doctor.ConnectionRealm;
import com.ixmetia.patientapp.model.db.doctor.DoctorMinimalInfoRealm;
import com.ixmetia.patientapp.model.db.doctor.DoctorProfileRealm;
import com.ixmetia.patientapp.model.db.doctor.DoctorRealm;
import com.ixmetia.patientapp.model.other.GenderType;
import com.ixmetia.patientapp.model.other.TempProfile;
import com.ixmetia.patientapp.model.other.Treatment;
import com.ixmetia.patientapp.rest_api.model.requests.CreateTreatmentRequest;
import com.ixmetia.patientapp.rest_api.model.requests.NewRecordRequest;
import com.ixmetia.patientapp.rest_api.model.requests.PedometerInfoRequest;
import com.ixmetia.patientapp.rest_api.model.responses.Connection;
import com.ixmetia.patientapp.rest_api.model.responses.Doctor;
import com.ixmetia.patientapp.rest_api.model.responses.DoctorMinimalInfo;
import com.ixmetia.patientapp.rest_api.model.responses.DoctorProfile;
import com.ixmetia.patientapp.rest_api.model.responses.PedometerDataSetResponse;
import com.ixmetia.patientapp.rest_api.model.responses.ProfileResponse;
import com.ixmetia.patientapp.rest_api.model.responses.RecordParamResponse;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentCommentResponse;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentDay;
import com.ixmetia.patientapp.rest_api.model.responses.TreatmentResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserRecordResponse;
import com.ixmetia.patientapp.rest_api.model.responses.UserResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A holder of static methods with no fields; there is nothing to create or share between calls.
 */
public class EntitiesConverter {
    /**
     * Copies the id, contact fields and social ids one to one. The nested profile goes through
     * getProfileRealm, so a missing profile stays null instead of failing.
     */
    public static UserRealm getUserRealm(UserResponse userResponse) {
        if (userResponse == null) {
            return null;
        }

        UserRealm userRealm = new UserRealm();
        userRealm.setId(userResponse.getId());
        userRealm.setEmail(userResponse.getEmail());
        userRealm.setPhone(userResponse.getPhone());
        userRealm.setFbId(userResponse.getFbId());
        userRealm.setGoogleId(userResponse.getGoogleId());
        userRealm.setProfile(getProfileRealm(userResponse.getProfile()));
        return userRealm;
    }

    /**
     * Reverse of getUserRealm. The profile goes through getProfileResponse, which sets no digest
     * id, so a user converted to Realm and back carries none.
     */
    public static UserResponse getUserResponse(UserRealm userRealm) {
        if (userRealm == null) {
            return null;
        }

        UserResponse userResponse = new UserResponse();
        userResponse.setId(userRealm.getId());
        userResponse.setEmail(userRealm.getEmail());
        userResponse.setPhone(userRealm.getPhone());
        userResponse.setFbId(userRealm.getFbId());
        userResponse.setGoogleId(userRealm.getGoogleId());
        userResponse.setProfile(getProfileResponse(userRealm.getProfile()));
        return userResponse;
    }

    /**
     * Copies eight profile fields, including the digest id. The response getter getBirthDay feeds
     * the Realm setter setBirthday.
     */
    public static ProfileRealm getProfileRealm(ProfileResponse profileResponse) {
        if (profileResponse == null) {
            return null;
        }

        ProfileRealm profileRealm = new ProfileRealm();
        profileRealm.setId(profileResponse.getId());
        profileRealm.setFirstName(profileResponse.getFirstName());
        profileRealm.setLastName(profileResponse.getLastName());
        profileRealm.setGender(profileResponse.getGender());
        profileRealm.setBirthday(profileResponse.getBirthDay());
        profileRealm.setUserId(profileResponse.getUserId());
        profileRealm.setAvatar(profileResponse.getAvatar());
        profileRealm.setDigestId(profileResponse.getDigestId());
        return profileRealm;
    }

    /**
     * Copies seven of the Realm profile's fields; the digest id is not set on the response.
     */
    public static ProfileResponse getProfileResponse(ProfileRealm profileRealm) {
        if (profileRealm == null) {
            return null;
        }

        ProfileResponse profileResponse = new ProfileResponse();
        profileResponse.setId(profileRealm.getId());
        profileResponse.setFirstName(profileRealm.getFirstName());
        profileResponse.setLastName(profileRealm.getLastName());
        profileResponse.setGender(profileRealm.getGender());
        profileResponse.setBirthDay(profileRealm.getBirthday());
        profileResponse.setUserId(profileRealm.getUserId());
        profileResponse.setAvatar(profileRealm.getAvatar());
        return profileResponse;
    }

    /**
     * Sets each field only when its key is present, so absent keys leave the TempProfile defaults
     * in place. A JSONException stops the remaining steps, but fields already set are kept and the
     * partly filled profile is still returned.
     */
    public static TempProfile getTempProfileFromFacebookJson(JSONObject object) {
        TempProfile tempProfile = new TempProfile();

        try {
            if (object.has(FacebookHelper.FIRST_NAME_FIELD)) {
                tempProfile.setFirstName(object.getString(FacebookHelper.FIRST_NAME_FIELD));
            }

            if (object.has(FacebookHelper.SECOND_NAME_FIELD)) {
                tempProfile.setLastName(object.getString(FacebookHelper.SECOND_NAME_FIELD));
            }

            if (object.has(FacebookHelper.GENDER_FIELD)) {
                // Gender is binary here: any value that FacebookHelper.isMaleGender rejects,
                // including unexpected strings, becomes FEMALE.
                tempProfile.setGender(FacebookHelper.isMaleGender(object.getString(FacebookHelper.GENDER_FIELD)) ? GenderType.MALE : GenderType.FEMALE);
            }

            if (object.has(FacebookHelper.BIRTHDAY_FIELD)) {
                // The birthday is reformatted by FacebookHelper into the server format before it
                // is stored, so TempProfile holds the server form.
                tempProfile.setDateOfBorn(FacebookHelper.getServerFormatBirthday(object.getString(FacebookHelper.BIRTHDAY_FIELD)));
            }

            if (object.has(FacebookHelper.AVATAR_FIELD)) {
                // The avatar URL sits two objects deep, under "data" then "url". If either level
                // is missing, getJSONObject or getString throws, and the catch below ends the
                // parsing. Because this is the last step, the names, gender and birthday are
                // already set by then.
                tempProfile.setAvatar(object.getJSONObject(FacebookHelper.AVATAR_FIELD).getJSONObject("data").getString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tempProfile;
    }

    /**
     * A null account gives an empty TempProfile rather than null. Google supplies only names and a
     * photo here, so gender and birthday are never set.
     */
    public static TempProfile getTempProfileFromGoogleSignInAccount(GoogleSignInAccount googleSignInAccount) {
        TempProfile tempProfile = new TempProfile();

        if (googleSignInAccount != null) {
            tempProfile.setFirstName(googleSignInAccount.getGivenName());
            tempProfile.setLastName(googleSignInAccount.getFamilyName());
            // Accounts without a profile photo have no photo URL
            if (googleSignInAccount.getPhotoUrl() != null) {
                tempProfile.setAvatar(googleSignInAccount.getPhotoUrl().toString());
            }
        }

        return tempProfile;
    }

    /**
     * Reads only the step count from the Fit data point. The id, date and timestamp of the new
     * PedometerDataSet are left unset here.
     */
    public static PedometerDataSet getPedometerRealmFromDataSet(DataPoint dataPoint) {
        if (dataPoint == null) {
            return null;
        }

        PedometerDataSet realm = new PedometerDataSet();
        realm.setSteps(dataPoint.getValue(Field.FIELD_STEPS).asInt());

        return realm;
    }

    /**
     * Sends only the date and step count; the local id and timestamp are not part of the request.
     */
    public static PedometerInfoRequest preparePedometerRequest(PedometerDataSet realm) {
        if (realm == null) {
            return null;
        }

        PedometerInfoRequest request = new PedometerInfoRequest();
        request.setDate(realm.getDate());
        request.setSteps(realm.getSteps());

        return request;
    }

    /**
     * Copies the record's scalar fields. It then flattens the RealmList of key/value entries into
     * a map for the request.
     */
    public static NewRecordRequest getRecordRequest(RecordRealm recordRealm) {
        if (recordRealm == null) {
            return null;
        }

        NewRecordRequest request = new NewRecordRequest();
        request.setId(recordRealm.getId());
        request.setDateTime(recordRealm.getDateTime());
        request.setMood(recordRealm.getMood());
        request.setAppetite(recordRealm.getAppetite());
        request.setSleepLevel(recordRealm.getSleepLevel());
        request.setActivityLevel(recordRealm.getActivityLevel());
        request.setNotes(recordRealm.getNotes());

        if (recordRealm.getValues() != null) {
            // A HashMap keeps one value per key, so if two entries share a key, the later entry in
            // the list overwrites the earlier one. A null list leaves the request's values unset
            // rather than empty.
            Map<String, Float> values = new HashMap<>();

            for (RecordParamEntry entry : recordRealm.getValues()) {
                values.put(entry.getKey(), entry.getValue());
            }

            request.setValues(values);
        }
        return request;
    }

    /**
     * The stored datetime string is kept as is. The day-level date and the creation millis are
     * both derived from it by parsing it with RecordManager.parseDateTime.
     */
    public static RecordRealm getRecordRealmFromResponse(UserRecordResponse response) {
        if (response == null) {
            return null;
        }

        RecordRealm recordRealm = new RecordRealm();
        recordRealm.setId(response.getId());
        recordRealm.setDateTime(response.getDatetime());
        // Parsing the datetime and formatting it again gives the day-only key used for grouping
        // records by date.
        recordRealm.setDate(RecordManager.formatDate(RecordManager.parseDateTime(response.getDatetime())));
        recordRealm.setMood(response.getMood());
        recordRealm.setAppetite(response.getAppetite());
        recordRealm.setSleepLevel(response.getSleepLevel());
        recordRealm.setActivityLevel(response.getActivityLevel());
        recordRealm.setNotes(response.getNotes());
        // Both the millis field and its float twin come from the same parsed instant, the epoch
        // milliseconds of the record's datetime.
        recordRealm.setCreatedAtMillis(RecordManager.parseDateTime(response.getDatetime()).getTime());
        recordRealm.setCreatedAtMillisFloat(RecordManager.parseDateTime(response.getDatetime()).getTime());

        if (response.getValues() != null) {
            RealmList<RecordParamEntry> values = new RealmList<>();

            for (Map.Entry<String, Float> entry : response.getValues().entrySet()) {
                // Each map value is unboxed with floatValue, so a null value in the response map
                // throws NullPointerException here.
                values.add(new RecordParamEntry(entry.getKey(), entry.getValue().floatValue()));
            }

            recordRealm.setValues(values);
        }

        return recordRealm;
    }

    public static PedometerDataSet getPedometerRealmFromResponse(PedometerDataSetResponse pedometerDataSetResponse) {
        if (pedometerDataSetResponse == null) {
            return null;
        }

        PedometerDataSet pedometerDataSet = new PedometerDataSet();
        pedometerDataSet.setId(pedometerDataSetResponse.getId());
        pedometerDataSet.setSteps(pedometerDataSetResponse.getSteps());
        // Keeps the first ten characters, e.g. "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD". A
        // string shorter than ten characters throws StringIndexOutOfBoundsException.
        pedometerDataSet.setDate(pedometerDataSetResponse.getDate().substring(0, 10));
        // The timestamp is parsed from the trimmed date just set, not from the raw response, so it
        // marks the day and drops any time of day. setDate must therefore run first.
        pedometerDataSet.setTimestamp(PedometerManager.parseDate(pedometerDataSet.getDate()).getTime());

        return pedometerDataSet;
    }

    /**
     * Only the treatment itself is null-checked; its start date, periods and follow-up settings
     * are read directly.
     */
    public static CreateTreatmentRequest getCreateTreatmentRequest(Treatment treatment, List<Calendar> treatmentDays) {
        if (treatment == null) {
            return null;
        }

        CreateTreatmentRequest request = new CreateTreatmentRequest();
        request.setStartDate(DateTimeHelper.formatToShortServerFormat(treatment.getStartDate().getTime()));
        // Periods are chosen in weeks but sent in days, e.g. a 4-week initial period is sent as 4
        // * 7 = 28. The gap after the initial period below is converted the same way.
        request.setInitialPeriodLength(treatment.getInitialTreatmentPeriod().getValueInWeeks() * 7);
        request.setFollowUpQuantity(treatment.getFollowUpQuantity().getQuantity());
        // The follow-up frequency supplies two values: how many treatment days fall in each
        // interval, and the interval length in days.
        request.setIntervalTreatmentCount(treatment.getFollowUpFrequency().getQuantityInDays());
        request.setIntervalLen(treatment.getFollowUpFrequency().getGapInDays());
        request.setGapAfterInitialPeriod(treatment.getGapAfterInitialPeriod().getValueInWeeks() * 7);
        request.setTreatmentDays(getTreatmentDays(treatmentDays));

        return request;
    }

    /**
     * Formats each Calendar with the short server date format, keeping list order. An empty list
     * gives an empty list and null gives null, which the request then carries.
     */
    private static List<String> getTreatmentDays(List<Calendar> calendars) {
        if (calendars == null) {
            return null;
        }

        List<String> treatmentDays = new ArrayList<>();
        for (Calendar calendar : calendars) {
            treatmentDays.add(DateTimeHelper.formatToShortServerFormat(calendar.getTime()));
        }
        return treatmentDays;
    }

    /**
     * Copies the treatment's scalar fields. The day list and the optional doctor comment go
     * through their own converters, so either may end up null.
     */
    public static TreatmentRealm getTreatmentRealmFromResponse(TreatmentResponse response) {
        if (response == null) {
            return null;
        }

        TreatmentRealm realm = new TreatmentRealm();
        realm.setId(response.getId());
        realm.setStatus(response.getStatus());
        realm.setCreatedAt(response.getCreatedAt());
        realm.setUpdatedAt(response.getUpdatedAt());
        realm.setStartDate(response.getStartDate());
        realm.setDays(getTreatmentRealmDays(response.getDays()));
        realm.setCanStop(response.isCanStop());
        realm.setComment(getTreatmentCommentRealm(response.getComment()));

        return realm;
    }

    /**
     * Wraps the comment text together with the commenting doctor's id and name.
     */
    private static TreatmentCommentRealm getTreatmentCommentRealm(TreatmentCommentResponse commentResponse) {
        if (commentResponse == null) {
            return null;
        }

        TreatmentCommentRealm realm = new TreatmentCommentRealm();
        realm.setDoctor(getDoctorMinimalInfoRealm(commentResponse.getDoctor()));
        realm.setComment(commentResponse.getComment());

        return realm;
    }

    private static DoctorMinimalInfoRealm getDoctorMinimalInfoRealm(DoctorMinimalInfo infoResponse) {
        if (infoResponse == null) {
            return null;
        }

        DoctorMinimalInfoRealm realm = new DoctorMinimalInfoRealm();
        realm.setId(infoResponse.getId());
        realm.setFirstName(infoResponse.getFirstName());
        realm.setLastName(infoResponse.getLastName());

        return realm;
    }

    /**
     * Converts each day in order. A null element comes back from getTreatmentDayRealm as null and
     * is added as is.
     */
    private static RealmList<TreatmentDayRealm> getTreatmentRealmDays(List<TreatmentDay> days) {
        if (days == null) {
            return null;
        }

        RealmList<TreatmentDayRealm> dayRealms = new RealmList<>();

        for (TreatmentDay day : days) {
            dayRealms.add(getTreatmentDayRealm(day));
        }

        return dayRealms;
    }

    private static TreatmentDayRealm getTreatmentDayRealm(TreatmentDay day) {
        if (day == null) {
            return null;
        }

        TreatmentDayRealm realm = new TreatmentDayRealm();
        // The response's date string is stored in the Realm day field under the name "day".
        realm.setDay(day.getDate());
        realm.setStatus(day.getStatus());
        return realm;
    }

    /**
     * The connection's doctor profile field holds a full DoctorRealm, built by getDoctorRealm with
     * its own nested profile, not just a DoctorProfileRealm.
     */
    public static ConnectionRealm getConnectionRealm(Connection connection) {
        if (connection == null) {
            return null;
        }

        ConnectionRealm realm = new ConnectionRealm();
        realm.setId(connection.getId());
        realm.setDoctorId(connection.getDoctorId());
        realm.setPatientId(connection.getPatientId());
        realm.setDoctorProfile(getDoctorRealm(connection.getDoctorProfile()));
        realm.setStatus(connection.getStatus());
        realm.setReceived(connection.isReceived());
        realm.setCreatedAt(connection.getCreatedAt());

        return realm;
    }

    /**
     * Same shape as getUserRealm, but for a doctor account. The nested profile goes through
     * getDoctorProfileRealm.
     */
    public static DoctorRealm getDoctorRealm(Doctor doctor) {
        if (doctor == null) {
            return null;
        }

        DoctorRealm realm = new DoctorRealm();
        realm.setId(doctor.getId());
        realm.setEmail(doctor.getEmail());
        realm.setPhone(doctor.getPhone());
        realm.setFbId(doctor.getFbId());
        realm.setGoogleId(doctor.getGoogleId());
        realm.setProfile(getDoctorProfileRealm(doctor.getProfile()));
        return realm;
    }

    /**
     * Copies fifteen profile fields one to one. Experience is read through the response getter
     * spelled getExpirience.
     */
    public static DoctorProfileRealm getDoctorProfileRealm(DoctorProfile doctorProfile) {
        if (doctorProfile == null) {
            return null;
        }

        DoctorProfileRealm profile = new DoctorProfileRealm();
        profile.setId(doctorProfile.getId());
        profile.setFirstName(doctorProfile.getFirstName());
        profile.setLastName(doctorProfile.getLastName());
        profile.setGender(doctorProfile.getGender());
        profile.setBirthDay(doctorProfile.getBirthDay());
        profile.setRank(doctorProfile.getRank());
        profile.setExperience(doctorProfile.getExpirience());
        profile.setQualification(doctorProfile.getQualification());
        profile.setHospital(doctorProfile.getHospital());
        profile.setHospitalAddress(doctorProfile.getHospitalAddress());
        profile.setPosition(doctorProfile.getPosition());
        profile.setPhoneNumber(doctorProfile.getPhoneNumber());
        profile.setDescription(doctorProfile.getDescription());
        profile.setAvatar(doctorProfile.getAvatar());
        profile.setUserId(doctorProfile.getUserId());

        return profile;
    }

    /**
     * Copies the id, colour and name, plus four flags: default, required, enabled and deleted.
     */
    public static RecordParamRealm getRecordParamRealm(RecordParamResponse recordParamResponse) {
        if (recordParamResponse == null) {
            return null;
        }

        RecordParamRealm recordParamRealm = new RecordParamRealm();
        recordParamRealm.setId(recordParamResponse.getId());
        recordParamRealm.setColor(recordParamResponse.getColor());
        recordParamRealm.setName(recordParamResponse.getName());
        recordParamRealm.setDefault(recordParamResponse.isDefault());
        recordParamRealm.setRequired(recordParamResponse.isRequired());
        recordParamRealm.setEnabled(recordParamResponse.isEnabled());
        recordParamRealm.setDeleted(recordParamResponse.isDeleted());

        return recordParamRealm;
    }
}
