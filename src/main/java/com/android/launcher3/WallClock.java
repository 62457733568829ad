/*
 * Time source backed by System.currentTimeMillis, the system wall clock.
 */
package com.android.launcher3;

public class WallClock extends TimeSource {
    @Override public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
