package com.android.launcher3;

import android.view.View;

import com.android.launcher3.views.RecyclerViewFastScroller;

/** Run once a list has taken a fast scroller: hides the popup and puts the thumb in place. */
public final class FastScrollerSetup implements Runnable {
    public final RecyclerViewFastScroller fastScroller;

    public FastScrollerSetup(RecyclerViewFastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public void run() {
        fastScroller.popupView.setVisibility(View.INVISIBLE);
        fastScroller.onScrollListener.onScrolled(fastScroller.recyclerView, 0, 0);
    }
}
