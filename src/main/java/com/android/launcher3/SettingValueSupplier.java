/*
 * Provider whose get reads the current value from the store of the settings repository's source on
 * each call.
 */
package com.android.launcher3;

import javax.inject.Provider;

public final class SettingValueSupplier implements Provider {
    public static final Provider INSTANCE = new SettingValueSupplier();

    @Override
    public final Object get() {
        return SettingsRepository.INSTANCE.source.getStore().getValue();
    }
}
