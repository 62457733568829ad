/*
 * Shows one entry for each drawer tab in folders, building the screen in code. Tapping an entry
 * opens a confirmation dialog whose positive button hands the fragment and that tab to
 * RemoveTabFolderListener. refreshTabs writes folders back to the stored preference as JSON and
 * rebuilds the list, so the stored value and the screen both follow the in-memory list.
 */
package projekt.launcher.fragments.layout.pages

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.android.launcher3.AppUtils
import com.android.launcher3.RemoveTabFolderListener
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.providers.DrawerFolderInfo

/** Lists the stored drawer tabs; tapping one asks whether to remove it. */
class DrawerTabFragment : PreferenceFragmentCompat() {

    companion object {
        /** Stores the fragment's tabs and redraws its list. */
        @JvmStatic
        fun refreshTabs(fragment: DrawerTabFragment) {
            // The whole list is serialised and replaces the stored tabs, so folders must already
            // hold the change.
            App.launcherPrefs.setDrawerTabs(AppUtils.getJsonConverter().toJson(fragment.folders))
            fragment.showTabs()
        }
    }

    /**
     * Loaded once on first access and then edited in place; stored changes made elsewhere
     * afterwards are not read again.
     */
    val folders: MutableList<DrawerFolderInfo> by lazy { AppUtils.getTabFolders() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
        showTabs()
    }

    private fun showTabs() {
        val screen = preferenceScreen
        // Old entries are cleared first so that each rebuild does not add duplicates.
        screen.removeAll()
        folders.forEach { tab ->
            screen.addPreference(Preference(requireContext()).apply {
                title = tab.title
                summary = getString(R.string.drawer_tab_remove_summary)
                isPersistent = false
                setOnPreferenceClickListener {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.drawer_tab_remove_title)
                        .setMessage(getString(R.string.drawer_tab_remove_message, tab.title))
                        .setPositiveButton(R.string.drawer_tab_remove, RemoveTabFolderListener(this@DrawerTabFragment, tab))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                    true
                }
            })
        }
    }
}
