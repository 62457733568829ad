package com.android.launcher3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The pro purchase: asks the billing service and keeps the answer as the purchase state. Only the
 * billing service's answer sets the state, so no stored key, setting, date or start can unlock the
 * pro tweaks.
 */
public final class PaymentManager {
    public static final int UNPAID = 0;
    /** The purchased state; LauncherModes.REFERENCE_MODE holds the same value. */
    public static final int PURCHASED = 1;

    final BillingService billing;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int purchaseState = UNPAID;
    private Runnable onPurchaseVerified;

    public PaymentManager(Context context) {
        billing = new BillingService(context);
        refresh();
    }

    /** Runs the purchase flow; when it ends paid, activity is recreated so its tweaks unlock. */
    public void startPurchase(Activity activity) {
        update(billing.purchase(activity));
        if (isPurchased()) {
            activity.recreate();
        }
    }

    /** Asks the billing service for the state again. */
    public void refresh() {
        update(billing.isPaid());
    }

    public boolean isPurchased() {
        return purchaseState == PURCHASED;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /** r runs on the main thread when a refresh or purchase first finds the item paid. */
    public void setOnPurchaseVerified(Runnable r) {
        onPurchaseVerified = r;
    }

    private void update(boolean paid) {
        final int state = paid ? PURCHASED : UNPAID;
        final boolean verified = state == PURCHASED && purchaseState != PURCHASED;
        purchaseState = state;
        if (verified && onPurchaseVerified != null) {
            mainHandler.post(onPurchaseVerified);
        }
    }
}
