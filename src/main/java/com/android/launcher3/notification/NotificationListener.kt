package com.android.launcher3.notification

import android.service.notification.NotificationListenerService

/**
 * The launcher's notification listener. The user grants it notification access in the system's
 * listener settings, which is what the notification-dots preference checks for.
 */
class NotificationListener : NotificationListenerService()
