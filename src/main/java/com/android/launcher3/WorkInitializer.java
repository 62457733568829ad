package com.android.launcher3;

/**
 * Sets up the transport's scheduled work; TransportRuntime only holds it.
 */
public interface WorkInitializer {
}
