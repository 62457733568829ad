package com.android.launcher3;

import android.app.ActivityManager;

import androidx.core.content.ContextCompat;

import projekt.launcher.App;

/**
 * Device traits that turn costly launcher effects off.
 */
public final class LauncherFlags {

    private LauncherFlags() {
    }

    /** A device the system marks as low on memory. */
    public static boolean isLowEndDevice() {
        final ActivityManager am = ContextCompat.getSystemService(App.getInstance(), ActivityManager.class);
        return am != null && am.isLowRamDevice();
    }
}
