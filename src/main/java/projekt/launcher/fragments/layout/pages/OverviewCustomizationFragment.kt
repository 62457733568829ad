package projekt.launcher.fragments.layout.pages

import android.os.Bundle
import com.android.launcher3.BasePreferenceFragment
import projekt.launcher.R

/**
 * Overview customization: the desktop lock ("pref_desktop_lock"), which keeps the desktop layout
 * from being changed.
 */
class OverviewCustomizationFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.overview_customization_prefs)
    }
}
