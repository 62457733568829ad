/*
 * Detects a long press by posting a delayed check on the view. postCheckForLongPress arms it, and
 * cancelLongPress removes it. When the check runs on an attached, focused view not yet handled, it
 * calls the listener, or else the view's own performLongClick. A handled result clears the pressed
 * state and records the press as performed.
 */
package com.android.launcher3;

import android.view.View;

public class LongPressHelper {
    public int mLongPressTimeout;
    public CheckForLongPress mPendingCheckForLongPress;
    public boolean mHasPerformedLongPress;
    public View.OnLongClickListener mOnLongClickListener;
    public View mView;

    public class CheckForLongPress implements Runnable {
        public CheckForLongPress() {
        }

        @Override
        public void run() {
            if (mView.getParent() != null && mView.hasWindowFocus() && !mHasPerformedLongPress) {
                boolean handled;
                if (mOnLongClickListener != null) {
                    handled = mOnLongClickListener.onLongClick(mView);
                } else {
                    handled = mView.performLongClick();
                }
                if (handled) {
                    mView.setPressed(false);
                    mHasPerformedLongPress = true;
                }
            }
        }
    }

    public LongPressHelper(View view) {
        // Milliseconds, because postDelayed reads the delay in milliseconds.
        this.mLongPressTimeout = 300;
        this.mView = view;
    }

    public LongPressHelper(View view, View.OnLongClickListener onLongClickListener) {
        this.mLongPressTimeout = 300;
        this.mView = view;
        this.mOnLongClickListener = onLongClickListener;
    }

    public void postCheckForLongPress() {
        // Reset here so each new press can fire again, while the runnable object is reused.
        this.mHasPerformedLongPress = false;
        if (this.mPendingCheckForLongPress == null) {
            this.mPendingCheckForLongPress = new CheckForLongPress();
        }
        this.mView.postDelayed(this.mPendingCheckForLongPress, (long) this.mLongPressTimeout);
    }

    public void cancelLongPress() {
        this.mHasPerformedLongPress = false;
        if (this.mPendingCheckForLongPress != null) {
            this.mView.removeCallbacks(this.mPendingCheckForLongPress);
            // Dropped so the next post creates a fresh check.
            this.mPendingCheckForLongPress = null;
        }
    }
}
