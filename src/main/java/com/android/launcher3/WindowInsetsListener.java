package com.android.launcher3;

import android.view.View;

public class WindowInsetsListener implements WindowInsetsApplyListener {
    public final WindowInsetsSource insetsSource;

    public WindowInsetsListener(WindowInsetsSource windowInsetsSource) {
        this.insetsSource = windowInsetsSource;
    }

    @Override
    public SystemWindowInsets onApplyWindowInsets(View view, SystemWindowInsets insets) {
        int systemWindowInsetTop = insets.getSystemWindowInsetTop();
        int topInset = this.insetsSource.getTopInset(insets, null);
        // The insets are rebuilt only when the top differs, keeping left, right and bottom.
        // Otherwise the original object passes through unchanged.
        return ViewInsets.onApplyWindowInsets(view, systemWindowInsetTop != topInset ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), topInset, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) : insets);
    }
}
