package com.android.launcher3;

/**
 * Builds a message of the default instance's type on a fresh mutable instance.
 */
public abstract class ProtoBuilder<M extends ProtoMessage<M, B>, B extends ProtoBuilder<M, B>> {
    public final M instance;

    @SuppressWarnings("unchecked")
    protected ProtoBuilder(M defaultInstance) {
        this.instance = (M) defaultInstance.dynamicMethod(ProtoMessage.NEW_MUTABLE_INSTANCE, null, null);
    }
}
