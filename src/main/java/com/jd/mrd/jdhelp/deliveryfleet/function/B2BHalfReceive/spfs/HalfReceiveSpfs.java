/*
 * Keeps string key/value pairs in a private preferences file through one shared instance that
 * every caller reuses.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.spfs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide singleton over the "HalfReceiveSpfs" preferences file. The application Context of
 * the first getInstance call is kept, and later ones are ignored.
 */
public class HalfReceiveSpfs{
    private static HalfReceiveSpfs instance = null;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private String prefsName="HalfReceiveSpfs";

    private HalfReceiveSpfs(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * The inner check under the class lock means two threads making the first call together still
     * construct only one instance.
     */
    public static HalfReceiveSpfs getInstance(Context context) {
        if (instance == null) {
            synchronized (HalfReceiveSpfs.class) {
                if (instance == null) {
                    instance = new HalfReceiveSpfs(context);
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but a following get already sees the new value
        // in memory.
        editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String get(String key) {
        // A missing key returns an empty string, so callers cannot tell an unset key from a stored
        // "".
        return preferences.getString(key,"");
    }

    public void clear2() {
        // Removes every key in this file, including ones not written through put.
        preferences.edit().clear().apply();
    }
}
