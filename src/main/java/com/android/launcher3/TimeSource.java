/*
 * Abstract clock returning a time in milliseconds; each subclass chooses the source.
 */
package com.android.launcher3;

public abstract class TimeSource {
    public abstract long currentTimeMillis();
}
