package com.android.launcher3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages. A message answers {@link #dynamicMethod} by number:
 * 1 is-initialized, 3 schema, 4 new mutable instance, 5 new builder, 6 default instance.
 */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends ProtoBuilder<M, B>> {
    static final int NEW_MUTABLE_INSTANCE = 4;
    static final int NEW_BUILDER = 5;

    private static final Map<Class<?>, ProtoMessage<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        return (B) dynamicMethod(NEW_BUILDER, null, null);
    }

    /** A modifiable copy with room to grow. */
    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    public static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }
}
