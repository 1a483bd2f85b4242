/*
 * Groups the app's shared constants into nested classes by concern: web and store links,
 * certificate file names, push types, intent extra keys, calendar, record and view limits,
 * analytics event names and an HTTP error code. Every value is a public static final compile-time
 * constant, so the compiler copies it into the code that reads it, and changing a value means
 * recompiling those users.
 */
package com.ixmetia.patientapp.utils;

public class Consts {

    /**
     * External addresses for the web site, the feedback mail box, the Google Play listing and the
     * privacy policy.
     */
    public static class Url {
        public static final String WEB_SITE = "http://company.example";
        public static final String FEEDBACK_EMAIL = "app@company.example";
        public static final String GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=com.ixmetia.patientapp";
        public static final String PRIVACY_POLICY = "http://company.example/privacy-policy/";
    }

    /**
     * Names of certificate files rather than certificate data; they are bare relative names with
     * no directory part.
     */
    public static class Auth {
        public static final String IXMETIA_PORTAL_CERT_PATH = "api_soomaportal_com.crt";
        public static final String SELFSIGNED_CERT_PATH = "nginx-selfsigned.crt";
    }

    public static class PushType {
        public static final String CONNECTION = "connection";
        public static final String TREATMENT = "treatment";
    }

    /**
     * Keys for Intent extras; the sender and the receiver must use the same constant, since a key
     * that does not match reads back as a missing extra.
     */
    public static class IntentKey {
        public static final String TEMP_PROFILE = "temp_profile";
        public static final String IS_ACCOUNT_CREATION = "is_account_creation";
        public static final String HTML_CONTENT = "html_content";
        public static final String HTML_CONTENT_RES_ID = "html_content_res";
        public static final String NOTIFICATION = "notification";
        public static final String NOTIFICATION_ID = "notification_id";
        public static final String URL = "url";
        public static final String TITLE = "title";
        public static final String PIN_KEY = "pin_key";
        public static final String TAB = "tab";
    }

    public static class Calendar {
        /**
         * 42 days make six full weeks of seven days.
         */
        public static final int MAX_DAYS_ON_PAGE = 42;
    }

    /**
     * Event names for analytics; DEBUG_TAG is a tag name rather than an event.
     */
    public static class AnalyticsEvent {
        public static final String DEBUG_TAG = "firebase_analytics";
        public static final String OPEN_CREATE_TREATMENT = "open_create_treatment_screen";
        public static final String TREATMENT_CREATE = "treatment_create";
        public static final String LOG_RECORD = "log_record";
        public static final String SWITCH_REMINDER_ON = "reminder_switch_on";
        public static final String SWITCH_REMINDER_OFF = "reminder_switch_off";
        public static final String CONNECT_GOOGLE_FIT = "google_fit_connect";
        public static final String DISCONNECT_GOOGLE_FIT = "google_fit_disconnect";
        public static final String REGISTER = "user_register";
        public static final String LOGIN = "user_login";

        public static final String OPEN_LOG_RECORD = "open_log_record";
        public static final String OPEN_ALL_RECORDS = "open_all_records";
        public static final String SEND_INVITATION = "send_invitation";
        public static final String CLICK_CREATE_INVITATIION = "click_create_invitation";

        public static final String CLICK_TREATMENT_TAB = "click_treatment_tab";
        public static final String CLICK_DOCTORS_TAB = "click_doctors_tab";
        public static final String CLICK_STATISTIC_TAB = "click_statistic_tab";
        public static final String CLICK_PROFILE_TAB = "click_profile_tab";
        public static final String CLICK_WORKBOOK_TAB = "click_workbook_tab";
    }

    public static class Records {
        /**
         * Upper bound for a record level, kept as a float.
         */
        public static final float MAX_LEVEL = 10.0f;
    }

    public static class View {
        /**
         * Delay applied before the first view setup, held as a long.
         */
        public static final long FIRST_VIEW_SETUP_DELAY = 150L;
    }

    public static class ErrorCode {
        /**
         * 401 is the standard HTTP status for Unauthorized, meaning the request lacked valid
         * credentials.
         */
        public static final int UNAUTHORIZED = 401;
    }
}
