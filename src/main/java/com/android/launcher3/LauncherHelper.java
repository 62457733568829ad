package com.android.launcher3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;

import java.util.ArrayList;

public final class LauncherHelper {
    /** The launchable activities of the current user. */
    public static ArrayList<LauncherActivityInfo> getActivityList(Context context) {
        return new ArrayList<>(context.getSystemService(LauncherApps.class)
                .getActivityList(null, Process.myUserHandle()));
    }

    /** The system's animator duration scale as a whole number (0 turns animations off). */
    public static int getAnimationScale() {
        return (int) ValueAnimator.getDurationScale();
    }
}
