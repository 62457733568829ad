package com.android.launcher3

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/** Watches system secure settings. */
object SettingsWatcher {

    /**
     * Observes a set of Settings.Secure keys and reports, at once and then on every change of any
     * of them, whether the first key is on. Changes arrive on the main thread.
     */
    abstract class Observer(val resolver: ContentResolver) :
        ContentObserver(Handler(Looper.getMainLooper())) {

        private lateinit var keySetting: String

        fun register(vararg keys: String) {
            keySetting = keys[0]
            for (key in keys) {
                resolver.registerContentObserver(Settings.Secure.getUriFor(key), false, this)
            }
            onChange(true)
        }

        override fun onChange(selfChange: Boolean) {
            // An unset key counts as on, the system default of the switches this watches.
            onSettingChanged(Settings.Secure.getInt(resolver, keySetting, 1) == 1)
        }

        abstract fun onSettingChanged(keySettingEnabled: Boolean)
    }
}
