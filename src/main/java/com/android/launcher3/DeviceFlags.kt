package com.android.launcher3

import android.os.Build

/** Facts about the device the launcher runs on. */
object DeviceFlags {
    /** Whether the system has the notification-access screen (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS). */
    @JvmField
    val LISTENER_SETTINGS_AVAILABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
}
