package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;

/** A widget provider's info, copied from the system's or read from a Parcel. */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
    public LauncherAppWidgetProviderInfo(Parcel in) {
        super(in);
    }

    public static LauncherAppWidgetProviderInfo fromProviderInfo(AppWidgetProviderInfo info) {
        Parcel p = Parcel.obtain();
        info.writeToParcel(p, 0);
        p.setDataPosition(0);
        LauncherAppWidgetProviderInfo copy = new LauncherAppWidgetProviderInfo(p);
        p.recycle();
        return copy;
    }
}
