package com.android.launcher3;

public final class FiveInputProvider implements InstanceProvider {
    public final InstanceProvider<Clock> eventClockProvider;
    public final InstanceProvider<Clock> uptimeClockProvider;
    public final InstanceProvider<Scheduler> schedulerProvider;
    public final InstanceProvider<Uploader> uploaderProvider;
    public final InstanceProvider<WorkInitializer> workInitializerProvider;

    @Override
    public final Object get() {
        return new TransportRuntime(this.eventClockProvider.get(), this.uptimeClockProvider.get(), this.schedulerProvider.get(), this.uploaderProvider.get(), this.workInitializerProvider.get());
    }

    public FiveInputProvider(InstanceProvider<Clock> eventClockProvider, InstanceProvider<Clock> uptimeClockProvider, InstanceProvider<Scheduler> schedulerProvider, InstanceProvider<Uploader> uploaderProvider, InstanceProvider<WorkInitializer> workInitializerProvider) {
        this.eventClockProvider = eventClockProvider;
        this.uptimeClockProvider = uptimeClockProvider;
        this.schedulerProvider = schedulerProvider;
        this.uploaderProvider = uploaderProvider;
        this.workInitializerProvider = workInitializerProvider;
    }
}
