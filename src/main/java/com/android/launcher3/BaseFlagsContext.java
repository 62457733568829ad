package com.android.launcher3;

import android.content.Context;

import java.util.Optional;

import javax.annotation.Nullable;
import javax.inject.Provider;

/**
 * The context flags are read in, with optional overrides read from a file in hermetic runs.
 */
public abstract class BaseFlagsContext {
    public abstract Context getContext();

    @Nullable
    public abstract Provider<Optional<FileOverrides>> getHermeticFileOverrides();
}
