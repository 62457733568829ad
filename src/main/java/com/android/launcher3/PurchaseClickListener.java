/*
 * Handles the purchase button of a dialog. Offline, it only shows a toast. After two earlier
 * clicks it shows a warning dialog whose continue button hands off to ContinueClickListener.
 * Otherwise it starts the purchase through App.paymentManager. Each normal return bumps a stored
 * attempt counter.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.App;
import projekt.launcher.R;

public final class PurchaseClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!AppUtils.isConnected(this.activity)) {
            Toast.makeText(this.activity, R.string.iap_no_connection, Toast.LENGTH_SHORT).show();
        } else if (App.launcherPrefs.prefs.getInt("purchase_attempts", 0) > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.iap_bug_title);
            builder.setMessage(R.string.iap_bug_text);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.dialog_continue, new ContinueClickListener(this.activity));
            builder.setNegativeButton(android.R.string.cancel, DialogButtonListeners.DISMISS);
            builder.create().show();
        } else {
            PaymentManager paymentManager = App.paymentManager;
            if (paymentManager != null) {
                paymentManager.startPurchase(this.activity);
            } else {
                // Throws the Kotlin uninitialized-property error, so the throw null after it never
                // runs.
                Intrinsics.throwUninitializedProperty("paymentManager");
                throw null;
            }
        }
        // Runs after the toast and the warning too, so the count tracks clicks rather than
        // completed purchases.
        App.launcherPrefs.prefs.edit().putInt("purchase_attempts", App.launcherPrefs.prefs.getInt("purchase_attempts", 0) + 1).apply();
    }

    public PurchaseClickListener(Activity activity) {
        this.activity = activity;
    }
}
