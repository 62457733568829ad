/*
 * The home screen activity. On create it registers itself in LauncherAppState, and onDestroy
 * clears that. The widget host listens only between onStart and onStop. An item added to the
 * desktop is placed through a runnable posted after the layout, which is what placeAtCell is for.
 * A widget pin request, from the launch intent or a new intent, goes through WidgetBindRunnable
 * and PendingWidgetBind to bindWidget.
 */
package com.android.launcher3;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import projekt.launcher.R;

/**
 * The home screen activity: a desktop CellLayout, the app model, the widget host and the pin
 * widget flow. ProjektLauncher adds the settings-driven parts.
 */
public class Launcher extends Activity implements ActivityStarter {
    /**
     * The AppWidgetHost id names this host's widgets to the system, so the same value must be used
     * on every run.
     */
    public static final int APPWIDGET_HOST_ID = 1024;

    public final AppModel appModel = new AppModel();
    public final StateManager stateManager = new StateManager();
    public final TaskHolders taskHolders = new TaskHolders();
    public final Handler launcherHandler = new Handler(Looper.getMainLooper());
    private final UserEventDispatcher userEventDispatcher = new UserEventDispatcher();
    public AppWidgetHost appWidgetHost;
    public CellLayout cellLayout;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        cellLayout = findViewById(R.id.workspace);
        appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        LauncherAppState.getInstance().launcher = this;
        // A pin request can arrive as the launch intent here or later through onNewIntent, so both
        // paths check for it.
        handlePinRequest(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePinRequest(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The host gets widget updates only while it listens, which ends in onStop.
        appWidgetHost.startListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Posting runs the runnable after onResume has returned and resumed is set.
        launcherHandler.post(new UserEventRunnable(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        appWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LauncherAppState.getInstance().launcher = null;
    }

    public boolean hasBeenResumed() {
        return resumed;
    }

    public UserEventDispatcher getUserEventDispatcher() {
        return userEventDispatcher;
    }

    /** Adds view for item to the desktop; it takes cell x, y once the pending layout is done. */
    public void addItem(View view, GridCellInfo item, int x, int y) {
        view.setTag(item);
        // The flag is set before the view joins the grid, so it is already up when that layout
        // runs.
        cellLayout.layoutPending = true;
        cellLayout.addView(view);
        // The post queues the placement behind the view's pending work, including the layout that
        // the addView triggers.
        cellLayout.post(new PostLayoutRunnable(this, x, y, item, cellLayout));
    }

    public void placeAtCell(int x, int y, GridCellInfo item) {
        item.cellX = x;
        item.cellY = y;
        // CellLayout reads cellX and cellY in onLayout, so a new layout moves the view to its
        // cell.
        cellLayout.requestLayout();
    }

    @Override
    public boolean startActivitySafely(View v, Intent intent, ItemInfo item) {
        // NEW_TASK starts the app in its own task instead of the launcher's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("Launcher", "Unable to launch " + (item != null ? item.title : intent), e);
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** An app's request to pin a widget: bind it, then accept it and place it in a free cell. */
    private void handlePinRequest(Intent intent) {
        if (!LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET.equals(intent.getAction())) {
            return;
        }
        LauncherApps.PinItemRequest request =
                getSystemService(LauncherApps.class).getPinItemRequest(intent);
        PinWidgetItemInfo item =
                new PinWidgetItemInfo(request.getAppWidgetProviderInfo(this), request);
        new WidgetBindRunnable(new PendingWidgetBind(this, item), item.providerInfo,
                request.getExtras()).run();
    }

    /** Runs after appWidgetId is bound to item's provider. */
    public void bindWidget(int appWidgetId, WidgetItemInfo item) {
        // A free cell is found before anything is created. With a full grid, the bound id is
        // deleted from the host instead of being left allocated.
        int[] cell = cellLayout.findFreeCell();
        if (cell == null) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
            return;
        }
        // The widget view is added here at once only when startConfiguration returns false.
        if (!item.startConfiguration(this, appWidgetId, item, 0)) {
            addItem(appWidgetHost.createView(this, appWidgetId, item.providerInfo), item,
                    cell[0], cell[1]);
        }
    }
}
