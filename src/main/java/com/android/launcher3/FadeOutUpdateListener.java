package com.android.launcher3;

/** Hides the launcher's lock indicator as the fade-out runs from 1 to 0: the same update. */
public final class FadeOutUpdateListener extends FadeInUpdateListener {
    public FadeOutUpdateListener(WorkspaceLock lock, Launcher launcher) {
        super(lock, launcher);
    }
}
