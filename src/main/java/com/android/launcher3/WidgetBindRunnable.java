/*
 * Allocates a widget id from the activity's widget host and stores it on the pending bind. It then
 * asks to bind that id to the provider with the given options, posting the bind's follow-up
 * runnable only if the bind is allowed.
 */
package com.android.launcher3;

import android.os.Bundle;

import com.android.launcher3.compat.AppWidgetManagerCompat;

public class WidgetBindRunnable implements Runnable {
    public final Bundle options;
    public final LauncherAppWidgetProviderInfo provider;
    public final PendingWidgetBind host;

    @Override
    public void run() {
        this.host.appWidgetId = this.host.activity.appWidgetHost.allocateAppWidgetId();
        if (AppWidgetManagerCompat.getInstance(this.host.activity).bindAppWidgetIdIfAllowed(this.host.appWidgetId, this.provider, this.options)) {
            // When the bind is refused, the new id stays stored and nothing is posted.
            this.host.launcherHandler.post(this.host.postBindRunnable);
        }
    }

    public WidgetBindRunnable(PendingWidgetBind pendingBind, LauncherAppWidgetProviderInfo providerInfo, Bundle bundle) {
        this.host = pendingBind;
        this.provider = providerInfo;
        this.options = bundle;
    }
}
