package com.android.launcher3;

import android.content.Intent;
import android.view.View;

/** Starts an item's activity, reporting a failure instead of throwing. */
public interface ActivityStarter {
    boolean startActivitySafely(View v, Intent intent, ItemInfo item);
}
