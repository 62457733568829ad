package com.android.launcher3;

import android.content.DialogInterface;

/** Buttons that only close their dialog. */
public enum DialogButtonListeners implements DialogInterface.OnClickListener {
    /** Closes the dialog. */
    DISMISS,
    /** Puts the dialog off: it is cancelled, as by the back key. */
    LATER;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this == DISMISS) {
            dialog.dismiss();
        } else {
            dialog.cancel();
        }
    }
}
