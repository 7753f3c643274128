/*
 * Wraps one private preferences file in static typed getters and setters, so screens pass values
 * to each other by key. Writes use apply(), which updates the in-memory copy at once and writes to
 * disk in the background, so a screen started right after a save reads the new value.
 */
package com.ixlefen.letter.text.message.sticker.maker.SharedPref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and the texts handed between screens, all in one preferences file.
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "emoji_letter_maker";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static void save(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    /**
     * The default is returned only when the key is missing; a key stored with a different type
     * makes the getter throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return get(context).getString(key, defValue);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return get(context).getFloat(key, defValue);
    }
}
