/*
 * Enables or disables the four dock text settings together from the dock text switch's new value,
 * without checking the master customization switch.
 */
package projekt.launcher.fragments.theming.iconography

import androidx.preference.Preference
import androidx.preference.SwitchPreference

import projekt.launcher.preferences.ColorPickerPreference
import projekt.launcher.preferences.SeekBarPreference

class TextSettingsToggleListener(
    private val dockTextColor: ColorPickerPreference,
    private val dockTextSize: SeekBarPreference,
    private val dockTextShadow: SwitchPreference,
    private val customizeDockColor: SwitchPreference
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        // The cast throws for a non-Boolean value, and the following calls reuse the smart-cast
        // value; returning true accepts the change.
        dockTextColor.setEnabled(value as Boolean)
        dockTextSize.setEnabled(value)
        dockTextShadow.setEnabled(value)
        customizeDockColor.setEnabled(value)
        return true
    }
}
