/*
 * Builds the grid settings screen from the grid_preferences resource and keeps three grid previews
 * in step with the seek bars for dock, desktop and drawer sizes. onCreatePreferences inflates the
 * resource, then fills each seek bar and preview from App.launcherPrefs and attaches change
 * listeners. The lazy preview fields can only be read after the resource is added. Desktop and
 * drawer each share one PreferenceChangeListener across their row and column seek bars, while the
 * dock uses an inline listener.
 */
package projekt.launcher.fragments.layout

import android.os.Bundle
import androidx.preference.Preference
import com.android.launcher3.BasePreferenceFragment
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.preferences.GridPreviewPreference
import projekt.launcher.preferences.SeekBarPreference

class GridFragment : BasePreferenceFragment() {

    /**
     * Lazy because findPreference finds nothing until the resource is added; the !! throws if a
     * key is missing from the XML.
     */
    val desktopPreview by lazy { findPreference<GridPreviewPreference>("pref_grid_preview_desktop")!! }
    val drawerPreview by lazy { findPreference<GridPreviewPreference>("pref_grid_preview_drawer")!! }
    val dockPreview by lazy { findPreference<GridPreviewPreference>("pref_grid_preview_dock")!! }

    /**
     * Built when the fragment is constructed and holding this fragment, so they can reach the
     * previews once they are resolved.
     */
    val desktopListener = PreferenceChangeListener(ZERO_INDEX, this)
    val drawerListener = PreferenceChangeListener(ONE_INDEX, this)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.grid_preferences)

        val dockColumns = findPreference<SeekBarPreference>("pref_hotseat_columns")!!
        // The dock is drawn as one row: the preview gets 1 row and the new column count, and
        // returning true lets the seek bar keep the value.
        dockColumns.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { p, o ->
            dockPreview.setGridSize(ONE_INDEX, o as Int)
            return@OnPreferenceChangeListener true
        }
        // Falls back to the device profile's column count when nothing is stored; with numColumns
        // 5 and no saved value, the dock shows 1 row by 5 columns.
        val dockColumnsVal = App.launcherPrefs.prefs.getInt(
            "pref_hotseat_columns", App.launcherPrefs.deviceProfile.numColumns
        )
        dockColumns.updateValue(dockColumnsVal, true)
        dockPreview.setGridSize(ONE_INDEX, dockColumnsVal)

        val dockPages = findPreference<SeekBarPreference>("pref_hotseat_pages")!!
        // Pages default to 1 when unset and have no preview to update.
        dockPages.updateValue(
            App.launcherPrefs.prefs.getInt("pref_hotseat_pages", ONE_INDEX),
            true
        )

        val desktopColumns = findPreference<SeekBarPreference>("pref_desktop_columns")!!
        val desktopRows = findPreference<SeekBarPreference>("pref_desktop_rows")!!
        // One listener serves both seek bars and tells them apart by preference key.
        desktopRows.onPreferenceChangeListener = desktopListener
        desktopColumns.onPreferenceChangeListener = desktopListener

        val desktopColumnsVal = App.launcherPrefs.desktopColumnsDefault
        val desktopRowsVal = App.launcherPrefs.getDesktopRows(App.launcherPrefs.deviceProfile.numRows)
        desktopColumns.updateValue(App.launcherPrefs.desktopColumnsDefault, true)
        desktopRows.updateValue(desktopRowsVal, true)
        // setGridSize takes rows first, then columns.
        desktopPreview.setGridSize(desktopRowsVal, desktopColumnsVal)

        val drawerColumns = findPreference<SeekBarPreference>("pref_drawer_columns")!!
        val drawerRows = findPreference<SeekBarPreference>("pref_drawer_rows")!!
        drawerRows.onPreferenceChangeListener = drawerListener
        drawerColumns.onPreferenceChangeListener = drawerListener

        val drawerColumnsVal = App.launcherPrefs.drawerColumnsDefault
        val drawerRowsVal = App.launcherPrefs.getDrawerRows(App.launcherPrefs.deviceProfile.numRows)
        drawerColumns.updateValue(drawerColumnsVal, true)
        drawerRows.updateValue(drawerRowsVal, true)
        drawerPreview.setGridSize(drawerRowsVal, drawerColumnsVal)

        // The previews are for display only.
        desktopPreview.setInteractive(false)
        drawerPreview.setInteractive(false)
        dockPreview.setInteractive(false)
    }

    // Type 0 updates the desktop grid preview, type 1 the app drawer grid preview.
    class PreferenceChangeListener(private val type: Int, private val fragment: GridFragment) : Preference.OnPreferenceChangeListener {
        /**
         * Only the changed dimension comes from newValue; the other is read back from
         * launcherPrefs, not from the sibling seek bar. Moving desktop columns to 6 while
         * launcherPrefs reports 5 rows draws a 5 by 6 grid.
         */
        override fun onPreferenceChange(preference: Preference, newValue: Any? ): Boolean {
            when (type) {
                ZERO_INDEX -> {
                    if (preference.key == "pref_desktop_columns") {
                        fragment.desktopPreview.setGridSize(
                            App.launcherPrefs.getDesktopRows(
                                App.launcherPrefs.deviceProfile.numRows
                            ),
                            newValue as Int
                        )
                    } else if (preference.key == "pref_desktop_rows") {
                        fragment.desktopPreview.setGridSize(
                            newValue as Int,
                            App.launcherPrefs.desktopColumnsDefault
                        )
                    }
                }
                ONE_INDEX -> {
                    if (preference.key == "pref_drawer_columns") {
                        fragment.drawerPreview.setGridSize(
                            App.launcherPrefs.getDrawerRows(
                                App.launcherPrefs.deviceProfile.numRows
                            ),
                            newValue as Int
                        )
                    } else if (preference.key == "pref_drawer_rows") {
                        fragment.drawerPreview.setGridSize(
                            newValue as Int,
                            App.launcherPrefs.drawerColumnsDefault
                        )
                    }
                }
                else -> throw NullPointerException()
            }
            // Returning true accepts the change so the preference stores it.
            return true
        }
    }

    /**
     * Used both as the listener type codes and as the dock's single row and default page count.
     */
    companion object {
        private const val ZERO_INDEX = 0
        private const val ONE_INDEX = 1
    }
}
