package com.android.launcher3;

public final class IndexedFragmentTask implements CriticalSectionGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attemptNumber;

    @Override
    public final Object execute() {
        Uploader uploader = this.uploader;
        uploader.workScheduler.schedule(this.transportContext, this.attemptNumber + 1);
        return null;
    }

    public IndexedFragmentTask(Uploader uploader, TransportContext transportContext, int attemptNumber) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
    }
}
