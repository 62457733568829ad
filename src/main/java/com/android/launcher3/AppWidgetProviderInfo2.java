package com.android.launcher3;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Parcel;

/** A widget provider's info, copied from the system's or read from a Parcel. */
public class AppWidgetProviderInfo2 extends AppWidgetProviderInfo {
    public AppWidgetProviderInfo2(Parcel in) {
        super(in);
    }

    public static AppWidgetProviderInfo2 fromProviderInfo(AppWidgetProviderInfo info) {
        Parcel p = Parcel.obtain();
        info.writeToParcel(p, 0);
        p.setDataPosition(0);
        AppWidgetProviderInfo2 copy = new AppWidgetProviderInfo2(p);
        p.recycle();
        return copy;
    }
}
