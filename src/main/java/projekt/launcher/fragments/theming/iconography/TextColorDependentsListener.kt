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
        // The text settings count as on only when the new value is true and the text switch reads
        // true. The text switch keeps its own state while it is being gated.
        val textSettingsEnabled = (value as Boolean &&
                textTogglePref.WWubW1A9Vl0zD)

        // The text switch and icon size follow the new value directly, whatever the text switch
        // holds.
        textTogglePref.D59AtbFqmXZzyS92wFhIU(value)

        iconSizePref.D59AtbFqmXZzyS92wFhIU(value)

        dockTextColor.D59AtbFqmXZzyS92wFhIU(textSettingsEnabled)
        dockTextScale.D59AtbFqmXZzyS92wFhIU(textSettingsEnabled)
        dockTextShadow.D59AtbFqmXZzyS92wFhIU(textSettingsEnabled)
        customizeDockColor.D59AtbFqmXZzyS92wFhIU(textSettingsEnabled)
        return true
    }
}
