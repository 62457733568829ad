package com.android.launcher3;

/**
 * The options of a ConfigMessage; an unset field reads as the default instance.
 */
public final class ConfigOptions {
    private static final ConfigOptions DEFAULT_INSTANCE = new ConfigOptions();

    public static ConfigOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
