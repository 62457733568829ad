package com.android.launcher3;

/**
 * Purchase state values as the settings screens compare them.
 */
public final class LauncherModes {
    /** The purchased state (PaymentManager.PURCHASED). */
    public static final String REFERENCE_MODE = String.valueOf(PaymentManager.PURCHASED);

    private LauncherModes() {
    }
}
