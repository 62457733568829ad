/*
 * Pairs a widget provider with the platform pin request that asked for it, so both can travel in a
 * Parcel. Placement never needs a configuration step: startConfiguration accepts the pin request
 * with the new widget id instead.
 */
package com.android.launcher3;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.LauncherApps;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Representation of a widget that can be pinned.
 */
@TargetApi(Build.VERSION_CODES.O)
public class PinWidgetItemInfo extends WidgetItemInfo implements Parcelable {

    public final LauncherApps.PinItemRequest pinItemRequest;

    public PinWidgetItemInfo(AppWidgetProviderInfo widgetInfo,
            LauncherApps.PinItemRequest pinItemRequest) {
        super(widgetInfo);
        this.pinItemRequest = pinItemRequest;
    }

    /**
     * Hands the allocated appWidgetId back through PinItemRequest.accept in a Bundle keyed by
     * EXTRA_APPWIDGET_ID, then returns false whatever accept returns.
     */
    @Override public boolean startConfiguration(Launcher launcher,
            int appWidgetId, ItemInfo item, int source) {
        Bundle extras = new Bundle();
        extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        pinItemRequest.accept(extras);
        return false;
    }

    @Override public boolean requiresConfiguration() {
        return false;
    }

    /**
     * Order matters here: the Parcel constructor lets the superclass read first and then reads the
     * pin request, so these two writes must stay in step with those reads.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        providerInfo.writeToParcel(dest, flags);
        pinItemRequest.writeToParcel(dest, flags);
    }

    public PinWidgetItemInfo(Parcel in) {
        super(in);
        pinItemRequest = LauncherApps.PinItemRequest.CREATOR.createFromParcel(in);
    }

    /**
     * Parcelable creator that rebuilds each instance through the Parcel constructor and sizes
     * arrays on request.
     */
    public static final Creator<PinWidgetItemInfo> CREATOR =
            new Creator<PinWidgetItemInfo> () {
                @Override public PinWidgetItemInfo createFromParcel(Parcel parcel) {
                    return new PinWidgetItemInfo(parcel);
                }

                @Override public PinWidgetItemInfo[] newArray(int size) {
                    return new PinWidgetItemInfo[size];
                }
            };
}
