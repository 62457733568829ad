package com.android.launcher3;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ConfigBuilder extends GeneratedMessageLite.Builder<ConfigMessage, ConfigBuilder>
        implements MessageLiteOrBuilder {
    public ConfigBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ConfigBuilder(EmptyMarker marker) {
        super(ConfigMessage.getDefaultInstance());
    }
}
