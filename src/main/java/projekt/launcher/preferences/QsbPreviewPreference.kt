/*
 * Renders a live preview of the hotseat search widget inside a settings row. The container is
 * tinted with the system wallpaper's main color, or black if none is available. The widget is
 * inflated through an inflater built lazily on first bind, using the launcher activity's theme and
 * a configuration forced to portrait. Each bind discards the previous preview and inflates a fresh
 * one in preview mode.
 */
package projekt.launcher.preferences

import android.app.WallpaperManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.TypedArrayUtils
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.android.launcher3.ColorProvider
import com.android.launcher3.LauncherAppState

import projekt.launcher.R
import projekt.launcher.views.qsb.HotseatQsbWidget

/** To preview the QSB widget */
class QsbPreviewPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = TypedArrayUtils.getAttr(context, R.attr.preferenceStyle, android.R.attr.preferenceStyle),
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyle, defStyleRes) {

    // Inflates with the launcher activity's theme, forced to portrait
    private val inflater = lazy {
        // Requires a launcher instance to exist when the preview is first bound.
        val activity = LauncherAppState.getInstance().launcher
        // Copies the configuration so the activity's own configuration object is left unchanged.
        val config = Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_PORTRAIT
        }
        val context = ContextThemeWrapper(activity, activity.theme)
        // The override must be applied before the wrapper's resources are first used, which is why
        // it comes right after construction.
        context.applyOverrideConfiguration(config)
        LayoutInflater.from(context)
    }

    init {
        layoutResource = R.layout.widget_preview_container
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val viewContainer = holder.findViewById(R.id.widget_preview_container) as LinearLayout
        val background = ColorProvider.getInstance(context).getColors(WallpaperManager.FLAG_SYSTEM)
        viewContainer.setBackgroundColor(background?.mainColor ?: Color.BLACK)

        // Remove any existing widget view
        viewContainer.removeAllViews()

        // Inflated with attachToRoot false so the container supplies layout params, then added
        // explicitly.
        val rootView = inflater.value
            .inflate(R.layout.search_container_hotseat, viewContainer, false)
        viewContainer.addView(rootView)

        (rootView as HotseatQsbWidget).apply {
            setUp()
            previewMode = true
            // Taps on the preview are not handled by the widget.
            isClickable = false
        }
    }
}
