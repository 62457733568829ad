package com.android.launcher3;

public final class ConfigBuilder extends ProtoBuilder<ConfigProto, ConfigBuilder> implements ProtoMessageView {
    public ConfigBuilder() {
        super(ConfigProto.getDefaultInstance());
    }

    public ConfigBuilder(ConstructorMarker marker) {
        super(ConfigProto.getDefaultInstance());
    }
}
