package com.android.launcher3;

/**
 * Schedules an upload for a transport context; attempt counts the tries so far.
 */
public interface Scheduler {
    void schedule(TransportContext context, int attempt);
}
