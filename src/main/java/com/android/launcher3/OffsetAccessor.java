/*
 * Declares merging two lists and freezing a list, each found at an offset within an object, with
 * two shared instances.
 */
package com.android.launcher3;

public abstract class OffsetAccessor {
    public static final OffsetAccessor ACCESSOR = new PrimaryAccessor();
    public static final OffsetAccessor FALLBACK_ACCESSOR = new FallbackAccessor();

    public abstract <L> void mergeListsAt(Object obj, Object other, long offset);

    public abstract void makeImmutableListAt(Object obj, long offset);
}
