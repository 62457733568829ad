package projekt.launcher.fragments.behaviour

import android.content.pm.LauncherActivityInfo
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.android.launcher3.LauncherHelper
import com.android.launcher3.showPackageChooser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import projekt.launcher.R

/** The gesture settings. A gesture set to "custom_app" opens the app that the user picked. */
class GesturesFragment : PreferenceFragmentCompat() {

    /** The launchable apps, sorted by label, loaded in the background when the screen opens. */
    val activityInfos = MutableLiveData<List<LauncherActivityInfo?>>()

    private val scope = MainScope()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.gestures_prefs)
        val context = requireContext()
        scope.launch {
            activityInfos.value = withContext(Dispatchers.IO) {
                LauncherHelper.getActivityList(context)
                    .sortedBy { it.label.toString().lowercase() }
            }
        }
        // "custom_app" is set by the app list once an app is picked, not by the choice itself.
        findPreference<ListPreference>("pref_swipe_up_action")!!.setOnPreferenceChangeListener { preference, newValue ->
            if (newValue != "custom_app") return@setOnPreferenceChangeListener true
            scope.launch { showPackageChooser(preference as ListPreference, this@GesturesFragment) }
            false
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
