package com.android.launcher3

import android.content.DialogInterface
import androidx.core.content.edit
import androidx.preference.ListPreference
import projekt.launcher.App

/** Package select listener. */
internal class PackageSelectListener(
    private val adapter: AppChooserAdapter,
    private val preference: ListPreference,
    private val packageKey: String
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // A null entry at the tapped position is ignored, and nothing is saved.
        adapter.activityInfos[i]?.also { info ->
            val packageName = info.applicationInfo.packageName
            // commit = true writes synchronously, so the package is stored before the preference
            // value changes below.
            App.launcherPrefs.prefs.edit(commit = true) {
                putString(packageKey, packageName)
            }
            // Clear first so a change is reported even if the value already was "custom_app"
            preference.value = ""
            preference.value = "custom_app"
        }
    }
}
