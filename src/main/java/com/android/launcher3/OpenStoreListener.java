/*
 * Opens the store page of the launcher's own package on any button click of the dialog.
 */
package com.android.launcher3;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens the app's page in the store. */
public final class OpenStoreListener implements DialogInterface.OnClickListener {
    public final Launcher launcher;

    public OpenStoreListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The link ends in the running package name, so it always points at this app's own
        // listing.
        launcher.startActivitySafely(null, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=" + launcher.getPackageName())), null);
    }
}
