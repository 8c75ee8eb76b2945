/*
 * Holds one private SharedPreferences file in a static field that init sets; getInt and applyInt
 * read and write int keys through that field.
 */
package com.midemex.agreement_library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to one named SharedPreferences file; init must run before the getters.
 */
public class SharedPreferencesHelper {

    private static SharedPreferences sharedPreferences;

    public static void init(Context context, String fileName) {
        // The application context is used so the static field never holds on to an activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void applyInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
