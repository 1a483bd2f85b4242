/*
 * Wraps a SharedPreferences instance as typed storage for the session token, Gson-serialized
 * global settings, sync timestamps, push-token state, an encryption key and the last time a
 * treatment comment was shown. The token is also cached in memory after its first read, and
 * clear() wipes every stored value except the encryption key.
 */
package com.ixmetia.patientapp.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class Preferences {

    private static final String TOKEN_KEY = "token";
    private static final String GLOBAL_SETTINGS_KEY = "global_settings";
    private static final String PEDOMETER_SYNC_TIME = "pedometer_sync_time";
    private static final String RECORDS_SYNC_TIME = "records_sync_time";
    private static final String PUSH_TOKEN = "push_token";
    private static final String IS_PUSH_TOKEN_SENT = "is_push_token_sent";
    private static final String ENCRYPTION_KEY = "encryption_key";
    private static final String TREATMENT_COMMENT_SHOWING_TIME = "treatment_comment_showing_time";
    private final SharedPreferences preferences;
    /**
     * In-memory copy of the token; null means it has not been read yet, so the first getToken()
     * loads it from storage, where a missing value becomes an empty string.
     */
    private String token;

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public synchronized String getToken() {
        if (token == null) {
            readToken();
        }
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token;
        // commit() writes synchronously, so the token is stored before this returns, unlike the
        // apply() calls used for settings and sync times.
        preferences.edit().putString(TOKEN_KEY, token).commit();
    }

    private synchronized void readToken() {
        token = preferences.getString(TOKEN_KEY, "");
    }

    public synchronized void saveGlobalSettings(GlobalSettings globalSettings) {
        String json = new Gson().toJson(globalSettings);
        preferences.edit().putString(GLOBAL_SETTINGS_KEY, json).apply();
    }

    public synchronized GlobalSettings readGlobalSettings() {
        String json = preferences.getString(GLOBAL_SETTINGS_KEY, "");
        // An empty stored string makes Gson return null, which falls through to the defaults
        // below.
        GlobalSettings globalSettings = new Gson().fromJson(json, GlobalSettings.class);

        if (globalSettings == null) {
            globalSettings = GlobalSettings.getDefault();
        }
        return globalSettings;
    }

    public void clear() {
        // The encryption key is read before the wipe and written back after it, so it survives
        // clear(); whatever getEncryptionKey() returned, including null, is what gets saved back.
        String key = getEncryptionKey();
        // Setting the cache to empty rather than null means getToken() will not reread storage
        // after the wipe.
        token = "";
        preferences.edit().clear().commit();
        saveEncryptionKey(key);
    }

    public void clearToken() {
        setToken("");
    }

    public long getPedometerInfoSyncTime() {
        // Zero means no sync time has been stored yet; the other long getters in this class use
        // the same default.
        return preferences.getLong(PEDOMETER_SYNC_TIME, 0);
    }

    public void updatePedometerInfoSyncTime(long currentTimeMillis) {
        preferences.edit().putLong(PEDOMETER_SYNC_TIME, currentTimeMillis).apply();
    }

    public long getRecordsSyncTime() {
        return preferences.getLong(RECORDS_SYNC_TIME, 0);
    }

    public void updateRecordsSyncTime(long recordsSyncTime) {
        preferences.edit().putLong(RECORDS_SYNC_TIME, recordsSyncTime).apply();
    }

    public void savePushToken(String refreshedToken) {
        preferences.edit().putString(PUSH_TOKEN, refreshedToken).commit();
    }

    public boolean isPushTokenSent() {
        return preferences.getBoolean(IS_PUSH_TOKEN_SENT, false);
    }

    public void setPushTokenSent(boolean pushTokenSent) {
        preferences.edit().putBoolean(IS_PUSH_TOKEN_SENT, pushTokenSent).commit();
    }

    public String getPushToken() {
        return preferences.getString(PUSH_TOKEN, "");
    }

    public void saveEncryptionKey(String key) {
        preferences.edit().putString(ENCRYPTION_KEY, key).commit();
    }

    public String getEncryptionKey() {
        return preferences.getString(ENCRYPTION_KEY, null);
    }

    public long getLastTreatmentCommentShowingTime() {
        return preferences.getLong(TREATMENT_COMMENT_SHOWING_TIME, 0);
    }

    public void setLastTreatmentCommentShowingTime(long time) {
        preferences.edit().putLong(TREATMENT_COMMENT_SHOWING_TIME, time).commit();
    }
}
