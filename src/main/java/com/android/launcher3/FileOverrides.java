package com.android.launcher3;

/**
 * Flag overrides read from a file in hermetic runs; FlagsContext only passes them on.
 */
public final class FileOverrides {
}
