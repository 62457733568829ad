/*
 * Asks the uploader's work scheduler to run the transport context again with the attempt number
 * one higher, as a critical section that returns nothing.
 */
package com.android.launcher3;

public final class RescheduleTask implements CriticalSectionGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attemptNumber;

    @Override
    public final Object execute() {
        // Attempt 2 schedules attempt 3; the count is not capped here.
        this.uploader.workScheduler.schedule(this.transportContext, this.attemptNumber + 1);
        return null;
    }

    public RescheduleTask(Uploader uploader, TransportContext transportContext, int attemptNumber) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
    }
}
