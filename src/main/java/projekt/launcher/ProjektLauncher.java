package projekt.launcher;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AllAppsRecyclerView;
import com.android.launcher3.AttrResolver;
import com.android.launcher3.GuardedDispatchRunnable;
import com.android.launcher3.ImmersiveMode;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherHelper;
import com.android.launcher3.LongPressHelper;
import com.android.launcher3.PreferenceDismissListener;
import com.android.launcher3.StateManager;
import com.android.launcher3.TaskHolders;
import com.android.launcher3.WindowInsetsListener;
import com.android.launcher3.WindowInsetsSource;
import com.android.launcher3.WorkspaceLock;

import java.util.List;

/** The home screen with its settings: grid, dimmer, desktop lock, all apps, insets. */
public class ProjektLauncher extends Launcher implements WindowInsetsSource {
    /** Loads the app list off the main thread. */
    public HandlerThread loaderThread;
    private Handler loader;
    private View allAppsView;
    private AllAppsRecyclerView allApps;
    private LongPressHelper longPressHelper;
    private float downY;
    /** Where a touch on all apps started, or NaN when it started off the list's top. */
    private float drawerDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loaderThread = new HandlerThread("launcher-loader");
        loaderThread.start();
        loader = new Handler(loaderThread.getLooper());
        // The window lays out behind the system bars, so their insets reach launcher_root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        ViewGroup root = findViewById(R.id.launcher_root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new WindowInsetsListener(this));
        longPressHelper = new LongPressHelper(cellLayout, v -> onDesktopLongPress());
        cellLayout.setOnTouchListener((v, event) -> onDesktopTouch(event));
        allAppsView = getLayoutInflater().inflate(R.layout.all_apps, root, false);
        allAppsView.setVisibility(View.GONE);
        root.addView(allAppsView);
        allApps = allAppsView.findViewById(R.id.apps_list);
        allApps.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
                return onAllAppsTouch(event);
            }
        });
        App.paymentManager.setOnPurchaseVerified(() -> {
            if (!App.launcherPrefs.prefs.getBoolean(PreferenceDismissListener.KEY, false)) {
                new DialogCreator(0, this).invoke();
            }
        });
    }

    /** Applies the settings again each time the user comes back to the home screen. */
    @Override
    protected void onStart() {
        super.onStart();
        reloadDesktop();
        new LoadAppsRunnable(this).run();
    }

    @Override
    protected void onDestroy() {
        App.paymentManager.setOnPurchaseVerified(null);
        loaderThread.quit();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The home screen stays; back only closes all apps.
        setAllAppsOpen(false);
    }

    private void setAllAppsOpen(boolean open) {
        allAppsView.setVisibility(open ? View.VISIBLE : View.GONE);
        stateManager.currentState = open ? StateManager.State.ALL_APPS : StateManager.State.NORMAL;
    }

    /** Applies the desktop grid and the dimmer, and reloads the app list. */
    public void reloadDesktop() {
        InvariantDeviceProfile idp = LauncherAppState.getInstance().getInvariantDeviceProfile();
        cellLayout.setGridSize(App.launcherPrefs.getDesktopRows(idp.numRows),
                App.launcherPrefs.getDesktopColumns(idp.numColumns));
        reloadWallpaperDimmer();
        TaskHolders.Token token = taskHolders.newToken();
        loader.post(() -> {
            List<LauncherActivityInfo> apps = LauncherHelper.getActivityList(this);
            launcherHandler.post(new GuardedDispatchRunnable(this, token, t -> bindApps(apps)));
        });
    }

    /** The dimmer is a pro tweak: it applies only while the purchase is verified. */
    public void reloadWallpaperDimmer() {
        findViewById(R.id.wallpaper_dimmer).setAlpha(App.paymentManager.isPurchased()
                && App.launcherPrefs.isWallpaperDimmerEnabled()
                ? App.launcherPrefs.prefs.getFloat("wallpaper_dimmer_strength", 0.2f) : 0f);
    }

    private void bindApps(List<LauncherActivityInfo> apps) {
        appModel.apps = apps;
        allApps.setApps(apps, this);
    }

    /** Shows dialog with its buttons and background tinted for the launcher's colours. */
    public void showDialog(AlertDialog dialog) {
        dialog.setOnShowListener(new DialogShowListener(dialog,
                ContextCompat.getColor(this, R.color.launcher_dialog_button), this,
                AttrResolver.getBoolean(this, R.attr.isMainColorDark)
                        ? R.color.launcher_dialog_background_dark
                        : R.color.launcher_dialog_background_light));
        dialog.show();
    }

    private boolean onDesktopTouch(MotionEvent event) {
        int slop = ViewConfiguration.get(this).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                longPressHelper.postCheckForLongPress();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > slop) {
                    longPressHelper.cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY - event.getY() > slop) {
                    onSwipeUp();
                }
                // Fall through.
            default:
                longPressHelper.cancelLongPress();
        }
        return true;
    }

    /** The swipe-up action stored on the Gestures screen: all apps, or the app picked there. */
    private void onSwipeUp() {
        String action = App.launcherPrefs.getSwipeUpAction();
        if ("all_apps".equals(action)) {
            allAppsView.setBackgroundColor(App.launcherPrefs.getDrawerBackgroundColor());
            setAllAppsOpen(true);
        } else if ("custom_app".equals(action)) {
            String pkg = App.launcherPrefs.prefs.getString("pref_swipe_up_action_package", null);
            for (LauncherActivityInfo app : appModel.apps) {
                if (app.getComponentName().getPackageName().equals(pkg)) {
                    AllAppsRecyclerView.launchListener(app, app.getLabel().toString(), this)
                            .onClick(cellLayout);
                    return;
                }
            }
        }
    }

    /** A swipe down that starts with the list at its top, off the fast-scroll thumb, closes it. */
    private boolean onAllAppsTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            drawerDownY = allApps.interceptTouch(event, allAppsView) ? event.getY() : Float.NaN;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - drawerDownY
                > ViewConfiguration.get(this).getScaledTouchSlop()) {
            setAllAppsOpen(false);
            return true;
        }
        return false;
    }

    /** Locked: the lock indicator fades in with the lock dialog. Else the settings open. */
    private boolean onDesktopLongPress() {
        if (!WorkspaceLock.of(this).isLockEnabled()) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        new ProjektLauncherAnimator(1, this).invoke().start();
        new DialogCreator(1, this).invoke().setOnDismissListener(d -> {
            ValueAnimator fadeOut = new ProjektLauncherAnimator(0, this).invoke();
            if (fadeOut != null) {
                fadeOut.start();
            } else {
                // The dialog turned the lock off.
                findViewById(R.id.lock_indicator).setAlpha(0f);
            }
        });
        return true;
    }

    /** The status bar's height, or 0 while immersive mode hides the status bar. */
    @Override
    public int getTopInset(WindowInsetsCompat insets, @Nullable View view) {
        ImmersiveMode mode = App.launcherPrefs.getImmersiveMode();
        return mode == ImmersiveMode.ENABLED || mode == ImmersiveMode.HIDE_STATUS_BAR
                ? 0 : insets.getSystemWindowInsetTop();
    }
}
