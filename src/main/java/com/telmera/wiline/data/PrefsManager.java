/*
 * Reads and writes single values in the private "Wiline_pref" SharedPreferences file through a
 * lazily created shared instance. putValue picks the typed setter from the runtime class of the
 * value, and getValue picks the typed getter from the runtime class of the default. A key must
 * therefore be read with a default of the same type it was written with.
 */
package com.telmera.wiline.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static PrefsManager instance = null;

    private PrefsManager() {

    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    /**
     * Types other than the five listed are stored as strings via toString, so a Double 1.5 is
     * saved as "1.5"; a null value reaches toString and throws.
     */
    public void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Wiline_pref", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // commit writes to disk synchronously before returning, so the value is persisted once
        // this method ends.
        editor.commit();
    }

    /**
     * The default alone decides which getter runs, so a null default or one of another type
     * returns null; reading a key stored under a different type makes SharedPreferences throw
     * ClassCastException.
     */
    public Object getValue(Context context, String key, Object defValue) {
        SharedPreferences prefs = context.getSharedPreferences("Wiline_pref", Context.MODE_PRIVATE);
        if (defValue instanceof String) {
            return prefs.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return prefs.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return prefs.getLong(key, (Long) defValue);
        } else {
            // Type of the default value not supported by SharedPreferences
            return null;
        }
    }
}
