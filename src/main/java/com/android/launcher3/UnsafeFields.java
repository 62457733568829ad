/*
 * Obtains the Unsafe singleton once, when the class loads, by reading its private static field
 * reflectively.
 */
package com.android.launcher3;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Reads and writes object fields by their offset (Unsafe.objectFieldOffset).
 */
final class UnsafeFields {
    static final Unsafe UNSAFE = load();

    private UnsafeFields() {}

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // The exception escapes the static initializer, so the first use of this class throws
            // ExceptionInInitializerError.
            throw new IllegalStateException(e);
        }
    }
}
