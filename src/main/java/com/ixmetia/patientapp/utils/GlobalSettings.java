/*
 * Holds the daily reminder time and the Google Fit connection flag as one shared instance, and
 * tells registered listeners about every change. The instance is replaced through setInstance, but
 * the listener list is static. Listeners therefore survive a replacement and hear changes made on
 * any instance, including ones built by getDefault.
 */
package com.ixmetia.patientapp.utils;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class GlobalSettings {

    /**
     * Null until setInstance is called, so getInstance callers depend on it being set first.
     */
    private static GlobalSettings instance;

    private static final int DEFAULT_REMINDER_HOUR_OF_DAY = 18;
    private static final int DEFAULT_REMINDER_MINUTES = 0;

    private boolean isReminderEnabled;

    private int reminderHourOfDay;
    private int reminderMinutes;

    private boolean isGoogleFitConnected;

    /**
     * Static, so Gson's default exclusion of static fields already leaves it out. It is shared by
     * every instance rather than owned by one.
     */
    @Expose(serialize = false, deserialize = false)
    private static ArrayList<OnGlobalSettingsUpdatedListener> listeners = new ArrayList<>();

    public static GlobalSettings getInstance() {
        return instance;
    }

    public static void setInstance(GlobalSettings instance) {
        GlobalSettings.instance = instance;
    }

    public boolean isReminderEnabled() {
        return isReminderEnabled;
    }

    /**
     * Each setter notifies listeners even when the value does not change.
     */
    public void setReminderEnabled(boolean reminderEnabled) {
        isReminderEnabled = reminderEnabled;
        notifyListeners();
    }

    public int getReminderHourOfDay() {
        return reminderHourOfDay;
    }

    public void setReminderHourOfDay(int reminderHourOfDay) {
        this.reminderHourOfDay = reminderHourOfDay;
        notifyListeners();
    }

    public int getReminderMinutes() {
        return reminderMinutes;
    }

    public void setReminderMinutes(int reminderMinutes) {
        this.reminderMinutes = reminderMinutes;
        notifyListeners();
    }

    public boolean isGoogleFitConnected() {
        return isGoogleFitConnected;
    }

    public void setGoogleFitConnected(boolean googleFitConnected) {
        // The connected and disconnected callbacks fire only on a real change, but
        // onGlobalSettingsUpdated fires on every call. Going from false to true gives
        // onGoogleFitConnected then onGlobalSettingsUpdated; setting true again gives only the
        // second.
        if (googleFitConnected != isGoogleFitConnected) {
            this.isGoogleFitConnected = googleFitConnected;
            if (googleFitConnected) {
                notifyGoogleFitConnected();
            } else {
                notifyGoogleFitDisconnected();
            }
        }

        isGoogleFitConnected = googleFitConnected;
        notifyListeners();
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per change. A listener
     * must not register or unregister from inside a callback, since the list is being iterated and
     * would throw ConcurrentModificationException.
     */
    public void registerListener(OnGlobalSettingsUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(OnGlobalSettingsUpdatedListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        if (listeners != null) {
            for (OnGlobalSettingsUpdatedListener listener : listeners) {
                listener.onGlobalSettingsUpdated();
            }
        }
    }

    private void notifyGoogleFitConnected() {
        if (listeners != null) {
            for (OnGlobalSettingsUpdatedListener listener : listeners) {
                listener.onGoogleFitConnected();
            }
        }
    }

    private void notifyGoogleFitDisconnected() {
        if (listeners != null) {
            for (OnGlobalSettingsUpdatedListener listener : listeners) {
                listener.onGoogleFitDisconnected();
            }
        }
    }

    public static GlobalSettings getDefault() {
        // Because listeners are static, registered listeners get three onGlobalSettingsUpdated
        // calls from these setters, even though this object is not the singleton. Google Fit stays
        // false and the reminder defaults to 18:00.
        GlobalSettings instance = new GlobalSettings();
        instance.setReminderEnabled(true);
        instance.setReminderHourOfDay(DEFAULT_REMINDER_HOUR_OF_DAY);
        instance.setReminderMinutes(DEFAULT_REMINDER_MINUTES);

        return instance;
    }

    public interface OnGlobalSettingsUpdatedListener {
        void onGlobalSettingsUpdated();
        void onGoogleFitConnected();
        void onGoogleFitDisconnected();
    }
}
