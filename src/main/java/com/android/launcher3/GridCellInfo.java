/*
 * Records a grid position and its width and height in cells, starting unplaced at -1 with a
 * one-by-one span.
 */
package com.android.launcher3;

public class GridCellInfo {
    public int cellX = -1, cellY = -1;
    public int spanX = 1, spanY = 1;

    public GridCellInfo() {

    }

    public GridCellInfo(int cellX, int cellY, int spanX, int spanY) {
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    @Override
    public String toString() {
        // Writes position, then span, so cell 2,3 spanning one cell gives "(2, 3: 1, 1)".
        return "(" + cellX + ", " + cellY + ": " + spanX + ", " + spanY + ")";
    }
}
