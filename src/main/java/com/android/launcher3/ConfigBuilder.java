/*
 * Builder for ConfigMessage; both constructors start from the message's shared default instance,
 * and the marker argument is ignored.
 */
package com.android.launcher3;

public final class ConfigBuilder extends ProtoBuilder<ConfigMessage, ConfigBuilder> implements ProtoMessageView {
    public ConfigBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ConfigBuilder(EmptyMarker marker) {
        super(ConfigMessage.getDefaultInstance());
    }
}
