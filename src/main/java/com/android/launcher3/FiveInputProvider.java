package com.android.launcher3;

public final class FiveInputProvider implements ValueSupplier {
    public final ValueSupplier<TimeSource> eventClockProvider;
    public final ValueSupplier<TimeSource> uptimeClockProvider;
    public final ValueSupplier<Scheduler> schedulerProvider;
    public final ValueSupplier<Uploader> uploaderProvider;
    public final ValueSupplier<WorkInitializer> workInitializerProvider;

    @Override
    public final Object get() {
        return new TransportRuntime(this.eventClockProvider.get(), this.uptimeClockProvider.get(), this.schedulerProvider.get(), this.uploaderProvider.get(), this.workInitializerProvider.get());
    }

    public FiveInputProvider(ValueSupplier<TimeSource> eventClockProvider, ValueSupplier<TimeSource> uptimeClockProvider, ValueSupplier<Scheduler> schedulerProvider, ValueSupplier<Uploader> uploaderProvider, ValueSupplier<WorkInitializer> workInitializerProvider) {
        this.eventClockProvider = eventClockProvider;
        this.uptimeClockProvider = uptimeClockProvider;
        this.schedulerProvider = schedulerProvider;
        this.uploaderProvider = uploaderProvider;
        this.workInitializerProvider = workInitializerProvider;
    }
}
