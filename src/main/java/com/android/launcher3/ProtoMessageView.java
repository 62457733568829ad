package com.android.launcher3;

/**
 * A read view of a proto message: a message itself or its builder.
 */
public interface ProtoMessageView {
}
