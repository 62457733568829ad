/*
 * Shows the apps passed to setApps as one row each, sorted by label. setApps reads each label
 * once, sorts the apps with a Collator, and fills two parallel lists that the adapter binds by
 * position. A row's tap goes through launchListener to the ActivityStarter given to setApps. The
 * fast scroller calls getSectionName with a progress from 0 to 1, which is mapped to an index in
 * the sorted labels to get the popup letter.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import projekt.launcher.R;

/** The launcher's all-apps list: every app by label, in label order; a tap launches it. */
public class AllAppsRecyclerView extends FastScrollRecyclerView {
    /**
     * apps and labels are parallel lists: labels.get(i) is the label of apps.get(i). setApps
     * rebuilds both in the same order.
     */
    private final List<LauncherActivityInfo> apps = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    /**
     * Set by setApps along with the lists, and passed to each row's click listener when the row is
     * bound.
     */
    private ActivityStarter starter;

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new AppsAdapter());
    }

    public void setApps(List<LauncherActivityInfo> apps, ActivityStarter starter) {
        // Each label is read once into this map, so the sort compares cached strings instead of
        // calling getLabel on every comparison.
        HashMap<LauncherActivityInfo, String> labelOf = new HashMap<>();
        for (LauncherActivityInfo app : apps) {
            labelOf.put(app, app.getLabel().toString());
        }
        this.apps.clear();
        this.apps.addAll(apps);
        // A Collator sorts by the default locale's rules. For example, "apple" comes before
        // "Banana", while plain String order would put "Banana" first because uppercase letters
        // sort before lowercase.
        this.apps.sort(Comparator.comparing(labelOf::get, Collator.getInstance()));
        labels.clear();
        for (LauncherActivityInfo app : this.apps) {
            labels.add(labelOf.get(app));
        }
        this.starter = starter;
        // The whole order may have changed, so every row is rebound.
        getAdapter().notifyDataSetChanged();
    }

    /** A tap on app, titled label: starts its launcher activity through starter. */
    public static ShortcutClickListener launchListener(LauncherActivityInfo app, String label,
            ActivityStarter starter) {
        // This is an explicit launcher intent for the app's component. If the app's task is
        // already running, RESET_TASK_IF_NEEDED makes the system treat the launch as coming from
        // the task's front door.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(app.getComponentName())
                .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The item carries only the title, which Launcher.startActivitySafely logs when a launch
        // fails.
        ItemInfo item = new ItemInfo();
        item.title = label;
        return new ShortcutClickListener(intent, starter, item);
    }

    /** Scrolls the list to the given position; the thumb follows once it is laid out. */
    @Override
    public void setScrollState(int position) {
        scrollToPosition(position);
    }

    @Override
    public int getScrollOffset() {
        return computeVerticalScrollOffset();
    }

    /** The first letter of the label of the app at the given scroll progress (0 to 1). */
    @Override
    public String getSectionName(float progress) {
        if (labels.isEmpty()) {
            return "";
        }
        // The index is progress times the count, clamped to the last index. With 10 labels, a
        // progress of 0.35 gives index 3, and 1.0 gives 10, which is clamped to 9.
        String label = labels.get(Math.min(labels.size() - 1, (int) (progress * labels.size())));
        // offsetByCodePoints takes the whole first code point, so a surrogate pair is never split.
        // An empty label gives "".
        return label.isEmpty() ? "" : label.substring(0, label.offsetByCodePoints(0, 1))
                .toUpperCase(Locale.getDefault());
    }

    private final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.all_apps_item_height)));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.all_apps_item_padding));
            view.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.all_apps_item_padding), 0, 0, 0);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // One position indexes both parallel lists.
            LauncherActivityInfo app = apps.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(labels.get(position));
            Drawable icon = app.getBadgedIcon(0);
            int size = getResources().getDimensionPixelSize(R.dimen.all_apps_icon_size);
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so the bounds
            // must be set first.
            icon.setBounds(0, 0, size, size);
            view.setCompoundDrawablesRelative(icon, null, null, null);
            // A new listener is made on each bind, so a recycled row launches the app it now
            // shows.
            view.setOnClickListener(launchListener(app, labels.get(position), starter));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
