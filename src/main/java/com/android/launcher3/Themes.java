package com.android.launcher3;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads values from a context's theme.
 */
public final class Themes {

    private Themes() {
    }

    /** The colour the theme of ctx sets for attr, or 0 when it sets none. */
    public static int getColor(Context ctx, int attr) {
        final TypedArray ta = ctx.obtainStyledAttributes(new int[]{attr});
        final int color = ta.getColor(0, 0);
        ta.recycle();
        return color;
    }
}
