package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** The desktop grid: each child sits in the cell its tag (a GridCellInfo) names. */
public class CellLayout extends ViewGroup {
    public int numRows = 1;
    public int numColumns = 1;
    /** Set while an added item waits for the layout that places it. */
    public boolean layoutPending;

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridSize(int rows, int columns) {
        numRows = rows;
        numColumns = columns;
        requestLayout();
    }

    /** The first free cell, row by row, as {x, y}, or null when the grid is full. */
    public int[] findFreeCell() {
        for (int y = 0; y < numRows; y++) {
            for (int x = 0; x < numColumns; x++) {
                if (!isOccupied(x, y)) {
                    return new int[] {x, y};
                }
            }
        }
        return null;
    }

    private boolean isOccupied(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            GridCellInfo c = (GridCellInfo) getChildAt(i).getTag();
            if (x >= c.cellX && x < c.cellX + c.spanX && y >= c.cellY && y < c.cellY + c.spanY) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            GridCellInfo c = (GridCellInfo) getChildAt(i).getTag();
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(width / numColumns * c.spanX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / numRows * c.spanY, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / numColumns;
        int cellHeight = (b - t) / numRows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            GridCellInfo c = (GridCellInfo) child.getTag();
            // An item not yet placed (cell -1) stays out of sight.
            int left = c.cellX < 0 ? -child.getMeasuredWidth() : c.cellX * cellWidth;
            int top = c.cellY < 0 ? 0 : c.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
