/*
 * Acts on a click in the lock dialog by its kind: 0 switches the workspace lock off, and any other
 * value opens the overview customization settings screen.
 */
package com.android.launcher3;

import android.content.DialogInterface;
import android.content.Intent;

import projekt.launcher.R;
import projekt.launcher.SettingsActivity;

/** The lock dialog's buttons: kind 0 turns the desktop lock off, kind 1 opens its setting. */
public final class LockDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Launcher launcher;

    public LockDialogListener(int kind, Launcher launcher) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read, so the listener's kind alone decides the action,
        // whichever button was pressed.
        if (kind == 0) {
            WorkspaceLock.of(launcher).setLockEnabled(false);
        } else {
            launcher.startActivity(new Intent(launcher, SettingsActivity.class)
                    .putExtra(SettingsActivity.EXTRA_SCREEN, R.id.overviewCustomizationFragment));
        }
    }
}
