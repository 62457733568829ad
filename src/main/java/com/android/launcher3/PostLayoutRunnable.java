/*
 * Deferred step that places an item at a given cell through the Launcher, then clears the cell
 * layout's pending flag.
 */
package com.android.launcher3;

public final class PostLayoutRunnable implements Runnable {
    public final Launcher host;
    public final int cellX;
    public final int cellY;
    public final GridCellInfo position;
    public final CellLayout cellLayout;

    public PostLayoutRunnable(Launcher host, int cellX, int cellY, GridCellInfo position, CellLayout cellLayout) {
        this.host = host;
        this.cellX = cellX;
        this.cellY = cellY;
        this.position = position;
        this.cellLayout = cellLayout;
    }

    @Override
    public final void run() {
        host.placeAtCell(cellX, cellY, position);
        // Runs only after placeAtCell returns, so if placement throws, layoutPending stays set.
        cellLayout.layoutPending = false;
    }
}
