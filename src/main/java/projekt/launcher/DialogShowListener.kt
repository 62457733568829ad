/*
 * Recolors a dialog once it is on screen: all three button labels get buttonColor and the window
 * background is tinted. The work runs in onShow because AlertDialog creates its buttons only when
 * the dialog is built and shown.
 */
package projekt.launcher

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.LightingColorFilter
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class DialogShowListener(
    private val dialog: AlertDialog,
    private val buttonColor: Int,
    private val launcher: ProjektLauncher,
    private val colorAttr: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(buttonColor)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(buttonColor)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
            .setTextColor(buttonColor)
        // Multiplying by black zeroes every RGB channel, and the added color then replaces it, so
        // the background paints as the solid color of colorAttr while keeping its own alpha.
        // colorAttr goes to ContextCompat.getColor, so it must be a color resource id.
        dialog.window?.decorView?.background?.colorFilter =
            LightingColorFilter(Color.BLACK, ContextCompat.getColor(launcher, colorAttr))
    }
}
