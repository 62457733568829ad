package com.android.launcher3;

/**
 * A task of a {@link TaskQueue}, due {@code delay} ms after it was made.
 */
public abstract class ScheduledTask implements Runnable {
    /** When the task is due to run, in System.currentTimeMillis() time. */
    public final long submissionTime;
    public final TaskQueue taskQueue;

    protected ScheduledTask(long delay, TaskQueue taskQueue) {
        this.submissionTime = System.currentTimeMillis() + delay;
        this.taskQueue = taskQueue;
    }
}
