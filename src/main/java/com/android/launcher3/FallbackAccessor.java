package com.android.launcher3;

import static com.android.launcher3.UnsafeFields.UNSAFE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Reaches plain {@link List} fields by offset; unmodifiable ones are the JDK's wrappers.
 */
final class FallbackAccessor extends OffsetAccessor {
    private static final Set<Class<?>> UNMODIFIABLE = Set.of(
            Collections.emptyList().getClass(),
            Collections.unmodifiableList(new ArrayList<>()).getClass(),
            Collections.unmodifiableList(new LinkedList<>()).getClass());

    /** Appends other's list to obj's, copying obj's first when it cannot change. */
    @Override
    @SuppressWarnings("unchecked")
    public <L> void mergeListsAt(Object obj, Object other, long offset) {
        List<L> mine = (List<L>) UNSAFE.getObject(obj, offset);
        List<L> theirs = (List<L>) UNSAFE.getObject(other, offset);
        if (theirs.isEmpty()) {
            return;
        }
        if (UNMODIFIABLE.contains(mine.getClass())) {
            mine = new ArrayList<>(mine);
        }
        mine.addAll(theirs);
        UNSAFE.putObject(obj, offset, mine);
    }

    /** Replaces obj's list by an unmodifiable view of it. */
    @Override
    public void makeImmutableListAt(Object obj, long offset) {
        List<?> list = (List<?>) UNSAFE.getObject(obj, offset);
        if (!UNMODIFIABLE.contains(list.getClass())) {
            UNSAFE.putObject(obj, offset, Collections.unmodifiableList(list));
        }
    }
}
