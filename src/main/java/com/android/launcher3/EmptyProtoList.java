package com.android.launcher3;

/**
 * The shared empty list every repeated field starts with; it cannot be changed.
 */
public final class EmptyProtoList {
    public static final ProtoList<Object> EMPTY = new ProtoList<>();

    static {
        EMPTY.makeImmutable();
    }

    private EmptyProtoList() {}
}
