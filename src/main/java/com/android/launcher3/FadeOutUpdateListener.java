package com.android.launcher3;

import android.animation.ValueAnimator;

/** Hides the launcher's lock indicator as the fade-out runs from 1 to 0. */
public final class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WorkspaceLock lock;
    public final Launcher launcher;

    public FadeOutUpdateListener(WorkspaceLock lock, Launcher launcher) {
        this.lock = lock;
        this.launcher = launcher;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        launcher.findViewById(projekt.launcher.R.id.lock_indicator)
                .setAlpha((float) animation.getAnimatedValue());
    }
}
