package com.android.launcher3;

import android.content.Context;
import android.content.res.TypedArray;

public final class AttrResolver {
    /** A boolean attribute of the context's theme, false when unset. */
    public static boolean getBoolean(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        boolean value = a.getBoolean(0, false);
        a.recycle();
        return value;
    }
}
