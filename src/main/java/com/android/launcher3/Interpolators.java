/*
 * Shared animation interpolators.
 */
package com.android.launcher3;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public final class Interpolators {
    /** The platform's default animator curve. */
    public static final Interpolator DEFAULT = new AccelerateDecelerateInterpolator();
}
