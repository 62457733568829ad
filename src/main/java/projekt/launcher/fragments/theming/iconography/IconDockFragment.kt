/*
 * Builds the dock iconography settings screen from XML and attaches listeners to three switches so
 * that dependent preferences stay in step. After attaching each listener, the code sets the same
 * state once from saved values, so the screen opens as those listeners would leave it. The color
 * picker's presence follows the saved toggle, the sliders load whole percentages, and enabled
 * states follow the two gating switches. Finally, each listed dock key found on the screen is
 * passed to a helper together with whether reference mode is active.
 */
package projekt.launcher.fragments.theming.iconography

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference

import com.android.launcher3.BasePreferenceFragment
import com.android.launcher3.LauncherModes
import com.android.launcher3.PreferenceUtils

import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.preferences.ColorPickerPreference
import projekt.launcher.preferences.SeekBarPreference
import kotlin.math.roundToInt

class IconDockFragment : BasePreferenceFragment() {
    companion object {
        @JvmField
        val DOCK_PREFERENCE_KEYS = arrayOf(
            "pref_enable_dock_icon_text",
            "pref_custom_dock_icon_text_scale",
            "pref_custom_dock_icon_text_color",
            "pref_custom_dock_icon_text_color_toggle",
            "pref_enable_icon_text_shadow_dock"
        )
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.dock_iconography_fragment)

        // Each !! lookup throws if dock_iconography_fragment lacks that key, so these keys must
        // match the XML.
        val dockTextColor = findPreference<ColorPickerPreference>("pref_custom_dock_icon_text_color")!!
        val dockCategory = findPreference<PreferenceCategory>("dock_icon")!!

        val dockTextColorToggle = findPreference<SwitchPreference>("pref_custom_dock_icon_text_color_toggle")!!
        dockTextColorToggle.onPreferenceChangeListener =
            DockCategoryToggleListener(dockCategory, dockTextColor)

        // The color picker's initial handling follows the saved toggle, matching what
        // DockCategoryToggleListener does when the toggle changes.
        if (App.launcherPrefs.isDockIconTextColorToggled()) {
            dockCategory.addPreference(dockTextColor)
        } else {
            dockCategory.removePreference(dockTextColor)
        }

        val dockIconSize = findPreference<SeekBarPreference>("pref_custom_dock_icon_size")!!
        // The setting is stored as a fraction and the slider uses a whole percent: 0.85 becomes
        // 85. It is rounded, since 1.05f * 100 is 104.99.
        dockIconSize.updateValue((App.launcherPrefs.getCustomDockIconScale() * 100).roundToInt(), true)

        val dockTextScale = findPreference<SeekBarPreference>("pref_custom_dock_icon_text_scale")!!
        // This uses the same fraction-to-percent rounding as the icon size, so a text scale of 1.2
        // shows as 120.
        dockTextScale.updateValue((App.launcherPrefs.getDockIconTextScale() * 100).roundToInt(), true)
        val dockTextShadow = findPreference<SwitchPreference>("pref_enable_icon_text_shadow_dock")!!
        val dockIconText = findPreference<SwitchPreference>("pref_enable_dock_icon_text")!!
        dockIconText.onPreferenceChangeListener =
            TextSettingsToggleListener(dockTextColor, dockTextScale, dockTextShadow, dockTextColorToggle)

        val customDockTextColor = findPreference<SwitchPreference>("pref_enable_custom_dock_icon_text_color")!!
        customDockTextColor.onPreferenceChangeListener =
            TextColorDependentsListener(dockIconText, dockIconSize, dockTextColor, dockTextScale, dockTextShadow, dockTextColorToggle)
        // The starting enabled states repeat TextColorDependentsListener's rule from the current
        // checked values. The custom color switch gates the text switch and the icon size, and the
        // four text settings need both switches on. For example, custom color on and text off
        // leaves the size slider enabled but disables the color, scale, shadow and color toggle.
        val customColorChecked = customDockTextColor.isChecked
        val enabled = customColorChecked && dockIconText.isChecked
        dockIconText.setEnabled(customColorChecked)
        dockIconSize.setEnabled(customColorChecked)
        dockTextColor.setEnabled(enabled)
        dockTextScale.setEnabled(enabled)
        dockTextShadow.setEnabled(enabled)
        dockTextColorToggle.setEnabled(enabled)

        // Configure each dock text preference present on this screen for the current mode
        for (key in DOCK_PREFERENCE_KEYS) {
            // The safe call skips keys that are absent from this screen instead of throwing,
            // unlike the !! lookups above.
            findPreference<Preference>(key)?.run {
                // The last argument is true only when the current mode equals REFERENCE_MODE.
                PreferenceUtils.configurePreference(
                    requireActivity(),
                    this,
                    PreferenceUtils.getCurrentMode() == LauncherModes.REFERENCE_MODE.toInt()
                )
            }
        }
    }
}
