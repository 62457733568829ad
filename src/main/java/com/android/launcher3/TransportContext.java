package com.android.launcher3;

/**
 * Names the backend a transport's events go to.
 */
public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
