/*
 * Scheduled task that wraps a Runnable, passing its delay and owning queue up to ScheduledTask.
 */
package com.android.launcher3;

public final class RunnableTask extends ScheduledTask {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long delay, TaskQueue taskQueue) {
        super(delay, taskQueue);
        this.runnable = runnable;
    }

    @Override public void run() {
        // The finally block calls afterTask even when the runnable throws, so the queue hears
        // about every run.
        try {
            runnable.run();
        } finally {
            taskQueue.afterTask();
        }
    }

    /**
     * Debug text built from the runnable's simple class name, its hex address, the submission time
     * and the queue.
     */
    @Override public String toString() {
        return new StringBuilder("Task[")
                .append(Utilities.simpleClassName(runnable))
                .append('@')
                .append(Utilities.hexAddress(runnable))
                .append(", ")
                .append(submissionTime)
                .append(", ")
                .append(taskQueue)
                .append(']')
                .toString();
    }
}
