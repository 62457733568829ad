/*
 * A RecyclerView base that binds itself to a fast-scroller view when it is attached to a window
 * and keeps the scroller's thumb in step with the scroll position. On attach it looks up the
 * scroller and its popup in its grandparent. It then moves the scroller's scroll listener from any
 * earlier list to this one, styles the popup and posts the rest of the setup to the main thread.
 * Subclasses supply the scroll offset, section names and scroll-state handling.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.views.RecyclerViewFastScroller;

import projekt.launcher.R;

public abstract class FastScrollRecyclerView extends RecyclerView {
    public RecyclerViewFastScroller fastScroller;

    public boolean supportsFastScroll() {
        return true;
    }

    public void updateScrollPosition(int position, int range) {
        // A non-positive range means there is nothing to scroll, so -1 is passed as the thumb
        // offset instead of dividing.
        if (range <= 0) {
            this.fastScroller.setThumbOffsetY(-1);
            return;
        }
        int availableScrollHeight = getAvailableScrollHeight();
        // The float division keeps fractions: position 300 of range 1200, with 1000 px available
        // and a 100 px thumb, gives 0.25 × 900 = 225.
        this.fastScroller.setThumbOffsetY((int) ((float) position / range * (availableScrollHeight - this.fastScroller.thumbHeight)));
    }

    public abstract void setScrollState(int i);

    public boolean interceptTouch(MotionEvent motionEvent, View view) {
        int[] point = {(int) motionEvent.getX(), (int) motionEvent.getY()};
        // Maps the touch point between the given view and the fast scroller's coordinates before
        // the thumb hit test.
        LauncherUtils.mapCoordInSelfToDescendant(this.fastScroller, view, point);
        if (this.fastScroller.isNearThumb(point[0], point[1])) {
            return false;
        }
        // Touches near the thumb are never intercepted; elsewhere interception happens only when
        // the list is at its very top.
        return getScrollOffset() == 0;
    }

    public abstract int getScrollOffset();

    public int getTopPadding() {
        return getPaddingTop();
    }

    public int getAvailableScrollHeight() {
        return (this.fastScroller.getHeight() - getTopPadding()) - getPaddingBottom();
    }

    public abstract String getSectionName(float f);

    public void onScrollStateReset() {
    }

    public FastScrollRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initScroller();
    }

    public void initScroller() {
        // The scroller and popup must be found under this view's grandparent; a missing parent or
        // id throws here.
        ViewGroup viewGroup = (ViewGroup) getParent().getParent();
        RecyclerViewFastScroller recyclerViewFastScroller = viewGroup.findViewById(R.id.fast_scroller);
        this.fastScroller = recyclerViewFastScroller;
        TextView textView = viewGroup.findViewById(R.id.fast_scroller_popup);
        // Detach the scroller from the list it was bound to before
        RecyclerView previousRecyclerView = recyclerViewFastScroller.recyclerView;
        if (previousRecyclerView != null) {
            RecyclerView.OnScrollListener previousListener = recyclerViewFastScroller.onScrollListener;
            if (previousListener != null) {
                previousRecyclerView.removeOnScrollListener(previousListener);
            }
        }
        recyclerViewFastScroller.recyclerView = this;
        addOnScrollListener(recyclerViewFastScroller.onScrollListener = new FastScrollerScrollListener(recyclerViewFastScroller));
        recyclerViewFastScroller.popupView = textView;
        textView.setBackground(new PopupBackgroundDrawable(recyclerViewFastScroller.popupColor,
                LauncherUtils.isRtl(recyclerViewFastScroller.getResources())));
        MainThreadExecutor.post(new FastScrollerSetup(recyclerViewFastScroller));
        setScrollState(0);
    }
}
