package com.android.launcher3;

/** An item of the launcher: its title and, as a GridCellInfo, its cell on the desktop. */
public class ItemInfo extends GridCellInfo {
    public CharSequence title;

    public ItemInfo() {
    }
}
