package com.android.launcher3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

/** Gives the top inset the launcher keeps for the given insets. */
public interface WindowInsetsSource {
    int getTopInset(WindowInsetsCompat insets, @Nullable View view);
}
