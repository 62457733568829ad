/*
 * Wraps an ArrayList and checks a one-way flag before each write.
 */
package com.android.launcher3;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * A repeated field's list: modifiable until {@link #makeImmutable()}, then changes throw.
 */
public class ProtoList<E> extends AbstractList<E> implements RandomAccess {
    private final ArrayList<E> items;
    /**
     * Starts true, and only makeImmutable changes it, to false; nothing sets it back, while copies
     * start modifiable again.
     */
    private boolean modifiable = true;

    public ProtoList() {
        this(new ArrayList<>());
    }

    private ProtoList(ArrayList<E> items) {
        this.items = items;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public void makeImmutable() {
        modifiable = false;
    }

    public ProtoList<E> mutableCopyWithCapacity(int capacity) {
        // Capacity is never below the current size: asking 3 with 5 items gives 5. The copy holds
        // the same element references.
        ArrayList<E> copy = new ArrayList<>(Math.max(capacity, items.size()));
        copy.addAll(items);
        return new ProtoList<>(copy);
    }

    @Override public E get(int index) {
        return items.get(index);
    }

    @Override public int size() {
        return items.size();
    }

    @Override public E set(int index, E element) {
        checkModifiable();
        return items.set(index, element);
    }

    @Override public void add(int index, E element) {
        checkModifiable();
        items.add(index, element);
        // Bumping modCount makes iterators opened before this structural change fail fast.
        modCount++;
    }

    @Override public E remove(int index) {
        checkModifiable();
        modCount++;
        return items.remove(index);
    }

    /**
     * Reads still work after freezing; inherited add, addAll and clear route through set, add or
     * remove and throw here too.
     */
    private void checkModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }
}
