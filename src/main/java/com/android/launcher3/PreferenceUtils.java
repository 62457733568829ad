package com.android.launcher3;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import projekt.launcher.App;

/**
 * The pro check of the settings screens.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /**
     * Leaves preference alone when purchased; otherwise locks it: a change is refused so the
     * stored value stays, and a click opens the pro dialog on host.
     */
    public static void configurePreference(Activity host, @Nullable Preference preference,
            boolean purchased) {
        if (preference == null || purchased) {
            return;
        }
        preference.setOnPreferenceChangeListener((p, newValue) -> false);
        preference.setOnPreferenceClickListener(new ProPreferenceListener(host));
    }

    /** The purchase state PaymentManager holds. */
    public static int getCurrentMode() {
        return App.paymentManager.getPurchaseState();
    }
}
