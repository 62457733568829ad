/*
 * Draws a rounded thumb on a vertical strip and turns drags on it into scrolls of the attached
 * FastScrollRecyclerView. The thumb's position is set from outside through setThumbOffsetY. A
 * touch starts a drag only when ACTION_DOWN lands near that thumb while recyclerView is set, and
 * each later event of the drag maps its y onto the list's scroll range. The optional popupView
 * follows the thumb's bottom edge and is visible only while dragging.
 */
package com.android.launcher3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.FastScrollRecyclerView;

import projekt.launcher.R;

/**
 * The strip beside a FastScrollRecyclerView: draws a thumb where the list is scrolled to, and
 * dragging the thumb scrolls the list. Its popup shows the current section while scrolling.
 */
public class RecyclerViewFastScroller extends View {
    public final int thumbHeight;
    public final int popupColor;
    public FastScrollRecyclerView recyclerView;
    public RecyclerView.OnScrollListener onScrollListener;
    public TextView popupView;
    private final int thumbWidth;
    private final int touchMargin;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means hidden: onDraw draws nothing and isNearThumb rejects every touch.
     */
    private int thumbOffsetY = -1;
    private boolean dragging;

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbHeight = getResources().getDimensionPixelSize(R.dimen.fast_scroller_thumb_height);
        thumbWidth = getResources().getDimensionPixelSize(R.dimen.fast_scroller_thumb_width);
        touchMargin = getResources().getDimensionPixelSize(R.dimen.fast_scroller_touch_margin);
        popupColor = ContextCompat.getColor(context, R.color.fast_scroller_color);
        thumbPaint.setColor(popupColor);
    }

    /** Moves the thumb to y (from the top of this view); -1 hides it. */
    public void setThumbOffsetY(int y) {
        if (thumbOffsetY == y) {
            return;
        }
        thumbOffsetY = y;
        if (popupView != null) {
            // Lines up the popup's bottom with the thumb's bottom, but never above this view's
            // top. For example, y 40, thumb 60 and popup 120 give max(0, -20) = 0.
            popupView.setTranslationY(Math.max(0, y + thumbHeight - popupView.getHeight()));
        }
        invalidate();
    }

    public int getThumbOffsetY() {
        return thumbOffsetY;
    }

    /** Whether (x, y), in this view's coordinates, is on the thumb or within the touch margin. */
    public boolean isNearThumb(int x, int y) {
        return thumbOffsetY >= 0 && x >= -touchMargin && x < getWidth() + touchMargin
                && y >= thumbOffsetY - touchMargin && y < thumbOffsetY + thumbHeight + touchMargin;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture. Later events follow this flag until UP or CANCEL clears
            // it.
            dragging = recyclerView != null && isNearThumb((int) event.getX(), (int) event.getY());
        }
        if (!dragging) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        float track = getHeight() - thumbHeight;
        // Maps the thumb's centre onto the track and clamps it to 0..1. With height 500 and thumb
        // 100, the track is 400, so y 250 gives (250 - 50) / 400 = 0.5. A view no taller than the
        // thumb gives 0.
        float progress = track <= 0 ? 0 : Math.max(0, Math.min(1, (event.getY() - thumbHeight / 2f) / track));
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        // scrollBy takes a delta, so the current offset is subtracted to land at progress times
        // the scrollable range.
        recyclerView.scrollBy(0, Math.round(progress * range) - recyclerView.computeVerticalScrollOffset());
        if (popupView != null) {
            popupView.setVisibility(dragging ? VISIBLE : INVISIBLE);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (thumbOffsetY < 0) {
            return;
        }
        float left = (getWidth() - thumbWidth) / 2f;
        canvas.drawRoundRect(left, thumbOffsetY, left + thumbWidth, thumbOffsetY + thumbHeight,
                thumbWidth / 2f, thumbWidth / 2f, thumbPaint);
    }
}
