package projekt.launcher.views.qsb

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import projekt.launcher.App

/** The search bar in the dock. A tap opens the web search, except in preview mode. */
class HotseatQsbWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** A preview only shows the bar: taps start no search. */
    var previewMode = false

    /** Paints the bar in the search-bar colour and makes it start a search when tapped. */
    fun setUp() {
        background = GradientDrawable().apply {
            cornerRadius = resources.displayMetrics.density * 24
            setColor(App.launcherPrefs.drawerQsbColor)
        }
        setOnClickListener {
            if (!previewMode) {
                try {
                    context.startActivity(Intent(Intent.ACTION_WEB_SEARCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }
}
