/*
 * Shows a non-persistent preview of a rows by columns grid, drawn as one dot per cell. Callers set
 * the size through setGridSize, which triggers a rebind, and each bind gives the preference's
 * ImageView a new GridDrawable built from the current size. The drawable splits its bounds into
 * equal cells and draws a circle at the centre of each one.
 */
package projekt.launcher.preferences;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import projekt.launcher.R;

/**
 * Shows a grid of rows x columns cells, one dot where each icon would sit.
 */
public class GridPreviewPreference extends Preference {
    public int rows = 1;
    public int columns = 1;

    public GridPreviewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.settings_grid_preview);
        // It shows the grid that other preferences store.
        setPersistent(false);
    }

    public void setGridSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        // notifyChanged makes the list rebind this preference, which rebuilds the drawable with
        // the new size.
        notifyChanged();
    }

    public void setInteractive(boolean interactive) {
        setSelectable(interactive);
    }

    /**
     * The layout's root item view is cast to ImageView, so settings_grid_preview needs an
     * ImageView at its root.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ((ImageView) holder.itemView).setImageDrawable(new GridDrawable(rows, columns));
    }

    private static final class GridDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int rows;
        private final int columns;

        GridDrawable(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
            paint.setColor(0x99888888);
        }

        @Override
        public void draw(Canvas canvas) {
            final Rect b = getBounds();
            final float cellWidth = b.width() / (float) columns;
            final float cellHeight = b.height() / (float) rows;
            // The radius is 30% of the smaller cell side, so the dots keep a gap on both axes. A
            // 300 by 200 bound with 3 columns and 2 rows gives 100 by 100 cells and radius 30,
            // with centres at x 50, 150, 250 and y 50, 150.
            final float radius = Math.min(cellWidth, cellHeight) * 0.3f;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < columns; c++) {
                    canvas.drawCircle(b.left + (c + 0.5f) * cellWidth,
                            b.top + (r + 0.5f) * cellHeight, radius, paint);
                }
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
