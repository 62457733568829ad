/*
 * Contract for a toolbar wrapper. It covers collapsing action views, showing or dismissing
 * overflow and popup menus, inflating a menu with an item-click listener, and setting the title,
 * navigation icon and window callback.
 */
package com.android.launcher3;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarHost {
    void collapseActionView();

    void dismissPopupMenus();

    boolean hasExpandedActionView();

    boolean hasIcon();

    void inflateMenu(Menu menu, Toolbar.OnMenuItemClickListener onMenuItemClickListener);

    boolean isOverflowMenuShowing();

    boolean isTitleTruncated();

    void setNavigationIconResource(int i);

    void setTitle(CharSequence charSequence);

    void setWindowCallback(Window.Callback callback);

    boolean showOverflowMenu();
}
