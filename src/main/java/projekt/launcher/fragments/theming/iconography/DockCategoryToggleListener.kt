/*
 * Adds the dock text color picker to its category when the switch turns on and removes it when the
 * switch turns off, re-enabling the picker each time it is added.
 */
package projekt.launcher.fragments.theming.iconography

import androidx.preference.Preference
import androidx.preference.PreferenceCategory

import projekt.launcher.preferences.ColorPickerPreference

class DockCategoryToggleListener(
    private val dockCategory: PreferenceCategory,
    private val colorPreference: ColorPickerPreference
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        // The cast throws if the new value is not a Boolean, and returning true lets the switch
        // save the change.
        if (value as Boolean) {
            dockCategory.addPreference(colorPreference)
            colorPreference.setEnabled(true)
        } else {
            dockCategory.removePreference(colorPreference)
        }
        return true
    }
}
