package com.android.launcher3;

import android.view.MenuItem;

/**
 * Listeners of a toolbar's menu.
 */
public final class MenuListeners {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private MenuListeners() {}
}
