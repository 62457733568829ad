/*
 * An empty class with no members, passed to ConfigBuilder's second constructor.
 */
package com.android.launcher3;

public final class EmptyMarker {}
