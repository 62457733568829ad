/*
 * Builds a new TransportRuntime from five providers on each call to get, pulling one value from
 * each in constructor order.
 */
package com.android.launcher3;

import javax.inject.Provider;

public final class TransportRuntimeProvider implements Provider {
    public final Provider<TimeSource> eventClockProvider;
    public final Provider<TimeSource> uptimeClockProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Uploader> uploaderProvider;
    public final Provider<WorkInitializer> workInitializerProvider;

    /**
     * Implements the raw Provider type, so callers get an Object and must cast it to
     * TransportRuntime.
     */
    @Override
    public final Object get() {
        // Each call asks every provider again, so whether two runtimes share a clock, scheduler or
        // uploader depends on what those providers return.
        return new TransportRuntime(this.eventClockProvider.get(), this.uptimeClockProvider.get(), this.schedulerProvider.get(), this.uploaderProvider.get(), this.workInitializerProvider.get());
    }

    public TransportRuntimeProvider(Provider<TimeSource> eventClockProvider, Provider<TimeSource> uptimeClockProvider, Provider<Scheduler> schedulerProvider, Provider<Uploader> uploaderProvider, Provider<WorkInitializer> workInitializerProvider) {
        this.eventClockProvider = eventClockProvider;
        this.uptimeClockProvider = uptimeClockProvider;
        this.schedulerProvider = schedulerProvider;
        this.uploaderProvider = uploaderProvider;
        this.workInitializerProvider = workInitializerProvider;
    }
}
