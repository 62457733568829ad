/*
 * Provider whose get reads the current value from the store of AppModule.INSTANCE on each call.
 */
package com.android.launcher3;

import javax.inject.Provider;

public final class DefaultValueSupplier implements Provider {
    public static final Provider INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object get() {
        return AppModule.INSTANCE.getStore().getValue();
    }
}
