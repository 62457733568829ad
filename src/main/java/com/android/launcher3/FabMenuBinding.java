/*
 * Holds final references to the views of one screen: a coordinator layout, three labeled floating
 * action buttons, a floating actions menu, a title, a progress bar, a list and an icon. Callers
 * build it once with every view and then read the public fields directly. Nothing is looked up,
 * checked or changed after construction.
 */
package com.android.launcher3;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.msfjarvis.floatingactionbutton.FloatingActionsMenu;
import me.msfjarvis.floatingactionbutton.LabeledFloatingActionButton;

public final class FabMenuBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final LabeledFloatingActionButton primaryFab;
    public final LabeledFloatingActionButton secondaryFab;
    public final FloatingActionsMenu fabMenu;
    public final LabeledFloatingActionButton tertiaryFab;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ImageView iconView;

    /**
     * Three parameters share the labeled button type, so swapping them still compiles. Pass them
     * in exactly this order, with the menu between the second and third button, or fields silently
     * point at the wrong view.
     */
    public FabMenuBinding(CoordinatorLayout coordinatorLayout,
                         LabeledFloatingActionButton primaryFab, LabeledFloatingActionButton secondaryFab,
                         FloatingActionsMenu fabMenu, LabeledFloatingActionButton tertiaryFab,
                         TextView titleText, ProgressBar progressBar,
                         RecyclerView recyclerView, ImageView iconView) {
        this.coordinatorLayout = coordinatorLayout;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.fabMenu = fabMenu;
        this.tertiaryFab = tertiaryFab;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.iconView = iconView;
    }
}
