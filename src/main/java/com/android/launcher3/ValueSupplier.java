package com.android.launcher3;

/**
 * Hands out a value on each call to {@link #get()}.
 */
public interface ValueSupplier<T> {
    T get();
}
