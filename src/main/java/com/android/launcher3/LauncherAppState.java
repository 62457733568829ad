package com.android.launcher3;

import android.content.Context;

import projekt.launcher.App;

/** Process-wide launcher state: the default grid and the running launcher. */
public class LauncherAppState {
    private static LauncherAppState instance;

    /** The running launcher, or null while none is. */
    public Launcher launcher;
    private final Context app;
    private final InvariantDeviceProfile invariantDeviceProfile;

    private LauncherAppState(Context app) {
        this.app = app;
        invariantDeviceProfile = new InvariantDeviceProfile(app);
    }

    public static LauncherAppState getInstance() {
        if (getInstanceNoCreate() == null) {
            instance = new LauncherAppState(App.getInstance());
        }
        return instance;
    }

    /**
     * The instance if one was created, else null. It belongs to one application object, so a
     * new one (as a test runtime makes per test) starts without a launcher.
     */
    public static LauncherAppState getInstanceNoCreate() {
        return instance != null && instance.app == App.getInstance() ? instance : null;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return invariantDeviceProfile;
    }
}
