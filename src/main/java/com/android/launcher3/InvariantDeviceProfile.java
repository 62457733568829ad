/*
 * Reads the device's default desktop rows and columns from integer resources once, at
 * construction.
 */
package com.android.launcher3;

import android.content.Context;

import projekt.launcher.R;

/** The device's default desktop grid, from resources. */
public class InvariantDeviceProfile {
    public final int numRows;
    public final int numColumns;

    public InvariantDeviceProfile(Context context) {
        numRows = context.getResources().getInteger(R.integer.launcher_grid_rows);
        numColumns = context.getResources().getInteger(R.integer.launcher_grid_columns);
    }
}
