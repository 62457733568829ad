/*
 * Builds its screen in code from the navigation graph that hosts it. Each destination other than
 * the start one gets a non-persistent entry titled with the destination's label, and clicking the
 * entry navigates there.
 */
package projekt.launcher.fragments

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import com.android.launcher3.BasePreferenceFragment

/**
 * The first settings screen: one entry for each other screen of the graph, opening it there.
 */
class SettingsRootFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val navController = NavHostFragment.findNavController(this)
        val graph = navController.graph
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        for (destination in graph) {
            if (destination.id == graph.startDestination) continue
            screen.addPreference(Preference(requireContext()).apply {
                // The key is the resource entry name of the destination id, so each entry's key
                // follows the graph's id names.
                key = resources.getResourceEntryName(destination.id)
                title = destination.label
                isPersistent = false
                setOnPreferenceClickListener {
                    navController.navigate(destination.id)
                    true
                }
            })
        }
        preferenceScreen = screen
    }
}
