/*
 * Handles the master dock customization switch. Its new value directly enables or disables the
 * text switch and the icon size slider. The four text settings are enabled only when the new value
 * is on and the text switch is already checked.
 */
package projekt.launcher.fragments.theming.iconography

import androidx.preference.Preference
import androidx.preference.SwitchPreference

import projekt.launcher.preferences.ColorPickerPreference
import projekt.launcher.preferences.SeekBarPreference

class TextColorDependentsListener(
    private val textTogglePref: SwitchPreference,
    private val iconSizePref: SeekBarPreference,
    private val dockTextColor: ColorPickerPreference,
    private val dockTextScale: SeekBarPreference,
    private val dockTextShadow: SwitchPreference,
    private val customizeDockColor: SwitchPreference
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        // isChecked reads the text switch's current state, so turning the master on while text is
        // off leaves the text settings disabled.
        val textSettingsEnabled = (value as Boolean &&
                textTogglePref.isChecked)

        textTogglePref.setEnabled(value)

        iconSizePref.setEnabled(value)

        dockTextColor.setEnabled(textSettingsEnabled)
        dockTextScale.setEnabled(textSettingsEnabled)
        dockTextShadow.setEnabled(textSettingsEnabled)
        customizeDockColor.setEnabled(textSettingsEnabled)
        return true
    }
}
