package com.android.launcher3;

import static com.android.launcher3.UnsafeFields.UNSAFE;

import com.google.protobuf.Internal;

/**
 * Reaches protobuf's {@link Internal.ProtobufList} fields by offset.
 */
final class PrimaryAccessor extends OffsetAccessor {
    /** Appends other's list to obj's, copying obj's first when it can no longer change. */
    @Override
    @SuppressWarnings("unchecked")
    public <L> void mergeListsAt(Object obj, Object other, long offset) {
        Internal.ProtobufList<L> mine = (Internal.ProtobufList<L>) UNSAFE.getObject(obj, offset);
        Internal.ProtobufList<L> theirs = (Internal.ProtobufList<L>) UNSAFE.getObject(other, offset);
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
        ((Internal.ProtobufList<?>) UNSAFE.getObject(obj, offset)).makeImmutable();
    }
}
