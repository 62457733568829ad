package com.android.launcher3;

/**
 * Describes a message's fields: its default instance, the encoded field info and the objects
 * (names, message classes) that info refers to.
 */
public final class MessageSchemaInfo {
    public final ProtoMessageView defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(ProtoMessageView defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
