/*
 * Robolectric tests of the locked dock icon shadow switch on the dock icon settings screen, driven
 * through the purchase and refresh dialogs that a click on the locked switch brings up. Setup
 * stores the two dock text switches as on and opens the settings activity straight at that screen.
 * Helpers reach the screen through two levels of navigation fragments, click the switch and then a
 * dialog button, and run the main-looper work that the click posted. Billing comes from the stub
 * service, so only setPaidForTest makes the item paid.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {
    private static final String TWEAK = "pref_enable_icon_text_shadow_dock";
    private ActivityController<SettingsActivity> controller;

    @Before
    public void openDockIconScreen() {
        // Written with commit so that both values are stored before the activity below is built
        // and reads them.
        App.launcherPrefs.prefs.edit().putBoolean("pref_enable_custom_dock_icon_text_color", true)
                .putBoolean("pref_enable_dock_icon_text", true).commit();
        controller = Robolectric.buildActivity(SettingsActivity.class, new Intent(App.getInstance(),
                SettingsActivity.class).putExtra(SettingsActivity.EXTRA_SCREEN, R.id.iconDockFragment)).setup();
    }

    private SwitchPreference tweak() {
        // Two levels of primary navigation fragment: the activity's host first, then the
        // preference screen it shows.
        final Fragment host = controller.get().getSupportFragmentManager().getPrimaryNavigationFragment();
        return ((PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment())
                .findPreference(TWEAK);
    }

    /** The tweak (on by default) shows and stores checked. */
    private void assertStored(boolean checked) {
        assertEquals(checked, tweak().isChecked());
        // The fallback is the opposite of checked, so a missing key fails the check instead of
        // matching the default.
        assertEquals(checked, App.launcherPrefs.prefs.getBoolean(TWEAK, !checked));
    }

    /** Clicks the tweak and the button of the dialog that is then on top. */
    private AlertDialog clickTweak(int button) {
        tweak().performClick();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Runs what the button click posted to the main looper before the caller checks its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void lockedTweakLeadsToAnUnpaidPurchaseAndStaysLocked() {
        final var manager = App.getInstance().getSystemService(ConnectivityManager.class);
        final NetworkInfo network = manager.getActiveNetworkInfo();
        final var connectivity = shadowOf(manager);
        // With no active network, the purchase stops at a no-connection toast.
        connectivity.setActiveNetworkInfo(null);
        clickTweak(DialogInterface.BUTTON_POSITIVE);
        assertEquals(App.getInstance().getString(R.string.iap_no_connection), ShadowToast.getTextOfLatestToast());
        connectivity.setActiveNetworkInfo(network);
        // With the network back, the purchase runs against the stub billing, which answers unpaid,
        // so the switch stays locked and stored as checked.
        clickTweak(DialogInterface.BUTTON_POSITIVE);
        assertFalse(App.paymentManager.isPurchased());
        assertStored(true);

        // The third attempt shows the trouble dialog; its continue button goes on to the purchase.
        final AlertDialog pro = clickTweak(DialogInterface.BUTTON_POSITIVE);
        final AlertDialog trouble = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(pro, trouble);
        // Paid is set before the continue button is pressed, so the purchase that button starts
        // comes back paid.
        App.paymentManager.billing.setPaidForTest(true);
        trouble.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App.paymentManager.isPurchased());
        // Only once the item is purchased does a click toggle the switch, storing false.
        tweak().performClick();
        assertStored(false);
    }

    @Test
    public void refreshFindsThePurchaseAndUnlocks() {
        final boolean[] verified = {false};
        App.paymentManager.setOnPurchaseVerified(() -> verified[0] = true);
        App.paymentManager.billing.setPaidForTest(true);
        // The neutral button refreshes the purchase state, which finds the item paid and runs the
        // verified callback.
        clickTweak(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(verified[0]);
        tweak().performClick();
        assertStored(false);
    }
}
