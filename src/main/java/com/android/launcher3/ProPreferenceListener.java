/*
 * Preference click handler that opens a dialog with three buttons: a store purchase button, cancel
 * (which just dismisses), and a refresh button. Each non-cancel button has its own listener built
 * around the same activity.
 */
package com.android.launcher3;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import projekt.launcher.R;

public final class ProPreferenceListener implements Preference.OnPreferenceClickListener {
    public final Activity activity;

    public ProPreferenceListener(Activity activity) {
        this.activity = activity;
    }

    @Override public final boolean onPreferenceClick(Preference preference) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.pro_title);
        builder.setMessage(R.string.pro_title_description);
        builder.setPositiveButton(R.string.play_store, new PurchaseClickListener(activity))
                .setNegativeButton(android.R.string.cancel, DialogButtonListeners.DISMISS)
                .setNeutralButton(R.string.pro_title_refresh, new RefreshClickListener(activity))
                .show();
        // Returning false reports the click as not consumed, so the preference's default click
        // handling still runs.
        return false;
    }
}
