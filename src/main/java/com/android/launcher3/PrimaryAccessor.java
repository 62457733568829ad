package com.android.launcher3;

import static com.android.launcher3.UnsafeFields.UNSAFE;

/**
 * Reaches {@link ProtoList} fields by offset.
 */
final class PrimaryAccessor extends OffsetAccessor {
    /** Appends other's list to obj's, copying obj's first when it can no longer change. */
    @Override
    @SuppressWarnings("unchecked")
    public <L> void mergeListsAt(Object obj, Object other, long offset) {
        ProtoList<L> mine = (ProtoList<L>) UNSAFE.getObject(obj, offset);
        ProtoList<L> theirs = (ProtoList<L>) UNSAFE.getObject(other, offset);
        if (theirs.isEmpty()) {
            return;
        }
        if (!mine.isModifiable()) {
            mine = mine.mutableCopyWithCapacity(mine.size() + theirs.size());
        }
        mine.addAll(theirs);
        UNSAFE.putObject(obj, offset, mine);
    }

    /** Freezes obj's list. */
    @Override
    public void makeImmutableListAt(Object obj, long offset) {
        ((ProtoList<?>) UNSAFE.getObject(obj, offset)).makeImmutable();
    }
}
