// Stand-in for the app store's billing service, which cannot be had here. It answers unpaid to
// every query and every purchase; only a test's own call to setPaidForTest marks the item paid.
package com.android.launcher3;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

public final class BillingService {
    private boolean paid;

    public BillingService(Context context) {
    }

    /** Asks the store whether the pro item is paid. */
    public boolean isPaid() {
        return paid;
    }

    /** Runs the store's purchase flow from activity and answers whether the item is now paid. */
    public boolean purchase(Activity activity) {
        return paid;
    }

    @VisibleForTesting
    void setPaidForTest(boolean value) {
        paid = value;
    }
}
