package com.android.launcher3;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;

/**
 * Whether the dock can blur the wallpaper behind it.
 */
public final class BlurSupport {

    private BlurSupport() {
    }

    /** Blur needs the platform's blur effect (Android 12 on). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** Blur reads the wallpaper's image, which a live wallpaper does not have. */
    public static boolean isBlurUnsupported(Context context) {
        return !isSupported() || WallpaperManager.getInstance(context).getWallpaperInfo() != null;
    }
}
