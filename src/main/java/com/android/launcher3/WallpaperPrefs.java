package com.android.launcher3;

import android.content.Context;
import android.os.Build;

/**
 * What the device allows the launcher to do with the wallpaper.
 */
public final class WallpaperPrefs {
    private static WallpaperPrefs instance;

    private final Context context;

    private WallpaperPrefs(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WallpaperPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new WallpaperPrefs(context);
        }
        return instance;
    }

    /** Whether the system can zoom the wallpaper (Android 11 on, with a zoom-out scale above 1). */
    public boolean isZoomEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        final int id = context.getResources().getIdentifier("config_wallpaperMaxScale", "dimen", "android");
        return id == 0 || context.getResources().getFloat(id) > 1f;
    }
}
