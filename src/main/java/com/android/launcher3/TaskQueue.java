package com.android.launcher3;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one after another on an executor, earliest due first: the next one is handed
 * over only when the running one reports {@link #afterTask()}.
 */
public final class TaskQueue {
    private final Executor executor;
    private final PriorityQueue<ScheduledTask> pending =
            new PriorityQueue<>(Comparator.comparingLong(task -> task.submissionTime));
    private boolean running;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void add(ScheduledTask task) {
        ScheduledTask next;
        synchronized (this) {
            pending.add(task);
            if (running) {
                return;
            }
            running = true;
            next = pending.poll();
        }
        executor.execute(next);
    }

    /** Called by each task when it is done, whether or not it threw. */
    public void afterTask() {
        ScheduledTask next;
        synchronized (this) {
            next = pending.poll();
            running = next != null;
        }
        if (next != null) {
            executor.execute(next);
        }
    }
}
