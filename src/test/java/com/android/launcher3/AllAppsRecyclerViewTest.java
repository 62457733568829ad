/*
 * Checks the all-apps list on its own in a plain activity. Twenty-six fake apps installed from Z
 * to A must show sorted A to Z, launch through the supplied starter on tap, and move the fast
 * scroller's thumb and letter popup as the list scrolls. Other cases check when the list
 * intercepts a touch relative to the thumb and scroll position, and that the scroller follows a
 * newly attached list. The main looper is idled after setup and after each scroll so layout and
 * scroll callbacks have run before the assertions.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.launcher3.views.RecyclerViewFastScroller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.R;
import projekt.launcher.StartApp;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // labels are measured when the list reads them
public class AllAppsRecyclerViewTest {
    private final List<Intent> launched = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();
    /**
     * Records title and intent instead of starting anything; ArrayList.add returns true, so the &&
     * always reaches the second add and both lists grow together.
     */
    private final ActivityStarter starter = (view, intent, item) -> titles.add(item.title) && launched.add(intent);
    private final List<LauncherActivityInfo> apps = new ArrayList<>();
    private Activity activity;
    private AllAppsRecyclerView list;
    private RecyclerViewFastScroller scroller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Installed in reverse label order: "Zapp" first, "Aapp" last
        for (char c = 'Z'; c >= 'A'; c--) {
            // Packages pkg.Z down to pkg.A, labelled Zapp down to Aapp.
            apps.add(StartApp.install(activity, "pkg." + c, c + "app"));
        }
        activity.setContentView(R.layout.all_apps);
        list = activity.findViewById(R.id.apps_list);
        scroller = activity.findViewById(R.id.fast_scroller);
        list.setApps(apps, starter);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollBy(AllAppsRecyclerView view, int dy) {
        view.scrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent down(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void listsAppsByLabelLaunchesOnTapAndThumbAndPopupFollowScrolling() {
        // Child 0 is Aapp although it was installed last, which shows the list sorts by label.
        assertEquals("Aapp", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("pkg.A", launched.get(0).getComponent().getPackageName());
        assertTrue((launched.get(0).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Aapp", titles.get(0));
        assertEquals(0, scroller.getThumbOffsetY());

        scrollBy(list, 300);
        int middle = scroller.getThumbOffsetY();
        // After 300 pixels the thumb must lie strictly between the top and its lowest offset, the
        // scroller height minus the thumb height.
        assertTrue(middle > 0 && middle < scroller.getHeight() - scroller.thumbHeight);
        // A huge scroll stops at the end of the list, so the thumb sits at its lowest offset and
        // the popup shows the last section letter, Z.
        scrollBy(list, 100000);
        assertEquals(scroller.getHeight() - scroller.thumbHeight, scroller.getThumbOffsetY());
        assertEquals("Z", scroller.popupView.getText().toString());
    }

    @Test
    public void touchOnThumbIsNotInterceptedElsewhereOnlyAtTop() {
        // The list's parent fills the root, so root and list coordinates agree
        View root = (View) list.getParent().getParent();
        // With the list at the top, a down at the thumb's centre is left alone, while a down at
        // (10, 200) is intercepted; after a 300-pixel scroll that same point is no longer
        // intercepted.
        assertFalse(list.interceptTouch(down(scroller.getLeft() + scroller.getWidth() / 2f,
                scroller.getTop() + scroller.thumbHeight / 2f), root));
        assertTrue(list.interceptTouch(down(10, 200), root));

        scrollBy(list, 300);
        assertFalse(list.interceptTouch(down(10, 200), root));
    }

    @Test
    public void reattachingMovesTheScrollerToTheNewList() {
        // Adding a second list to the same parent rebinds the scroller to it; scrolling the old
        // list then leaves the thumb at 0, while scrolling the new one moves it.
        AllAppsRecyclerView other = new AllAppsRecyclerView(activity, null);
        other.setApps(apps, starter);
        ((ViewGroup) list.getParent()).addView(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(other, scroller.recyclerView);

        scrollBy(list, 300);
        assertEquals(0, scroller.getThumbOffsetY());
        scrollBy(other, 300);
        assertTrue(scroller.getThumbOffsetY() > 0);
    }
}
