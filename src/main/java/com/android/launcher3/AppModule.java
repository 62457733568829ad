/*
 * Wraps the long-valued Settings.longStore in the shared INSTANCE, which getStore returns.
 */
package com.android.launcher3;

/**
 * Gives access to one settings store.
 */
public final class AppModule {
    /**
     * Settings.longStore is read once, when this class is initialised.
     */
    public static final AppModule INSTANCE = new AppModule(Settings.longStore);

    private final Store<Long> store;

    public AppModule(Store<Long> store) {
        this.store = store;
    }

    public Store<Long> getStore() {
        return store;
    }
}
