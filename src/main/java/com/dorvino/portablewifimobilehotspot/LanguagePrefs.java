/*
 * Reads string settings from the default shared preferences. Each call looks the preferences up
 * afresh, so no state is held between calls.
 */
package com.dorvino.portablewifimobilehotspot;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's saved settings, kept in its default shared preferences.
 */
public class LanguagePrefs {

    /** Returns the value stored under key, or "" where nothing is stored. */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
