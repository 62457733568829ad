/*
 * Robolectric tests of the launcher's settings screens, run with the home screen activity alive so
 * that changes can be checked on it. Each test opens a fresh settings activity and taps a root
 * entry to navigate to a screen. It then taps rows, moves sliders by key presses and reopens the
 * screen to check that values and dependent rows were stored and restored. Row helpers find a
 * preference's adapter position and its bound view holder, idling the main looper before and after
 * so navigation and preference listeners have run. Purchases go through the stub billing service
 * by way of paid.
 */
package com.android.launcher3

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import com.karumi.dexter.DexterActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import projekt.launcher.App
import projekt.launcher.ProjektLauncher
import projekt.launcher.R
import projekt.launcher.SettingsActivity
import projekt.launcher.preferences.GridPreviewPreference
import projekt.launcher.preferences.SeekBarPreference

/**
 * The tall window (w400dp-h2000dp) lets the rows of these screens be laid out at once; view does
 * not scroll, and a row without a bound view holder fails its !!.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsScreensTest {
    /**
     * A getter, so each use reads the current preferences held by App.launcherPrefs.
     */
    private val prefs get() = App.launcherPrefs.prefs
    private lateinit var launcher: ProjektLauncher
    private lateinit var activity: SettingsActivity

    /** The home screen runs, as it does whenever its settings are opened. */
    @Before
    fun startLauncher() {
        launcher = Robolectric.buildActivity(ProjektLauncher::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun host() = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
    private fun screen() = host().childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
    /**
     * The result is asserted non-null: a key missing from the current screen throws here, while
     * has checks for absence.
     */
    private fun <T : Preference> pref(key: String): T = screen().findPreference(key)!!
    private fun p(key: String) = pref<Preference>(key)
    private fun bar(key: String) = pref<SeekBarPreference>(key)
    private fun has(key: String) = screen().findPreference<Preference>(key) != null
    /**
     * Gives [rows, columns] of a grid preview, the shape that the grid test compares against.
     */
    private fun grid(key: String) = pref<GridPreviewPreference>(key).run { listOf(rows, columns) }
    /**
     * Makes the stub billing answer paid, then has the payment manager refresh so it picks that
     * up.
     */
    private fun paid() = App.paymentManager.run { billing.setPaidForTest(true); refresh() }

    /** Starts the settings and taps the root's entry for the screen. */
    private fun open(entry: String) {
        activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        tap(entry)
    }

    private fun view(key: String): View = screen().listView.let { list ->
        idle()
        // Idles first so that navigation and list layout have settled, then looks the holder up by
        // the key's adapter position.
        list.findViewHolderForAdapterPosition((list.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key))!!.itemView
    }

    private fun tap(key: String) = view(key).performClick().also { idle() }

    /** Moves a slider one step right with the keyboard, as a user can. */
    private fun slide(key: String) {
        // One DPAD_RIGHT key press moves the seek bar one step, as in the dimmer test where 80
        // becomes 85.
        view(key).findViewById<SeekBar>(androidx.preference.R.id.seekbar)!!
            .onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        idle()
    }

    @Test
    fun rootOpensEveryScreenThroughTheGraph() {
        open("interfaceDesktopFragment")
        tap("pages_overview_customization")
        // The desktop lock row sits on a sub-screen, and tapping it must reach the running
        // launcher's WorkspaceLock.
        tap("pref_desktop_lock")
        assertTrue(WorkspaceLock.of(launcher).isLockEnabled)
        // Two backs leave the sub-screen and the desktop screen, returning to the root.
        activity.onBackPressed(); activity.onBackPressed(); idle()
        val root = screen().preferenceScreen
        // The root is expected to hold eight entries, each keyed by the resource name of the
        // navigation destination it opens, which the loop checks one by one.
        assertEquals(8, root.preferenceCount)
        for (i in 0 until root.preferenceCount) {
            val entry = root.getPreference(i).key
            tap(entry)
            assertEquals(entry, activity.resources.getResourceEntryName(host().navController.currentDestination!!.id))
            activity.onBackPressed(); idle()
        }
    }

    @Test
    fun gridPreviewsFollowTheirSlidersRowsFirst() {
        open("gridFragment")
        // Missing keys read as 0; these are the stored values before any slider moves.
        val (rows, columns) = listOf("pref_desktop_rows", "pref_desktop_columns").map { prefs.getInt(it, 0) }
        assertEquals(listOf(rows, columns), grid("pref_grid_preview_desktop"))
        slide("pref_desktop_columns")
        // One step on the columns slider updates the desktop preview at once: [rows, columns + 1].
        assertEquals(listOf(rows, columns + 1), grid("pref_grid_preview_desktop"))
        slide("pref_desktop_rows")
        slide("pref_drawer_rows")
        slide("pref_hotseat_columns")
        assertEquals(prefs.getInt("pref_drawer_rows", 0), grid("pref_grid_preview_drawer")[0])
        // The dock preview is expected as one row by the stored hotseat column count.
        val dock = listOf(1, prefs.getInt("pref_hotseat_columns", 0))
        assertEquals(dock, grid("pref_grid_preview_dock"))

        // A fresh settings activity shows what was stored: all four slides persisted, so the
        // desktop preview is now [rows + 1, columns + 1].
        open("gridFragment")
        assertEquals(dock, listOf(1, prefs.getInt("pref_hotseat_columns", 0)))
        assertEquals(dock, grid("pref_grid_preview_dock"))
        assertEquals(columns + 1, bar("pref_desktop_columns").value)
        assertEquals(listOf(rows + 1, columns + 1), grid("pref_grid_preview_desktop"))
    }

    @Test
    fun dimmerIsLockedUntilPaidThenStoresTheFraction() {
        open("interfaceDesktopFragment")
        // Before paying, the dimmer switch is disabled, while the zoom row stays visible.
        assertFalse(p("wallpaper_dimmer_toggle").isEnabled)
        assertTrue(p("wallpaper_zoom").isVisible)

        paid()
        open("interfaceDesktopFragment")
        // After paying, the strength slider stays disabled until the dimmer switch is on.
        assertFalse(p("wallpaper_dimmer_strength").isEnabled)
        tap("wallpaper_dimmer_toggle")
        assertTrue(App.launcherPrefs.isWallpaperDimmerEnabled)
        // Default strength shows as 80; one step makes it 85, stored as the fraction 0.15 and
        // applied as the same alpha to the launcher's dimmer view.
        assertEquals(80, bar("wallpaper_dimmer_strength").value)
        slide("wallpaper_dimmer_strength")
        assertEquals(0.15f, prefs.getFloat("wallpaper_dimmer_strength", 0f), 0.001f)
        assertEquals(0.15f, launcher.findViewById<View>(R.id.wallpaper_dimmer)!!.alpha, 0.001f)

        open("interfaceDesktopFragment")
        // Reopened, the slider shows 85 again from the stored 0.15 and is enabled, since the
        // switch stayed on.
        assertEquals(85, bar("wallpaper_dimmer_strength").value)
        assertTrue(p("wallpaper_dimmer_strength").isEnabled)
    }

    @Test
    fun dockScreenFollowsItsSwitchesAndThePermissionAnswer() {
        open("interfaceDockFragment")
        tap("pages_show_drawer_indicator")
        // Turning the drawer indicator off hides its animation row.
        assertFalse(p("pages_indicator_animation").isVisible)

        // Granted: the blur switch turns on and its strength slider is added.
        assertFalse(has("pages_dock_blur_strength"))
        shadowOf(App.getInstance()).grantPermissions(READ_EXTERNAL_STORAGE)
        tap("pages_enable_dock_blur")
        // Tapping the blur switch starts Dexter's permission activity; building it runs the
        // request, which succeeds because the permission is granted.
        Robolectric.buildActivity(DexterActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        idle()
        assertTrue(has("pages_dock_blur_strength"))

        // Denied for good: the switch stays on and a dialog leads to the app's system settings.
        shadowOf(App.getInstance()).denyPermissions(READ_EXTERNAL_STORAGE)
        tap("pages_enable_dock_blur")
        // The denied result is delivered by hand to the Dexter activity, which leads to the dialog
        // clicked below.
        Robolectric.buildActivity(DexterActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(1, arrayOf(READ_EXTERNAL_STORAGE), intArrayOf(PERMISSION_DENIED))
        // Clears the Dexter start, so the next started activity checked below is the one that the
        // dialog button opens.
        shadowOf(activity).clearNextStartedActivities()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(has("pages_dock_blur_strength"))

        // Turning the dock off disables or hides its dependent rows, and they stay so after
        // reopening, which shows their state is read back from storage.
        tap("pages_enable_dock")
        assertFalse(p("pages_enable_dock_shadow").isEnabled)
        assertFalse(p("dock_height").isVisible)
        open("interfaceDockFragment")
        assertFalse(p("pages_two_row_dock").isEnabled)
        assertFalse(p("pages_enable_dock_blur").isEnabled)
        assertFalse(p("pages_style_indicator").isVisible)
    }

    @Test
    fun iconographyDependentsFollowTheirSwitchesAndComeBack() {
        paid()
        open("iconDockFragment")
        // Dock icon text starts disabled; it depends on the custom text colour switch.
        assertFalse(p("pref_enable_dock_icon_text").isEnabled)
        tap("pref_enable_custom_dock_icon_text_color")
        assertTrue(p("pref_enable_dock_icon_text").isEnabled)
        // The colour toggle stays disabled until dock icon text is tapped, as the reopened screen
        // shows.
        assertFalse(p("pref_custom_dock_icon_text_color_toggle").isEnabled)
        tap("pref_enable_dock_icon_text")
        // Written straight to storage to show that the reopened screen keeps these values.
        prefs.edit().putInt("pref_custom_dock_icon_size", 105).putInt("pref_custom_dock_icon_text_scale", 117).commit()
        // Reopened with custom colours on but the colour toggle off: no picker.
        open("iconDockFragment")
        assertTrue(p("pref_custom_dock_icon_text_color_toggle").isEnabled)
        assertFalse(has("pref_custom_dock_icon_text_color"))
        assertEquals(listOf(105, 117), listOf("pref_custom_dock_icon_size", "pref_custom_dock_icon_text_scale").map { prefs.getInt(it, 0) })
        tap("pref_custom_dock_icon_text_color_toggle")
        // Picking row 5 in the colour list stores Color.RED, which the reopened screen shows as
        // the summary #FF0000.
        tap("pref_custom_dock_icon_text_color")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 5, 5)
        assertEquals(Color.RED, prefs.getInt("pref_custom_dock_icon_text_color", 0))
        open("iconDockFragment")
        assertEquals("#FF0000", p("pref_custom_dock_icon_text_color").summary)

        open("iconDesktopFragment")
        // The desktop screen follows the same pattern: icon text and its scale slider depend on
        // the custom colour switch, and tapping icon text then disables the scale slider.
        assertFalse(p("pref_enable_workspace_icon_text").isEnabled)
        tap("pref_enable_custom_workspace_icon_text_color")
        assertTrue(p("pref_custom_workspace_icon_text_scale").isEnabled)
        tap("pref_enable_workspace_icon_text")
        assertFalse(p("pref_custom_workspace_icon_text_scale").isEnabled)
    }
}
