package com.android.launcher3

import android.content.DialogInterface
import projekt.launcher.App

/** Records that the purchase-verified dialog was shown, however it is closed. */
object PreferenceDismissListener : DialogInterface.OnDismissListener {
    const val KEY = "pref_purchase_verified_shown"

    override fun onDismiss(dialog: DialogInterface) {
        App.launcherPrefs.prefs.edit().putBoolean(KEY, true).apply()
    }
}
