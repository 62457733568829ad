package com.android.launcher3;

/**
 * Work that must run inside a guarded section.
 */
public interface CriticalSectionGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
