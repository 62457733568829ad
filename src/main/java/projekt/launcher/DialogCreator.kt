/*
 * Builds an AlertDialog picked by an integer kind, shows it and returns it, wrapped as a
 * no-argument function so the work can be handed on and run later. Each branch casts target to
 * ProjektLauncher and wraps it in a ContextThemeWrapper whose alert theme follows the
 * isMainColorDark attribute. It then sets the text and button listeners, creates the dialog and
 * passes it to showDialog before returning it. Any other kind throws NullPointerException.
 */
package projekt.launcher

import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import com.android.launcher3.AttrResolver
import com.android.launcher3.DialogButtonListeners
import com.android.launcher3.LockDialogListener
import com.android.launcher3.OpenStoreListener
import com.android.launcher3.PreferenceDismissListener

// kind 0 shows the pro purchase dialog, kind 1 the desktop lock dialog
class DialogCreator(private val kind: Int, private val target: Any) : () -> AlertDialog {
    /**
     * Each call builds and shows a new dialog. The cast of target throws ClassCastException when
     * it is not a ProjektLauncher.
     */
    override fun invoke(): AlertDialog {
        when (kind) {
            0 -> return AlertDialog.Builder(
                ContextThemeWrapper(
                    target as ProjektLauncher,
                    if (!AttrResolver.getBoolean(target, R.attr.isMainColorDark)) {
                        R.style.Theme_AppCompat_Light_Dialog_Alert
                    } else {
                        R.style.Theme_AppCompat_Dialog_Alert
                    }
                )
            ).apply {
                setTitle(R.string.pro_purchase_verified)
                setMessage(R.string.pro_purchase_verified_message)
                // Set on the builder, so it runs however the dialog is dismissed, not only from a
                // button.
                setOnDismissListener(PreferenceDismissListener)
                // Only this button gets a listener built from the launcher, so OpenStoreListener
                // can act on it. Cancel and Later use shared listeners.
                setPositiveButton(R.string.ok, OpenStoreListener(target))
                setNeutralButton(android.R.string.cancel, DialogButtonListeners.DISMISS)
                setNegativeButton(R.string.later, DialogButtonListeners.LATER)
            }.create().apply { target.showDialog(this) }
            1 -> return AlertDialog.Builder(
                ContextThemeWrapper(
                    target as ProjektLauncher,
                    if (!AttrResolver.getBoolean(target, R.attr.isMainColorDark)) {
                        R.style.Theme_AppCompat_Light_Dialog_Alert
                    } else {
                        R.style.Theme_AppCompat_Dialog_Alert
                    }
                )
            ).apply {
                setTitle(R.string.pages_lock_desktop_title)
                setMessage(R.string.pages_lock_desktop_message)
                // The positive button only dismisses the dialog. The neutral and negative choices
                // go to LockDialogListener, with 0 for neutral and 1 for negative.
                setPositiveButton(R.string.pages_lock_desktop_positive, DialogButtonListeners.DISMISS)
                setNeutralButton(
                    R.string.pages_lock_desktop_neutral,
                    LockDialogListener(0, target)
                )
                setNegativeButton(
                    R.string.pages_lock_desktop_negative,
                    LockDialogListener(1, target)
                )
            }.create().apply { target.showDialog(this) }
            else -> throw NullPointerException()
        }
    }
}
