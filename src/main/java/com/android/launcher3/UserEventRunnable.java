/*
 * When run after the launcher has been resumed, logs action command 7 for the current state's
 * container type. It then marks the event session active and stamps both start times with the
 * uptime clock. Otherwise it does nothing.
 */
package com.android.launcher3;

import android.os.SystemClock;

public final class UserEventRunnable implements Runnable {

    public final Launcher launcher;

    @Override
    public final void run() {
        if (launcher.hasBeenResumed()) {
            launcher.getUserEventDispatcher().logActionCommand(7, launcher.stateManager.currentState.containerType, -1);
            UserEventDispatcher userEventDispatcher = launcher.getUserEventDispatcher();
            userEventDispatcher.sessionActive = true;
            userEventDispatcher.containerStartMillis = SystemClock.uptimeMillis();
            userEventDispatcher.sessionStartMillis = SystemClock.uptimeMillis();
        }
    }

    public UserEventRunnable(Launcher launcher) {
        this.launcher = launcher;
    }
}
