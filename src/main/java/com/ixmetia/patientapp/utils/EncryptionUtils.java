/*
 * Stores a byte key in Preferences as Gson JSON text and reads it back. getEncryptionKey creates a
 * 64-byte key from SecureRandom and saves it only when no key is stored. Later calls decode the
 * saved JSON and return those same bytes.
 */
package com.ixmetia.patientapp.utils;

import com.google.gson.Gson;

import java.security.SecureRandom;

public class EncryptionUtils {

    public static void saveEncryptionKey(Preferences preferences, byte[] encryptionKey) {
        Gson gson = new Gson();
        String key = gson.toJson(encryptionKey);
        preferences.saveEncryptionKey(key);
    }

    public static byte[] getEncryptionKey(Preferences preferences) {
        String key = preferences.getEncryptionKey();
        byte[] encryptionKey;
        if (key == null) {
            encryptionKey = new byte[64];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(encryptionKey);
            saveEncryptionKey(preferences, encryptionKey);
        } else {
            Gson gson = new Gson();
            encryptionKey = gson.fromJson(key, byte[].class);
        }
        return encryptionKey;
    }
}
