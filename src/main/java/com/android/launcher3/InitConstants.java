package com.android.launcher3;

/**
 * Read before the AppContextHolder singleton is made.
 */
public final class InitConstants {
    public static final int initFlag = 1;

    private InitConstants() {}
}
