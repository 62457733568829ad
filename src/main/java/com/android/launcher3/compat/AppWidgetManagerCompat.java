/*
 * Wraps the platform AppWidgetManager so callers can bind a widget id to a provider given as an
 * AppWidgetProviderInfo. Each getInstance call builds a new wrapper from the given context.
 */
package com.android.launcher3.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Bundle;

public class AppWidgetManagerCompat {
    private final AppWidgetManager appWidgetManager;

    private AppWidgetManagerCompat(Context context) {
        appWidgetManager = AppWidgetManager.getInstance(context);
    }

    public static AppWidgetManagerCompat getInstance(Context context) {
        return new AppWidgetManagerCompat(context);
    }

    /** Binds appWidgetId to info's provider if this app may do so without asking the user. */
    public boolean bindAppWidgetIdIfAllowed(int appWidgetId, AppWidgetProviderInfo info, Bundle options) {
        // Only info.provider is passed on. The platform call returns false when binding would
        // first need the user's consent.
        return appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider, options);
    }
}
