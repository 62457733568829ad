package com.android.launcher3;

/**
 * The stores of settings values; AppModule hands out {@link #longStore}.
 */
public final class Settings {
    public static final Store<Long> longStore = new Store<>(0L);

    private Settings() {}
}
