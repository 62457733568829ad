/*
 * Holds a configuration message in protobuf-lite style. A shared default instance is registered
 * when the class loads. dynamicMethod hands back a builder, a new instance, the schema or the
 * default, depending on the request code. Static mutators either set presence bits or copy the
 * item list before writing to it. Presence of optional fields is tracked by bits in bitField
 * rather than by null checks.
 */
package com.android.launcher3;

import java.util.List;

public final class ConfigMessage extends ProtoMessage<ConfigMessage, ConfigBuilder> implements ProtoMessageView {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int bitField;
    private ConfigOptions options_;
    private int priority_;
    private String label_ = "";
    private boolean enabled_;
    private boolean hidden_;
    private boolean flagged_;
    private boolean unusedFlag_;
    private ProtoList<ConfigItem> items_ = (ProtoList<ConfigItem>) (ProtoList) EmptyProtoList.EMPTY;

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The request code is shifted down by one: codes 1, 3, 4, 5 and 6 yield the byte 1, the
        // schema info, a new message, a new builder and the default instance; any other code
        // yields null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ConfigBuilder(null);
                }
                return new ConfigMessage();
            }
            Object[] objArr = {"", "", "", "", ConfigItem.class, "", "", "", "", ""};
            ConfigMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getLabel() {
        return this.label_;
    }

    public static void setLabel(ConfigMessage message, String value) {
        message.bitField |= 2;
        message.label_ = value;
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean getEnabled() {
        return this.enabled_;
    }

    public final ConfigOptions getOptions() {
        ConfigOptions options = this.options_;
        // Never returns null: an unset field falls back to ConfigOptions' default instance, while
        // hasOptions reports presence separately through bit 1.
        return options == null ? ConfigOptions.getDefaultInstance() : options;
    }

    public final boolean hasOptions() {
        return (this.bitField & 1) != 0;
    }

    public final int getPriority() {
        return this.priority_;
    }

    public final boolean isFlagged() {
        return this.flagged_;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    public final ConfigItem getItem(int i) {
        return this.items_.get(i);
    }

    public static void addItem(ConfigMessage message, int i, ConfigItem value) {
        // Throws NullPointerException for a null item before the list is touched.
        value.getClass();
        ProtoList<ConfigItem> items = message.items_;
        // Copy-on-write: the field starts as the shared EmptyProtoList.EMPTY, so an unmodifiable
        // list is swapped for mutableCopy's result before inserting, and later adds reuse that
        // list.
        if (!items.isModifiable()) {
            message.items_ = ProtoMessage.mutableCopy(items);
        }
        message.items_.add(i, value);
    }

    public final boolean isHidden() {
        return this.hidden_;
    }

    public final List<ConfigItem> getItemsList() {
        return this.items_;
    }

    public final boolean hasSummary() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasExtras() {
        return (this.bitField & 64) != 0;
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
        // order.
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }
}
