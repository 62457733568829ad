/*
 * Drives the whole ProjektLauncher activity through Robolectric: app loading and reloads, swipes
 * to the app list or to a custom app, long presses with the workspace lock, the purchase dialog,
 * insets under immersive mode and pinning app widgets. Loading runs on the launcher's
 * loaderThread, so settle idles that looper and then the main looper before any assertion. The
 * reload case pauses the loader looper to control when queued loads run. Fake apps come from
 * StartApp.install, labelled with their package name.
 */
package com.android.launcher3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.SettingsActivity;
import projekt.launcher.StartApp;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void install(Context context, String pkg) {
        StartApp.install(context, pkg, pkg);
    }

    private ActivityController<ProjektLauncher> controller;

    /**
     * Creates, starts and resumes the activity and gives it window focus; controller is kept so a
     * test can later pause, stop and restart the same instance.
     */
    private ProjektLauncher start(Intent intent) {
        controller = Robolectric.buildActivity(ProjektLauncher.class, intent).setup().windowFocusChanged(true);
        return settle(controller.get());
    }

    private static ProjektLauncher settle(ProjektLauncher launcher) {
        shadowOf(launcher.loaderThread.getLooper()).idle();
        idle();
        return launcher;
    }

    /**
     * Down and up share event time 0, so the gesture takes no time and only the y distance sets
     * its direction.
     */
    private static void swipe(View view, int fromY, int toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, toY, 0));
        idle();
    }

    private static AlertDialog longPress(ProjektLauncher launcher) {
        // Sends a down at (5, 5) with no up and lets 300 ms of main-looper time pass for the long
        // press to fire; the cast assumes the press showed a dialog.
        launcher.cellLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void startLoadsAppsReloadDropsStaleLoadsAndSwipeUpListsThemToLaunch() {
        install(App.getInstance(), "pkg.a");
        // With swipe-up set to a custom app, an upward swipe from y=500 to y=5 starts pkg.a
        // instead of opening the list.
        App.launcherPrefs.prefs.edit().putString("pref_swipe_up_action", "custom_app")
                .putString("pref_swipe_up_action_package", "pkg.a").commit();
        ProjektLauncher launcher = start(null);
        swipe(launcher.cellLayout, 500, 5);
        assertEquals("pkg.a", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        assertSame(launcher, LauncherAppState.getInstance().launcher);
        assertTrue(launcher.appModel.packageTracker.packages.get(Process.myUserHandle()).contains("pkg.a"));
        assertTrue(launcher.getUserEventDispatcher().sessionActive);
        assertEquals(1, launcher.appModel.apps.size());

        install(launcher, "pkg.b");
        ShadowLooper loader = shadowOf(launcher.loaderThread.getLooper());
        // The first reload's loader work runs and posts its result, but a second reload is issued
        // before the main looper handles it, so that result counts as stale and the model keeps
        // one app. Only the second load, once the paused loader runs it, brings the count to 2.
        launcher.reloadDesktop();
        loader.idle();
        loader.pause();
        launcher.reloadDesktop();
        idle();
        assertEquals(1, launcher.appModel.apps.size());
        loader.unPause();
        loader.idle();
        idle();
        assertEquals(2, launcher.appModel.apps.size());

        // Back home: the grid applies, the dimmer only with the purchase.
        App.launcherPrefs.prefs.edit().putInt("pref_desktop_rows", 3).putBoolean("wallpaper_dimmer_toggle", true)
                .putFloat("wallpaper_dimmer_strength", 0.5f).putString("pref_swipe_up_action", "all_apps").commit();
        // Stopping and restarting the same activity re-reads the prefs: 3 rows apply, while the
        // dimmer stays at alpha 0 although it is enabled at 0.5.
        settle(controller.pause().stop().restart().resume().get());
        assertEquals(3, launcher.cellLayout.numRows);
        assertEquals(0f, launcher.findViewById(R.id.wallpaper_dimmer).getAlpha(), 0f);

        swipe(launcher.cellLayout, 500, 5);
        ViewGroup list = launcher.findViewById(R.id.apps_list);
        View panel = (View) list.getParent().getParent();
        assertEquals(0xF2FFFFFF, ((ColorDrawable) panel.getBackground()).getColor());
        // Labels equal package names, so the list sorts pkg.a, pkg.b and child 1 launches pkg.b; a
        // downward swipe on the panel then hides it and returns the state to NORMAL.
        list.getChildAt(1).performClick();
        assertEquals("pkg.b", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        swipe(panel, 200, 600);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(StateManager.State.NORMAL, launcher.stateManager.currentState);
    }

    @Test
    public void longPressOpensSettingsOrTheLockDialogWhoseButtonsUnlockOrOpenTheLockScreen() {
        ProjektLauncher launcher = start(null);
        View lock = launcher.findViewById(R.id.lock_indicator);
        // Without the lock, a long press opens SettingsActivity.
        longPress(launcher);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        WorkspaceLock.of(launcher).setLockEnabled(true);
        // With the lock on, a long press shows a dialog and the lock indicator turns fully opaque.
        // The neutral button turns the lock off and hides the indicator; the negative button keeps
        // the lock, hides the indicator and opens settings at the overview customization screen.
        AlertDialog dialog = longPress(launcher);
        idle();
        assertEquals(launcher.getColor(R.color.launcher_dialog_button),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(1f, lock.getAlpha(), 0f);
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(WorkspaceLock.of(launcher).isLockEnabled());
        assertEquals(0f, lock.getAlpha(), 0f);

        WorkspaceLock.of(launcher).setLockEnabled(true);
        click(longPress(launcher), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(R.id.overviewCustomizationFragment, shadowOf(launcher).getNextStartedActivity()
                .getIntExtra(SettingsActivity.EXTRA_SCREEN, 0));
        assertTrue(WorkspaceLock.of(launcher).isLockEnabled());
        assertEquals(0f, lock.getAlpha(), 0f);
    }

    @Test
    public void purchaseVerifiedDialogShowsOnce() {
        start(null);
        // Paid plus refresh shows the verified dialog; after it is dismissed, a paid, unpaid, paid
        // cycle shows nothing new, so the latest dialog is still that first one.
        App.paymentManager.billing.setPaidForTest(true);
        App.paymentManager.refresh();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());

        App.paymentManager.billing.setPaidForTest(false);
        App.paymentManager.refresh();
        App.paymentManager.billing.setPaidForTest(true);
        App.paymentManager.refresh();
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void topInsetIsDroppedWhileImmersiveModeHidesTheStatusBar() {
        ProjektLauncher launcher = start(null);
        View root = launcher.findViewById(R.id.launcher_root);
        View decor = launcher.getWindow().getDecorView();
        // A 50-pixel top system inset becomes the root's top padding; once status_navigation_bars
        // is nav_only, the same insets give a top padding of 0.
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 0)).build();
        decor.dispatchApplyWindowInsets(insets);
        assertEquals(50, root.getPaddingTop());

        App.launcherPrefs.prefs.edit().putString("status_navigation_bars", "nav_only").commit();
        decor.dispatchApplyWindowInsets(insets);
        assertEquals(0, root.getPaddingTop());
    }

    private Bundle accepted;

    @Test
    public void pinRequestIsAcceptedAndPlacedOnlyWhenBindingIsAllowedAndSurvivesAParcel() {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("pkg.w", "Provider");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(App.getInstance()));
        widgets.addInstalledProvider(provider);
        // A stub request that is always valid, offers provider as its widget and records the
        // options it is accepted with in accepted.
        LauncherApps.PinItemRequest request = new LauncherApps.PinItemRequest(new IPinItemRequest.Stub() {
            public boolean isValid() { return true; }
            public boolean accept(Bundle options) { accepted = options; return true; }
            public ShortcutInfo getShortcutInfo() { return null; }
            public AppWidgetProviderInfo getAppWidgetProviderInfo() { return provider; }
            public Bundle getExtras() { return null; }
        }, LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET);
        Intent intent = new Intent(LauncherApps.ACTION_CONFIRM_PIN_APPWIDGET)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, request);

        // When binding is not allowed, the launcher places nothing and never accepts the request.
        widgets.setAllowedToBindAppWidgets(false);
        assertEquals(0, start(intent).cellLayout.getChildCount());
        assertNull(accepted);

        widgets.setAllowedToBindAppWidgets(true);
        ProjektLauncher launcher = start(intent);
        // With binding allowed, the accepted options carry a new widget id bound to provider, and
        // the placed view is tagged "(0, 0: 1, 1)" with no layout left pending.
        int id = accepted.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
        assertEquals(provider.provider, AppWidgetManager.getInstance(launcher).getAppWidgetInfo(id).provider);
        assertEquals("(0, 0: 1, 1)", launcher.cellLayout.getChildAt(0).getTag().toString());
        assertFalse(launcher.cellLayout.layoutPending);

        // A PinWidgetItemInfo written to a Parcel and read back keeps its provider, and the copy
        // can still accept the request: startConfiguration with id 7 puts 7 in the accepted
        // options.
        Parcel parcel = Parcel.obtain();
        new PinWidgetItemInfo(provider, request).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PinWidgetItemInfo copy = PinWidgetItemInfo.CREATOR.createFromParcel(parcel);
        assertEquals(provider.provider, copy.providerInfo.provider);
        copy.startConfiguration(launcher, 7, copy, 0);
        assertEquals(7, accepted.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID));
    }
}
