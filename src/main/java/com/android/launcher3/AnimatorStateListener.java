/*
 * Forwards an animator's start and end events to an AnimatorCallback; other listener events fall
 * through to the adapter's empty defaults.
 */
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final AnimatorCallback callback;

    public AnimatorStateListener(AnimatorCallback callback) {
        this.callback = callback;
    }

    @Override public void onAnimationStart(Animator animation) {
        callback.onAnimationStarted();
    }

    @Override public void onAnimationEnd(Animator animation) {
        callback.onAnimationEnded();
    }
}
