package com.android.launcher3;

import android.content.Intent;
import android.view.View;

public final class ShortcutClickListener implements View.OnClickListener {
    public final Intent intent;
    public final ItemInfo itemInfo;
    public final ActivityStarter launcherHost;

    public ShortcutClickListener(Intent intent, ActivityStarter activityStarter, ItemInfo itemInfo) {
        this.intent = intent;
        this.launcherHost = activityStarter;
        this.itemInfo = itemInfo;
    }

    @Override
    public final void onClick(View view) {
        // The flag is added to the stored intent, so repeat clicks add it again with no further
        // effect.
        this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.launcherHost.startActivitySafely(view, this.intent, this.itemInfo);
    }
}
