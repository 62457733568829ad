package com.android.launcher3;

import android.content.Context;

/**
 * Holds the application context; SingletonProvider creates the one {@link #instance}.
 */
public final class AppContextHolder {
    public static AppContextHolder instance;

    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }
}
