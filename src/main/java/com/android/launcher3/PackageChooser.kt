/*
 * Builds an app chooser adapter on the IO dispatcher, then shows it in a dialog.
 * PackageSelectListener handles the choice, keyed by the preference's "action_package" extra.
 */
package com.android.launcher3

import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.launcher.fragments.behaviour.GesturesFragment

/** Shows package chooser. */
internal suspend fun showPackageChooser(preference: ListPreference, fragment: GesturesFragment) {
    // Without that extra, no dialog is shown.
    val packageKey = preference.extras.getString("action_package") ?: return
    val adapter = withContext(Dispatchers.IO) {
        AppChooserAdapter(
            fragment.requireContext(),
            fragment.activityInfos.value,
            packageKey,
            true
        )
    }
    // withContext returns to the caller's dispatcher, so the dialog is built there.
    AlertDialog.Builder(fragment.requireContext()).apply {
        setAdapter(
            adapter,
            PackageSelectListener(adapter, preference, packageKey)
        )
        show()
    }
}
