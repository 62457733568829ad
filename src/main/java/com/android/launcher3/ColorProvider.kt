package com.android.launcher3

import android.app.WallpaperManager
import android.content.Context

/** The wallpaper's colours, by wallpaper (WallpaperManager.FLAG_SYSTEM or FLAG_LOCK). */
class ColorProvider private constructor(context: Context) {

    class Colors(val mainColor: Int)

    private val wallpaperManager = WallpaperManager.getInstance(context)

    /** The colours of wallpaper [which], or null when the system reports none. */
    fun getColors(which: Int): Colors? =
        wallpaperManager.getWallpaperColors(which)?.let { Colors(it.primaryColor.toArgb()) }

    companion object {
        private var instance: ColorProvider? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) =
            instance ?: ColorProvider(context.applicationContext).also { instance = it }
    }
}
