/*
 * Builds the dock settings screen from an XML preference resource and links the state of its
 * entries to three switches: the drawer indicator switch, the dock blur switch and the dock enable
 * switch. The blur switch never accepts a tap directly. Its listener starts a storage permission
 * request, and the switch is only set from the grant callback, which also adds or removes the blur
 * strength slider. The dock lock flag is read when the fragment object is built and read again in
 * onResume. Blur support is read only in onResume, and only the blur switch is updated there.
 */
package projekt.launcher.fragments.layout.pages

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.android.launcher3.BasePreferenceFragment
import com.android.launcher3.BlurSupport
import com.android.launcher3.LauncherFlags
import com.android.launcher3.LauncherModes
import com.android.launcher3.PreferenceUtils
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import projekt.launcher.App
import projekt.launcher.R
import projekt.launcher.preferences.SeekBarPreference

class InterfaceDockFragment : BasePreferenceFragment() {

    companion object {
        /**
         * Each key here is passed to PreferenceUtils.configurePreference at the end of
         * onCreatePreferences; there is one entry now.
         */
        val dockPreferenceKeys = arrayOf("pages_two_row_dock")
    }

    /**
     * These lazy lookups must first run after addPreferencesFromResource, or findPreference finds
     * nothing and the !! throws.
     */
    private val blurSwitch by lazy { findPreference<SwitchPreference>("pages_enable_dock_blur")!! }
    private val blurStrengthPreference by lazy { findPreference<SeekBarPreference>("pages_dock_blur_strength")!! }
    private val dockCategory by lazy { findPreference<PreferenceCategory>("dock")!! }

    /**
     * Read from App.launcherPrefs when the fragment object is constructed, and refreshed in
     * onResume.
     */
    private var isDockLocked = !App.launcherPrefs.isDockEnabled
    /**
     * Starts false and is only set in onResume, which runs after onCreatePreferences, so the first
     * build treats blur as supported.
     */
    var blurUnsupported = false

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.interface_dock_prefs)
        val indicatorStyle = findPreference<Preference>("pages_style_indicator")!!
        val indicatorAnim = findPreference<Preference>("pages_indicator_animation")!!
        findPreference<SwitchPreference>("pages_show_drawer_indicator")!!.apply {
            onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val enabled = newValue as Boolean
                    indicatorStyle.isVisible = enabled
                    indicatorAnim.isVisible = enabled
                    true
                }
            // The listener only fires on user changes, so the starting visibility comes from the
            // stored checked state.
            indicatorStyle.isVisible = isChecked
            indicatorAnim.isVisible = isChecked
        }

        // Seeds the slider with the stored blur strength.
        blurStrengthPreference.updateValue(App.launcherPrefs.blurStrength, true)
        blurSwitch.isEnabled = !blurUnsupported && !LauncherFlags.isLowEndDevice()
        blurSwitch.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                Dexter.withContext(requireContext()).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse) {
                            // newValue is captured from the rejected change event; setting
                            // isChecked here is the only place the blur switch changes, so its
                            // stored value moves only after the permission is granted.
                            if (newValue as Boolean) {
                                dockCategory.addPreference(blurStrengthPreference)
                            } else {
                                dockCategory.removePreference(blurStrengthPreference)
                            }
                            blurSwitch.isChecked = newValue
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            request: PermissionRequest, token: PermissionToken
                        ) {
                            // OK resumes the pending system request and Cancel abandons it; the
                            // token must get one of these calls to settle the request.
                            AlertDialog.Builder(requireContext()).apply {
                                setTitle(R.string.permission_storage_required)
                                setMessage(R.string.permission_storage_blur_rationale)
                                setPositiveButton(android.R.string.ok) { _, _ ->
                                    token.continuePermissionRequest()
                                }
                                setNegativeButton(android.R.string.cancel) { _, _ ->
                                    token.cancelPermissionRequest()
                                }
                                show()
                            }
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse) {
                            // A denial that is not permanent shows nothing and leaves the switch
                            // as it was. A permanent denial offers a dialog whose OK button opens
                            // this app's system details screen, where the permission can be
                            // granted by hand.
                            if (response.isPermanentlyDenied) {
                                AlertDialog.Builder(requireContext()).apply {
                                    setTitle(R.string.permission_storage_required)
                                    setMessage(R.string.permission_storage_blur_rationale)
                                    setPositiveButton(android.R.string.ok) { _, _ ->
                                        val intent = Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                        )
                                        intent.data =
                                            Uri.fromParts("package", requireContext().packageName, null)
                                        startActivity(intent)
                                    }
                                    show()
                                }
                            }
                        }
                    }).check()
                // Returning false rejects the toggle, so the switch keeps its old state until
                // onPermissionGranted sets it.
                false
            }

        if (!BlurSupport.isSupported()) {
            // Forces blur off where BlurSupport reports no support, and this also stores false
            // through the switch.
            blurSwitch.isChecked = false
        }
        // The slider stays in the category only when blur is on and the switch is visible;
        // removing it hides it until the grant callback adds it back.
        if (blurSwitch.isChecked && blurSwitch.isVisible) {
            dockCategory.addPreference(blurStrengthPreference)
        } else {
            dockCategory.removePreference(blurStrengthPreference)
        }

        val dockHeight = findPreference<SeekBarPreference>("dock_height")!!
        dockHeight.updateValue(App.launcherPrefs.dockHeight, true)

        val shadowPref = findPreference<SwitchPreference>("pages_enable_dock_shadow")!!
        val twoRowPref = findPreference<Preference>("pages_two_row_dock")!!
        val drawerPref = findPreference<Preference>("pages_show_app_drawer_icon")!!
        val stylePref = findPreference<Preference>("pages_style_dock")!!

        // Mirrors the lock state at runtime. The dock height slider is hidden rather than
        // disabled, and the blur switch also needs blur support and a device that is not low-end.
        findPreference<SwitchPreference>("pages_enable_dock")!!.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                val checked = newValue as Boolean
                shadowPref.isEnabled = checked
                twoRowPref.isEnabled = checked
                drawerPref.isEnabled = checked
                stylePref.isEnabled = checked
                blurSwitch.isEnabled = checked && !blurUnsupported && !LauncherFlags.isLowEndDevice()
                blurStrengthPreference.isEnabled = checked
                dockHeight.isVisible = checked
                true
            }

        // Initial states come from isDockLocked, read at construction, not from this switch's
        // checked value.
        shadowPref.isEnabled = !isDockLocked
        twoRowPref.isEnabled = !isDockLocked
        drawerPref.isEnabled = !isDockLocked
        stylePref.isEnabled = !isDockLocked
        blurSwitch.isEnabled = !isDockLocked && !blurUnsupported && !LauncherFlags.isLowEndDevice()
        blurStrengthPreference.isEnabled = !isDockLocked
        dockHeight.isVisible = !isDockLocked
        // Each listed key is locked unless the pro version is purchased.
        for (key in dockPreferenceKeys) {
            val preference = findPreference<Preference>(key)
            // The last argument is true only when the current mode equals REFERENCE_MODE.
            PreferenceUtils.configurePreference(
                requireActivity(), preference,
                PreferenceUtils.getCurrentMode() == LauncherModes.REFERENCE_MODE.toInt()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Rereads the stored dock flag so that isDockLocked matches current prefs on each resume.
        isDockLocked = !App.launcherPrefs.isDockEnabled
        blurUnsupported = BlurSupport.isBlurUnsupported(requireContext())
        // Only the blur switch is re-evaluated here. The other dock entries keep the state set in
        // onCreatePreferences or by the dock switch listener.
        blurSwitch.isEnabled =
            !isDockLocked && !blurUnsupported && !LauncherFlags.isLowEndDevice()
    }

}
