package com.android.launcher3;

/**
 * The repository's own source of a settings value, apart from AppModule's.
 */
public final class SettingsRepository {
    public static final SettingsRepository INSTANCE = new SettingsRepository();

    public final AppModule source = new AppModule(new Store<>(0L));

    private SettingsRepository() {}
}
