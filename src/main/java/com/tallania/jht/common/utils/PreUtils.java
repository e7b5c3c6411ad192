package com.tallania.jht.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallania.jht.common.app.MyApp;

/**
 * The app's saved settings and session (tokens, user id, phone, profile fields), kept in one
 * SharedPreferences file opened with the application context, so callers pass no Context.
 */
public class PreUtils {

    private static final String PREFS_NAME = "config";

    private static SharedPreferences getPreferences() {
        // Android caches the instance per file name, so opening it on every call is cheap.
        return MyApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        // A key saved with another type throws ClassCastException.
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes the file in the background.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Reads a token saved with putString (the short-lived "authToken" that TokenUtil refreshes);
     * tokens are stored as plain strings, so this is the same read as getString.
     */
    public static String getTokenString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * Throws ClassCastException when the key was saved as a String.
     */
    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // A key saved with another type throws ClassCastException.
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
