package com.android.launcher3;

/**
 * A value that may be absent; FlagsContext only passes its supplier on.
 */
public final class OptionalValue<T> {
}
