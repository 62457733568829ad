package com.android.launcher3;

/**
 * Uploads a transport's events; a later try is handed to its work scheduler.
 */
public final class Uploader {
    public final Scheduler workScheduler;

    public Uploader(Scheduler workScheduler) {
        this.workScheduler = workScheduler;
    }
}
