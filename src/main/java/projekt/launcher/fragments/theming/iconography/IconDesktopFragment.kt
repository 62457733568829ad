/*
 * Builds the desktop icon settings screen from an XML resource, looks up its preferences once, and
 * hands those same objects to three change listeners that enable, disable, show or hide them as
 * switches flip. The listeners only react to later changes, so the block after them must first set
 * the enabled states and the picker's visibility from the stored values. The enable rules are kept
 * twice, once at startup and once in the listeners, so a change to one copy needs the same change
 * in the other. Last, each key in the companion array goes through a mode-dependent configuration
 * step.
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

class IconDesktopFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The XML must be inflated before any lookup; each !! lookup below throws if the resource
        // lacks that key.
        addPreferencesFromResource(R.xml.workspace_iconography_fragment)

        val colorPicker =
            findPreference<ColorPickerPreference>("pref_custom_workspace_icon_text_color")!!
        val category = findPreference<PreferenceCategory>("workspace_icon")!!
        val colorToggle =
            findPreference<SwitchPreference>("pref_custom_workspace_icon_text_color_toggle")!!

        colorToggle.onPreferenceChangeListener =
            ColorToggleListener(category, colorPicker)

        // Reads the stored toggle value from the preference store, defaulting to false, so on
        // first run the picker is removed from the category. This sets only whether the picker is
        // in the category; whether it is enabled is set further down.
        if (App.launcherPrefs.prefs
                .getBoolean("pref_custom_workspace_icon_text_color_toggle", false)
        ) {
            category.addPreference(colorPicker)
        } else {
            category.removePreference(colorPicker)
        }

        val iconSize = findPreference<SeekBarPreference>("pref_custom_workspace_icon_size")!!
        val textShadow =
            findPreference<SwitchPreference>("pref_enable_icon_text_shadow")!!
        val textScale =
            findPreference<SeekBarPreference>("pref_custom_workspace_icon_text_scale")!!
        val multipleLines =
            findPreference<Preference>("pref_enable_icon_multiple_lines_workspace")!!

        val enableText =
            findPreference<SwitchPreference>("pref_enable_workspace_icon_text")!!
        enableText.onPreferenceChangeListener = EnableDependentsListener(
            colorPicker, textScale, textShadow,
            multipleLines, colorToggle
        )

        val enableCustomColor =
            findPreference<SwitchPreference>("pref_enable_custom_workspace_icon_text_color")!!
        enableCustomColor.onPreferenceChangeListener = ColorDependentsListener(
            enableText, iconSize,
            colorPicker, textScale, textShadow,
            multipleLines, colorToggle
        )

        // Example: custom colour on and text off enables the text switch and icon size but
        // disables the five text preferences; custom colour off disables all seven, whatever the
        // text switch holds.
        val enableState = enableCustomColor.isChecked
        val enablePicker = enableState && enableText.isChecked
        enableText.isEnabled = enableState
        iconSize.isEnabled = enableState
        colorPicker.isEnabled = enablePicker
        textScale.isEnabled = enablePicker
        textShadow.isEnabled = enablePicker
        multipleLines.isEnabled = enablePicker
        colorToggle.isEnabled = enablePicker

        // Lock each text-related preference unless the pro version is purchased
        workspaceIconPrefKeys.forEach {
            // The safe call skips any key not present in this screen instead of throwing. The flag
            // is true only when the current mode equals the reference mode.
            findPreference<Preference>(it)?.let { preference ->
                PreferenceUtils.configurePreference(
                    requireActivity(), preference,
                    PreferenceUtils.getCurrentMode() == LauncherModes.REFERENCE_MODE.toInt()
                )
            }
        }
    }

    /**
     * Copies the text switch's new value onto the five text-dependent preferences; returning true
     * lets the change be saved.
     */
    private class EnableDependentsListener(
        val colorPicker: ColorPickerPreference,
        val textScale: SeekBarPreference,
        val textShadow: SwitchPreference,
        val multipleLines: Preference,
        val colorToggle: SwitchPreference
    ) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(
            preference: Preference,
            newValue: Any?
        ): Boolean {
            // A SwitchPreference reports a Boolean; any other type would make this cast throw.
            val enableState = newValue as Boolean
            colorPicker.isEnabled = enableState
            textScale.isEnabled = enableState
            textShadow.isEnabled = enableState
            multipleLines.isEnabled = enableState
            colorToggle.isEnabled = enableState
            return true
        }
    }

    /**
     * Repeats the startup rule from onCreatePreferences, using the new custom colour value and the
     * text switch's current checked state.
     */
    private class ColorDependentsListener(
        val enableText: SwitchPreference,
        val iconSize: SeekBarPreference,
        val colorPicker: ColorPickerPreference,
        val textScale: SeekBarPreference,
        val textShadow: SwitchPreference,
        val multipleLines: Preference,
        val colorToggle: SwitchPreference
    ) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(
            preference: Preference,
            newValue: Any?
        ): Boolean {
            val enableState = newValue as Boolean
            val enablePicker = enableState && enableText.isChecked
            enableText.isEnabled = enableState
            iconSize.isEnabled = enableState
            colorPicker.isEnabled = enablePicker
            textScale.isEnabled = enablePicker
            textShadow.isEnabled = enablePicker
            multipleLines.isEnabled = enablePicker
            colorToggle.isEnabled = enablePicker
            return true
        }
    }

    /**
     * Shows the picker only while the colour toggle is on, by adding it to or removing it from its
     * category.
     */
    private class ColorToggleListener(
        val category: PreferenceCategory,
        val colorPicker: ColorPickerPreference
    ) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(
            preference: Preference,
            newValue: Any?
        ): Boolean {
            val enableState = newValue as Boolean
            if (enableState) {
                category.addPreference(colorPicker)
                // Re-enables the picker on add, since the other listeners may have disabled it
                // earlier; removal leaves its enabled state alone.
                colorPicker.isEnabled = true
            } else {
                category.removePreference(colorPicker)
            }
            return true
        }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers; these are the keys sent through the
         * configuration step at the end of onCreatePreferences.
         */
        @JvmField
        val workspaceIconPrefKeys =
            arrayOf(
                "pref_enable_workspace_icon_text",
                "pref_custom_workspace_icon_text_scale",
                "pref_custom_workspace_icon_text_color",
                "pref_custom_workspace_icon_text_color_toggle",
                "pref_enable_icon_text_shadow",
                "pref_enable_icon_multiple_lines_workspace",
                "pref_enable_icon_multiple_lines_folder"
            )
    }
}
