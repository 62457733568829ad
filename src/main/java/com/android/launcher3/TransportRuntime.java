/*
 * Holds the five parts a transport runtime is made of, fixed when it is constructed.
 */
package com.android.launcher3;

/**
 * The transport's runtime: two clocks, the scheduler, the uploader and the work initializer.
 */
public final class TransportRuntime {
    public final TimeSource eventClock;
    public final TimeSource uptimeClock;
    public final Scheduler scheduler;
    public final Uploader uploader;
    public final WorkInitializer workInitializer;

    /**
     * Arguments are stored as given with no null check, so each field is exactly what the caller
     * passed.
     */
    public TransportRuntime(TimeSource eventClock, TimeSource uptimeClock, Scheduler scheduler, Uploader uploader, WorkInitializer workInitializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.workInitializer = workInitializer;
    }
}
