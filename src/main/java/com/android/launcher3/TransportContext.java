package com.android.launcher3;

/**
 * Names where a transport's events go; the scheduler hands it back unchanged.
 */
public final class TransportContext {
}
