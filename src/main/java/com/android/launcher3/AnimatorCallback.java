package com.android.launcher3;

/**
 * Told when an animation starts and ends.
 */
public interface AnimatorCallback {
    void onAnimationStarted();

    void onAnimationEnded();
}
