/*
 * Shows a preference whose summary, warning widget and click action follow a three-way state taken
 * from two secure settings: the notification badging switch and the list of enabled notification
 * listeners. The observer is registered in onAttached and unregistered in onDetached. While
 * registered, each reported change recomputes the state, rebinds the row and re-evaluates
 * dependent preferences. Clicks read the state at click time and open either the notification
 * settings, a dialog explaining the missing access, or the listener settings screen.
 */
package projekt.launcher.preferences

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.TypedArrayUtils
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.android.launcher3.DeviceFlags
import com.android.launcher3.SettingsWatcher
import com.android.launcher3.notification.NotificationListener

import projekt.launcher.App
import projekt.launcher.R

/**
 * Represents a preference which shows/accesses the state of NotificationListener
 */
class NotificationServicePreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = TypedArrayUtils.getAttr(context, R.attr.preferenceStyle, android.R.attr.preferenceStyle),
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyle, defStyleRes) {

    private val settingsObserver = SettingsObserver()

    /**
     * Flattened component name of NotificationListener, matched as a substring of the enabled
     * listeners setting and passed as the settings fragment argument key.
     */
    private val listenerComponentNameString = ComponentName(
        context, NotificationListener::class.java
    ).flattenToString()

    /** Represents the state of the NotificationListener */
    private var state = ListenerState.SYSTEM_DISABLED

    init {
        widgetLayoutResource = R.layout.notification_pref_warning
        // Not persisted, because the value comes from system settings rather than this
        // preference's own storage.
        isPersistent = false
    }

    override fun onDetached() {
        super.onDetached()
        // Pairs with the register call in onAttached, so state updates stop once the row leaves
        // the hierarchy.
        settingsObserver.resolver.unregisterContentObserver(settingsObserver)
    }

    override fun onBindViewHolder(viewHolder: PreferenceViewHolder) {
        super.onBindViewHolder(viewHolder)

        val widgetFrame = viewHolder.findViewById(android.R.id.widget_frame) as ViewGroup
        // The warning icon appears only when badging is on but this app's listener lacks access.
        widgetFrame.visibility = if (state == ListenerState.NOT_LISTENED)
            View.VISIBLE else View.GONE

        val summary = viewHolder.findViewById(android.R.id.summary) as TextView
        summary.setText(when (state) {
            ListenerState.SYSTEM_DISABLED -> R.string.icon_badging_desc_off
            ListenerState.NOT_LISTENED -> R.string.title_missing_notification_access
            ListenerState.ON -> R.string.icon_badging_desc_on
        })
        summary.visibility = View.VISIBLE

        // Replaced on every bind; the lambda reads the current state when tapped, not the state at
        // bind time.
        onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                when (state) {
                    ListenerState.SYSTEM_DISABLED -> {
                        val settingsIntent = Intent("android.settings.NOTIFICATION_SETTINGS")
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        settingsIntent.putExtra(":settings:fragment_args_key", "notification_badging")
                        // A missing settings activity is ignored, so the tap simply does nothing.
                        try {
                            context.startActivity(settingsIntent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                    ListenerState.NOT_LISTENED -> {
                        // When this flag is false, tapping in the NOT_LISTENED state does nothing.
                        if (DeviceFlags.LISTENER_SETTINGS_AVAILABLE) {
                            val message = context.getString(
                                R.string.msg_missing_notification_access,
                                context.getString(R.string.derived_app_name)
                            )
                            AlertDialog.Builder(context).apply {
                                setTitle(R.string.title_missing_notification_access)
                                setMessage(message)
                            }
                                .setNegativeButton(android.R.string.cancel, null)
                                .setPositiveButton(R.string.title_change_settings) { _, _ ->
                                    openNotificationListenerSettings(this@NotificationServicePreference)
                                }
                                .show()
                        }
                    }
                    ListenerState.ON -> {
                        openNotificationListenerSettings(this@NotificationServicePreference)
                    }
                }

                return true
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        settingsObserver.register(
            "notification_badging",
            "enabled_notification_listeners"
        )
    }

    /**
     * Dependents stay disabled in both SYSTEM_DISABLED and NOT_LISTENED.
     */
    override fun shouldDisableDependents() = state != ListenerState.ON

    private inner class SettingsObserver :
        SettingsWatcher.Observer(
        App.getInstance().contentResolver
    ) {
        /**
         * keySettingEnabled is supplied by the watcher; when false, the listener list is not read
         * at all.
         */
        override fun onSettingChanged(keySettingEnabled: Boolean) {
            state = if (keySettingEnabled) {
                val curListeners = Settings.Secure.getString(
                    context.contentResolver, "enabled_notification_listeners"
                )

                // Substring check: for a setting like "x/y:com.a/com.a.Listener" it yields true
                // when that flattened name appears; a null setting yields null, which maps to
                // NOT_LISTENED.
                val listenerEnabled = curListeners?.contains(listenerComponentNameString)

                if (listenerEnabled == true) ListenerState.ON else ListenerState.NOT_LISTENED
            } else {
                ListenerState.SYSTEM_DISABLED
            }

            // Triggers a rebind so the summary and widget visibility reflect the new state.
            notifyChanged()
            notifyDependencyChange(shouldDisableDependents())
        }
    }

    private enum class ListenerState {
        SYSTEM_DISABLED,
        NOT_LISTENED,
        ON
    }

    companion object {
        private const val ACTION_NOTIFICATION_LISTENER_SETTINGS =
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"

        /**
         * JvmStatic so Java callers can use it without the companion; it is a no-op when listener
         * settings are unavailable on the device.
         */
        @JvmStatic
        fun openNotificationListenerSettings(preference: NotificationServicePreference) {
            if (DeviceFlags.LISTENER_SETTINGS_AVAILABLE) {
                val settingsIntent = Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS)
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                settingsIntent.putExtra(
                    ":settings:fragment_args_key", preference.listenerComponentNameString
                )
                try {
                    preference.context.startActivity(settingsIntent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }
}
