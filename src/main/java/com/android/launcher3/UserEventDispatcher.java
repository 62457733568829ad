package com.android.launcher3;

import android.util.Log;

/** Logs the user's actions and keeps the times of the current session. */
public class UserEventDispatcher {
    public boolean sessionActive;
    public long containerStartMillis;
    public long sessionStartMillis;

    public void logActionCommand(int command, int srcContainerType, int dstContainerType) {
        Log.d("UserEvent", "action command=" + command + " src=" + srcContainerType
                + " dst=" + dstContainerType);
    }
}
