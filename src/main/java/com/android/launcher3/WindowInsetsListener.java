/*
 * Rewrites the window insets before the view applies them, swapping the system top inset for the
 * value from WindowInsetsSource while keeping the left, right and bottom insets.
 */
package com.android.launcher3;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final WindowInsetsSource insetsSource;

    public WindowInsetsListener(WindowInsetsSource windowInsetsSource) {
        this.insetsSource = windowInsetsSource;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int systemWindowInsetTop = insets.getSystemWindowInsetTop();
        int topInset = this.insetsSource.getTopInset(insets, null);
        // Insets pass through untouched when the tops match, such as 24 and 24. With 24 and 0, a
        // copy whose top is 0 is applied instead.
        return ViewCompat.onApplyWindowInsets(view, systemWindowInsetTop != topInset ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), topInset, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) : insets);
    }
}
