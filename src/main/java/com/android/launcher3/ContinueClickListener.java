/*
 * A dialog button that starts a purchase through App.paymentManager for the held activity. It does
 * this for whichever button id it is given.
 */
package com.android.launcher3;

import android.app.Activity;
import android.content.DialogInterface;

import projekt.launcher.App;

/**
 * The trouble dialog's continue button: goes on to the purchase.
 */
public final class ContinueClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ContinueClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button id are not used. Only the activity is passed on.
        App.paymentManager.startPurchase(activity);
    }
}
