/*
 * Shows a dialog of icon shapes and, when one is picked, stores the matching path string under
 * this preference's key if the change listener accepts it.
 */
package projekt.launcher.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.android.launcher3.IconShapeAdapter
import projekt.launcher.R

/** Opens the list of icon shapes; the chosen shape's path is stored under this preference's key. */
class IconShapePreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    override fun onClick() {
        // The tapped row's index picks from this array, so the adapter's rows and these values
        // must stay in the same order.
        val values = context.resources.getStringArray(R.array.icon_shape_override_paths_values)
        AlertDialog.Builder(context)
            .setTitle(title)
            .setAdapter(IconShapeAdapter(context)) { _, which ->
                if (callChangeListener(values[which])) persistString(values[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
