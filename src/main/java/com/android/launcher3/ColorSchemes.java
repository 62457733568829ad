package com.android.launcher3;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * The colour scheme choice for the search bar and drawer.
 */
public final class ColorSchemes {

    /** Declaration order is the order LauncherPrefs maps to colours. */
    public enum Scheme {
        DEFAULT, DARK, BLACK, TRANSPARENT
    }

    private ColorSchemes() {
    }

    public static int getDefaultScrollIndicatorColor(Context ctx) {
        return Themes.getColor(ctx, android.R.attr.colorAccent);
    }

    /** The stored choice ("default", "dark", "black" or "transparent"); DEFAULT when unset. */
    public static Scheme getColorScheme(Context ctx) {
        final String choice = PreferenceManager.getDefaultSharedPreferences(ctx)
                .getString("pref_color_scheme", "default");
        for (Scheme scheme : Scheme.values()) {
            if (scheme.name().equalsIgnoreCase(choice)) {
                return scheme;
            }
        }
        return Scheme.DEFAULT;
    }
}
