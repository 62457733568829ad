package com.android.launcher3;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The fast scroller popup's bubble: fully rounded but for the bottom corner on the scroller's side
 * (the end side: right, or left when rtl), which points at the thumb.
 */
public final class PopupBackgroundDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final boolean rtl;

    public PopupBackgroundDrawable(int color, boolean rtl) {
        paint.setColor(color);
        this.rtl = rtl;
    }

    @Override
    public void draw(Canvas canvas) {
        float r = getBounds().height() / 2f;
        float[] radii = {r, r, r, r, r, r, r, r};
        // Corners run top-left, top-right, bottom-right, bottom-left, two values each.
        int square = rtl ? 6 : 4;
        radii[square] = radii[square + 1] = 0;
        path.reset();
        path.addRoundRect(new RectF(getBounds()), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
