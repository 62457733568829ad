/*
 * Follows a FastScrollRecyclerView's scrolling. On each scroll it passes the pixel offset and
 * scrollable range to the list, and sets the popup text from the section at the matching progress.
 * The popup is visible only while the list is not idle.
 */
package com.android.launcher3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.views.RecyclerViewFastScroller;

/** Keeps a fast scroller's thumb and popup in step with its list's scrolling. */
public final class FastScrollerScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerViewFastScroller fastScroller;

    public FastScrollerScrollListener(RecyclerViewFastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FastScrollRecyclerView list = (FastScrollRecyclerView) recyclerView;
        int offset = list.computeVerticalScrollOffset();
        // The range is the total content height minus the visible height, which is the largest
        // offset the list can reach.
        int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
        list.updateScrollPosition(offset, range);
        // The progress is offset divided by range. For example, offset 300 with range 1200 gives
        // 0.25. When all content fits, the range is 0 or less, and 0 is used so there is no
        // division by zero.
        fastScroller.popupView.setText(list.getSectionName(range <= 0 ? 0 : (float) offset / range));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The popup shows while dragging or settling and hides once scrolling stops.
        fastScroller.popupView.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE
                ? View.INVISIBLE : View.VISIBLE);
    }
}
