/*
 * Sets the alpha of the launcher's lock_indicator view to the animator's current value on every
 * frame.
 */
package com.android.launcher3;

import android.animation.ValueAnimator;

/** Shows the launcher's lock indicator as the fade-in runs from 0 to 1. */
public class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WorkspaceLock lock;
    public final Launcher launcher;

    public FadeInUpdateListener(WorkspaceLock lock, Launcher launcher) {
        this.lock = lock;
        this.launcher = launcher;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The view is looked up on each frame. The animated value is cast to float, so the
        // animator must produce Float values.
        launcher.findViewById(projekt.launcher.R.id.lock_indicator)
                .setAlpha((float) animation.getAnimatedValue());
    }
}
