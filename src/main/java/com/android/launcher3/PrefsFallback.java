package com.android.launcher3;

import android.content.SharedPreferences;

/**
 * Fallbacks for stored settings that cannot be read as they are.
 */
public final class PrefsFallback {

    private PrefsFallback() {
    }

    /** Removes key, so its next read gives the default (editorName is only the caller's label). */
    public static void resetPref(SharedPreferences prefs, String editorName, String key) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
}
