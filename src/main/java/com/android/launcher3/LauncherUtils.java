/*
 * Converts a point from a root view's coordinates into one of its descendants' coordinates, and
 * reads the layout direction from resources.
 */
package com.android.launcher3;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public final class LauncherUtils {

    /**
     * Maps coord, given in root's coordinates, into the coordinates of descendant (a view inside
     * root), undoing each view's position, its parent's scroll and its transform on the way down.
     */
    public static void mapCoordInSelfToDescendant(View descendant, View root, int[] coord) {
        // Collects descendant and its ancestors up to, but not including, root; if root is never
        // reached, the walk stops at the top of the view tree.
        ArrayList<View> chain = new ArrayList<>();
        View view = descendant;
        while (view != root && view != null) {
            chain.add(view);
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        float[] point = {coord[0], coord[1]};
        Matrix inverse = new Matrix();
        // Walks from the outermost collected view down to descendant, so each step works in the
        // coordinates left by the one before. Example: a parent scrolled to 0,40 and a child at
        // left 10, top 20 turn the point 50,50 into 40,70.
        for (int i = chain.size() - 1; i >= 0; i--) {
            View child = chain.get(i);
            ViewParent parent = child.getParent();
            if (parent instanceof View) {
                point[0] += ((View) parent).getScrollX();
                point[1] += ((View) parent).getScrollY();
            }
            point[0] -= child.getLeft();
            point[1] -= child.getTop();
            // An identity transform changes nothing, so the inversion is skipped.
            if (!child.getMatrix().isIdentity()) {
                child.getMatrix().invert(inverse);
                inverse.mapPoints(point);
            }
        }
        // Rounds half up, so 40.5 becomes 41.
        coord[0] = Math.round(point[0]);
        coord[1] = Math.round(point[1]);
    }

    public static boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
