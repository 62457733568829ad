/*
 * Posts tasks to a handler on the main looper, so they run later on the main thread in post order.
 */
package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
