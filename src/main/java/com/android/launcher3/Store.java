package com.android.launcher3;

/**
 * Holds one current value, which {@link #set} replaces and every read sees at once.
 */
public final class Store<T> {
    private volatile T value;

    public Store(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
