package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;
import android.os.Parcelable;

/** A widget about to be added to the desktop. */
public abstract class WidgetItemInfo extends ItemInfo implements Parcelable {
    public final LauncherAppWidgetProviderInfo providerInfo;

    public WidgetItemInfo(AppWidgetProviderInfo info) {
        providerInfo = LauncherAppWidgetProviderInfo.fromProviderInfo(info);
    }

    public WidgetItemInfo(Parcel in) {
        providerInfo = new LauncherAppWidgetProviderInfo(in);
    }

    /**
     * Called once appWidgetId is bound: true if a configuration step was started, which then
     * adds the widget itself; false if the launcher places it now.
     */
    public abstract boolean startConfiguration(Launcher launcher, int appWidgetId, ItemInfo item, int source);

    public abstract boolean requiresConfiguration();

    @Override
    public int describeContents() {
        return 0;
    }
}
