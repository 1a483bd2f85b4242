/*
 * Holds logging hooks whose append methods both ignore their text.
 */
package com.ixmetia.patientapp.utils;

public class TestLog {

    private static final String LOG_FILE_PATH = "sdcard/ixmetia_log.txt";

    public static void appendLog(String text) {
    }

    public static void appendNewLog(String text) {
    }
}
