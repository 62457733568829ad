package com.android.launcher3;

import android.content.Context;

import javax.annotation.Nullable;

/**
 * The context flags are read in, with optional overrides read from a file in hermetic runs.
 */
public abstract class BaseFlagsContext {
    public abstract Context getContext();

    @Nullable
    public abstract ValueSupplier<OptionalValue<FileOverrides>> getHermeticFileOverrides();
}
