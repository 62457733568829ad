package com.android.launcher3;

import projekt.launcher.App;

/** The desktop lock: the "pref_desktop_lock" switch of the overview customization screen. */
public class WorkspaceLock {
    public static final String KEY = "pref_desktop_lock";

    public static WorkspaceLock of(Launcher launcher) {
        return new WorkspaceLock();
    }

    public boolean isLockEnabled() {
        return App.launcherPrefs.prefs.getBoolean(KEY, false);
    }

    public void setLockEnabled(boolean enabled) {
        App.launcherPrefs.prefs.edit().putBoolean(KEY, enabled).apply();
    }
}
