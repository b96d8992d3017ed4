/*
 * Reads and writes single boolean or string values, opening the named private SharedPreferences
 * file on every call.
 */
package com.tellevan.netspeedtest.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Values in the SharedPreferences file named by the caller. */
public class PrefsUtils {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean get(Context context, String file, String key, boolean defValue) {
        // defValue comes back when the key is absent; a key stored with the other type throws
        // ClassCastException.
        return prefs(context, file).getBoolean(key, defValue);
    }

    public static String get(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    public static void put(Context context, String file, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after the put already sees the new value.
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }
}
