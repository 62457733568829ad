package com.android.launcher3;

/**
 * Returns the AppModule store's current value, read again on each call.
 */
public final class DefaultValueSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object get() {
        // Reading the field loads Settings before the value is fetched
        Store<Long> store = Settings.longStore;
        return AppModule.INSTANCE.getStore().getValue();
    }
}
