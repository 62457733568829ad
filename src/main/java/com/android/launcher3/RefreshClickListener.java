package com.android.launcher3;

import android.app.Activity;
import android.content.DialogInterface;

import projekt.launcher.App;

/**
 * The pro dialog's refresh button: asks PaymentManager for the purchase state again, and
 * recreates the screen when it is now purchased so its tweaks unlock.
 */
public final class RefreshClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RefreshClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.paymentManager.refresh();
        if (App.paymentManager.isPurchased()) {
            activity.recreate();
        }
    }
}
