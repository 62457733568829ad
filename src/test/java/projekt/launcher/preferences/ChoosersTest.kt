/*
 * Robolectric tests of four settings choosers: the notification dots row, the search bar preview
 * on the dock screen, the icon shape list and the custom app choice for the swipe-up gesture. Each
 * test opens the settings activity at one screen, scrolls the row into view and clicks it. It then
 * answers the resulting dialog or started activity and checks the stored preferences or the row's
 * views. A WallpaperManager shadow lets a test set the wallpaper colours, and waitFor polls for
 * work that finishes off the main thread.
 */
package projekt.launcher.preferences

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import com.android.launcher3.notification.NotificationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import projekt.launcher.App
import projekt.launcher.ProjektLauncher
import projekt.launcher.R
import projekt.launcher.StartApp
import projekt.launcher.SettingsActivity
import projekt.launcher.fragments.behaviour.GesturesFragment
import projekt.launcher.views.qsb.HotseatQsbWidget
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChoosersTest {
    /** The system's wallpaper service, reporting the colours a test sets (none at first). */
    @Implements(WallpaperManager::class)
    class Wallpaper {
        /**
         * Replaces the wallpaper service for tests that register this shadow; only the system
         * wallpaper flag gets the set colours, and any other flag gets null.
         */
        @Implementation
        fun getWallpaperColors(which: Int) = colors.takeIf { which == WallpaperManager.FLAG_SYSTEM }

        companion object {
            /**
             * Held in the companion, so a value set in one test stays for later tests in the same
             * process.
             */
            var colors: WallpaperColors? = null
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = App.launcherPrefs.prefs

    /**
     * Advances the main looper clock by 100 ms and runs what falls due, delayed posts included.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(condition: () -> Boolean) {
        // Polls up to 200 times, settling the looper and sleeping 10 ms of real time between
        // checks so work on other threads can finish; after that it fails.
        repeat(200) { settle(); if (condition()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    private fun open(screen: Int): PreferenceFragmentCompat {
        val intent = Intent(app, SettingsActivity::class.java).putExtra(SettingsActivity.EXTRA_SCREEN, screen)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        settle()
        // The navigation host fills android.R.id.content, and the screen is its primary child
        // fragment.
        val nav = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        return nav.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
    }

    private fun row(fragment: PreferenceFragmentCompat, key: String): View {
        val position = (fragment.listView.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
        // Scrolls and settles first so the row is bound; otherwise the holder lookup could return
        // null and fail the !!.
        fragment.listView.scrollToPosition(position)
        settle()
        return fragment.listView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun dialogList() = (ShadowDialog.getLatestDialog() as AlertDialog).listView

    /**
     * Builds a fresh row view for the click, so the list's item click listener gets a view, a
     * position and an id.
     */
    private fun ListView.clickRow(position: Int) =
        performItemClick(adapter.getView(position, null, this), position, position.toLong())

    @Test
    fun notificationDotsRowFollowsSecureSettingsAndOpensTheMatchingScreen() {
        fun setSecure(key: String, value: String) {
            // The change notification lets observers of that setting react, and settle runs their
            // callbacks.
            Settings.Secure.putString(app.contentResolver, key, value)
            app.contentResolver.notifyChange(Settings.Secure.getUriFor(key), null)
            settle()
        }
        val listener = ComponentName(app, NotificationListener::class.java).flattenToString()
        // Dots are off before the screen opens, so the row first shows the off summary.
        Settings.Secure.putString(app.contentResolver, "notification_badging", "0")
        val fragment = open(R.id.iconDesktopFragment)
        // Checks the row's summary text and whether its warning widget is shown.
        fun assertRow(summary: Int, warning: Int) = row(fragment, "pref_icon_badging").let {
            assertEquals(app.getString(summary), it.findViewById<TextView>(android.R.id.summary).text.toString())
            assertEquals(warning, it.findViewById<View>(android.R.id.widget_frame).visibility)
        }
        fun clickOpens(): Intent? {
            row(fragment, "pref_icon_badging").performClick()
            settle()
            return shadowOf(app).nextStartedActivity
        }
        val listenerSettings = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"

        assertRow(R.string.icon_badging_desc_off, View.GONE)
        assertEquals("android.settings.NOTIFICATION_SETTINGS", clickOpens()!!.action)

        setSecure("notification_badging", "1")
        assertRow(R.string.title_missing_notification_access, View.VISIBLE)
        // Dots on without listener access: the click starts nothing itself but shows a dialog,
        // whose positive button opens listener settings with this app's listener as the fragment
        // args key.
        assertNull(clickOpens())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(listenerSettings, opened.action)
        assertEquals(listener, opened.getStringExtra(":settings:fragment_args_key"))

        // Granting listener access clears the warning, and the click then goes straight to
        // listener settings.
        setSecure("enabled_notification_listeners", listener)
        assertRow(R.string.icon_badging_desc_on, View.GONE)
        assertEquals(listenerSettings, clickOpens()!!.action)
    }

    @Test
    @Config(shadows = [Wallpaper::class])
    fun qsbPreviewShowsThePreviewBarOnTheWallpaperMainColour() {
        Robolectric.buildActivity(ProjektLauncher::class.java).setup()
        // Reopens the dock screen on each call, so each preview reads the wallpaper colours
        // current at that time.
        fun preview() = row(open(R.id.interfaceDockFragment), "pref_qsb_preview")
            .findViewById<LinearLayout>(R.id.widget_preview_container)

        val noColours = preview()
        // With no colours reported, the preview background is black, and its first child is the
        // search bar widget in preview mode.
        assertEquals(Color.BLACK, (noColours.background as ColorDrawable).color)
        assertEquals(true, (noColours.getChildAt(0) as HotseatQsbWidget).previewMode)

        // Red as the main colour turns the preview background red.
        Wallpaper.colors = WallpaperColors(Color.valueOf(Color.RED), null, null)
        assertEquals(Color.RED, (preview().background as ColorDrawable).color)
    }

    @Test
    fun iconShapeListChecksTheStoredShapeAndStoresTheChosenOne() {
        val names = app.resources.getStringArray(R.array.icon_shape_override_paths_names).toList()
        val values = app.resources.getStringArray(R.array.icon_shape_override_paths_values)
        // Stores the third value, so only row 2 of the dialog should be checked.
        prefs.edit().putString("pref_override_icon_shape", values[2]).commit()

        row(open(R.id.iconDesktopFragment), "pref_override_icon_shape").performClick()
        settle()
        val list = dialogList()
        val rows = names.indices.map { list.adapter.getView(it, null, list) }
        assertEquals(names, rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(listOf(2), rows.indices.filter { rows[it].findViewById<RadioButton>(R.id.radio).isChecked })

        // Clicking row 4 stores the matching entry of the values array.
        list.clickRow(4)
        assertEquals(values[4], prefs.getString("pref_override_icon_shape", null))
    }

    @Test
    fun customAppGestureStoresThePickedPackageAndARowWithoutAppStoresNothing() {
        // Installs an app so that the gesture's app list has an entry.
        StartApp.install(app, "com.example.mail", "Mail")
        val fragment = open(R.id.gesturesFragment) as GesturesFragment
        // The fragment loads its app list asynchronously, and the chooser needs that list before
        // it can show apps.
        waitFor { fragment.activityInfos.value != null }
        val gesture = fragment.findPreference<ListPreference>("pref_swipe_up_action")!!
        fun chooseCustomApp(): ListView {
            val before = ShadowDialog.getLatestDialog()
            // Returns false: the listener turns down the direct change to custom_app and opens the
            // app chooser instead, so the value is stored only after a pick.
            assertFalse(gesture.callChangeListener("custom_app"))
            // Waits for a dialog that is both new and showing, since an earlier chooser may still
            // be the latest dialog.
            waitFor { ShadowDialog.getLatestDialog().let { it != before && it.isShowing } }
            return dialogList()
        }

        // Row 0 is the installed app; picking it stores its package and the custom_app action.
        chooseCustomApp().clickRow(0)
        assertEquals("com.example.mail", prefs.getString("pref_swipe_up_action_package", null))
        assertEquals("custom_app", prefs.getString("pref_swipe_up_action", null))

        prefs.edit().clear().commit()
        gesture.value = "all_apps"
        // A list whose only entry is null gives a row with no app behind it; picking it stores no
        // package and leaves the action at all_apps.
        fragment.activityInfos.value = listOf(null)
        chooseCustomApp().clickRow(0)
        assertNull(prefs.getString("pref_swipe_up_action_package", null))
        assertEquals("all_apps", gesture.value)
    }
}
