package com.android.launcher3;

/**
 * One entry of a ConfigMessage's repeated items.
 */
public final class ConfigItem {
}
