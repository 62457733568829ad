/*
 * Robolectric test of the drawer tab settings screen. Tabs and folders are seeded as JSON in the
 * launcher preferences, the activity opens straight at the tab screen, and tabs are removed
 * through a row click and its confirmation dialog. The test then reads tabs and folders back
 * through AppUtils to check two things. A removed tab's folders move out of any tab, and the
 * stored folder JSON is left as it was when no folder sat in the removed tab.
 */
package projekt.launcher.fragments.layout.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import com.android.launcher3.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.SettingsActivity;
import projekt.launcher.providers.DrawerFolderInfo;

@RunWith(RobolectricTestRunner.class)
public class DrawerTabFragmentTest {

    private static List<String> titles(List<DrawerFolderInfo> folders) {
        // Flattens each entry to title:tabIdForFolder so that a whole list compares in one
        // assertion.
        return folders.stream().map(f -> f.title + ":" + f.tabIdForFolder).collect(Collectors.toList());
    }

    private static void removeTab(DrawerTabFragment fragment, int index) {
        fragment.getPreferenceScreen().getPreference(index).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the removal that the confirm button posted before the caller checks storage.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void removingATabStoresTheTabsAndMovesItsFoldersOutOnlyWhenOneMoved() {
        SharedPreferences prefs = App.launcherPrefs.prefs;
        // Three tabs with ids 1 to 3 and three folders: Mail in tab 2, Docs in tab 1 and Misc in
        // no tab (-1).
        prefs.edit()
                .putString("drawer_tabs", "[{\"title\":\"Work\",\"tabId\":1},"
                        + "{\"title\":\"Games\",\"tabId\":2},{\"title\":\"Tools\",\"tabId\":3}]")
                .putString("drawer_folders", "[{\"title\":\"Mail\",\"tabIdForFolder\":2},"
                        + "{\"title\":\"Docs\",\"tabIdForFolder\":1},{\"title\":\"Misc\",\"tabIdForFolder\":-1}]")
                .commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent().putExtra(SettingsActivity.EXTRA_SCREEN, R.id.drawerTabFragment)).setup().get();
        // The navigation host sits in android.R.id.content, and its primary child is the tab
        // screen.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        DrawerTabFragment fragment = (DrawerTabFragment) host.getChildFragmentManager()
                .getPrimaryNavigationFragment();
        assertEquals(3, fragment.getPreferenceScreen().getPreferenceCount());

        // Removes Games, tab 2: Mail, which sat in it, moves to -1 while Docs keeps tab 1; tabs
        // read back with -1 as their folder tab id.
        removeTab(fragment, 1);
        assertEquals(List.of("Work:-1", "Tools:-1"), titles(AppUtils.getTabFolders()));
        assertEquals(2, fragment.getPreferenceScreen().getPreferenceCount());
        assertEquals("Tools", fragment.getPreferenceScreen().getPreference(1).getTitle().toString());
        assertEquals(List.of("Mail:-1", "Docs:1", "Misc:-1"), titles(AppUtils.getAllFolders()));

        // No folder sits in "Tools": the folders are left as stored, not written again
        String folders = "[ {\"title\":\"Docs\", \"tabIdForFolder\":1} ]";
        // The string's own spacing lets the exact match below show that it was not replaced.
        prefs.edit().putString("drawer_folders", folders).commit();
        removeTab(fragment, 1);
        assertEquals(List.of("Work:-1"), titles(AppUtils.getTabFolders()));
        assertEquals(folders, prefs.getString("drawer_folders", null));
    }
}
