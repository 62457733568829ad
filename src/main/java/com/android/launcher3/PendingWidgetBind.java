package com.android.launcher3;

import android.os.Handler;

/** One widget being added: the launcher, the id bound for it and what runs after binding. */
public class PendingWidgetBind {
    public final Launcher activity;
    public final Handler launcherHandler;
    public final Runnable postBindRunnable;
    public int appWidgetId;

    public PendingWidgetBind(Launcher activity, WidgetItemInfo item) {
        this.activity = activity;
        this.launcherHandler = activity.launcherHandler;
        this.postBindRunnable = () -> activity.bindWidget(appWidgetId, item);
    }
}
