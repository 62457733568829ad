/*
 * Builds the desktop settings screen from an XML resource and wires its preferences to stored
 * launcher settings. The overview entry opens another screen through navigation, and the zoom
 * switch appears only when WallpaperPrefs reports zoom enabled. The dimmer toggle and strength
 * slider are active only when the current mode equals LauncherModes.REFERENCE_MODE. Both dimmer
 * controls commit their values to App.launcherPrefs synchronously and then ask the running
 * launcher, if any, to refresh.
 */
package projekt.launcher.fragments.layout.pages

import android.os.Bundle
import androidx.core.content.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.android.launcher3.BasePreferenceFragment
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherModes
import com.android.launcher3.PreferenceUtils
import com.android.launcher3.WallpaperPrefs
import projekt.launcher.App
import projekt.launcher.ProjektLauncher
import projekt.launcher.R
import projekt.launcher.preferences.SeekBarPreference

class InterfaceDesktopFragment : BasePreferenceFragment() {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.interface_desktop_prefs)

        // Each lookup uses !!, so a key missing from the XML resource throws here.
        val overviewCustomizationPref: Preference = findPreference("pages_overview_customization")!!
        val dimmerTogglePref: SwitchPreference = findPreference("wallpaper_dimmer_toggle")!!
        val dimmerStrengthPref: SeekBarPreference = findPreference("wallpaper_dimmer_strength")!!

        overviewCustomizationPref.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_interfaceDesktopFragment_to_overviewCustomizationFragment, null)
            // Returning false leaves the click unmarked as handled, although navigation has
            // already run.
            return@OnPreferenceClickListener false
        }

        val zoomPref: SwitchPreference = findPreference("wallpaper_zoom")!!
        val isZoomEnabled = WallpaperPrefs
            .getInstance(requireContext())
            .isZoomEnabled
        // Visibility and enabled state both follow the same flag, so the switch is hidden and
        // inactive together.
        zoomPref.isVisible = isZoomEnabled
        zoomPref.isEnabled = isZoomEnabled

        PreferenceUtils.configurePreference(
            requireActivity(), dimmerTogglePref, PreferenceUtils.getCurrentMode() == Integer.parseInt(LauncherModes.REFERENCE_MODE),
        )
        if (PreferenceUtils.getCurrentMode() == LauncherModes.REFERENCE_MODE.toInt()) {
            dimmerTogglePref.isChecked = App.launcherPrefs.isWallpaperDimmerEnabled
            dimmerTogglePref.onPreferenceChangeListener = DimmerToggleListener(dimmerStrengthPref, this)
            dimmerStrengthPref.isEnabled = dimmerTogglePref.isChecked
            // The slider shows the inverse of the stored fraction, so the default 0.2 is shown as
            // 80.
            dimmerStrengthPref.value =
                100 - (App.launcherPrefs.prefs.getFloat("wallpaper_dimmer_strength", 0.2f) * 100).toInt()
            dimmerStrengthPref.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    App.launcherPrefs.prefs.edit(commit = true) {
                        putFloat("wallpaper_dimmer_strength", (100 - (newValue as Int)) / 100f)
                    }
                    (LauncherAppState.getInstance().launcher as ProjektLauncher?)?.reloadDesktop()
                    return@OnPreferenceChangeListener true
                }
        } else {
            // Without the purchase, both dimmer controls stay disabled.
            dimmerTogglePref.isEnabled = false
            dimmerStrengthPref.isEnabled = false
        }
    }

    /**
     * Keeps the strength slider's enabled state in step with the toggle and persists the toggle.
     */
    class DimmerToggleListener(
        val strengthPreference: SeekBarPreference,
        val fragment: InterfaceDesktopFragment
    ) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            // Only a Boolean true counts as checked, and null or any other value counts as
            // unchecked.
            val checked = newValue == true
            strengthPreference.isEnabled = checked
            // The commit is synchronous, so the reload on the next line reads the new value.
            App.launcherPrefs.prefs.edit(commit = true) { putBoolean("wallpaper_dimmer_toggle", checked) }
            (LauncherAppState.getInstance().launcher as ProjektLauncher?)?.reloadWallpaperDimmer()
            return true
        }
    }
}
