/*
 * Exercises small library-derived classes in a bare Application: the biometric fragment's handling
 * of a pending authentication failure, FlagsContext's equals, hashCode and toString, and
 * SingletonProvider's shared holder. setUp attaches a BiometricFragment to a FragmentActivity and
 * gives the activity-scoped BiometricViewModel an executor and a callback that both add to told.
 * The counts therefore show which of the two ran and how often.
 */
package com.android.launcher3;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.Optional;

import javax.inject.Provider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import projekt.launcher.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidLibraryPiecesTest {
    private FragmentActivity activity;
    private BiometricFragment fragment;
    private BiometricViewModel model;
    private int told;

    @Before public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new BiometricFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "bio").commitNow();
        model = new ViewModelProvider(activity).get(BiometricViewModel.class);
        // Each hand-over to the executor adds 10 and each failure reported to the callback adds 1,
        // so 11 means one of each.
        model.clientExecutor = runnable -> { told += 10; runnable.run(); };
        model.clientCallback = new FingerprintManagerCompat.AuthenticationCallback() {
            @Override public void onAuthenticationFailed() { told++; }
        };
    }

    @Test public void failureShowsDialogMessageAndTellsWaitingClientOnce() {
        fragment.fingerprintDialog = new AlertDialog.Builder(activity).setMessage("Touch").show();
        model.awaitingResult = true;
        // Setting the pending-failure value, with a dialog shown and a client awaiting a result,
        // must swap the dialog text for the not-recognised message, report the failure through the
        // executor and reset the flag to false.
        BiometricViewModel.updateValue(model.authenticationFailurePending, true);
        TextView message = fragment.fingerprintDialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.fingerprint_not_recognized), message.getText().toString());
        assertEquals(11, told); // one hand-over to the executor (10), one failure told (1)
        assertFalse(model.authenticationFailurePending.getValue());
    }

    @Test public void failureWithoutWaitingClientIsLogged() {
        // With no client waiting, neither executor nor callback runs; a log entry under the
        // BiometricFragment tag is expected instead, and the flag is still reset.
        BiometricViewModel.updateValue(model.authenticationFailurePending, true);
        assertEquals(0, told);
        assertFalse(ShadowLog.getLogsForTag("BiometricFragment").isEmpty());
        assertFalse(model.authenticationFailurePending.getValue());
    }

    @Test public void flagsContextEqualityHashAndText() {
        Provider<Optional<FileOverrides>> overrides = Optional::empty;
        FlagsContext flags = new FlagsContext(activity, overrides);
        // Equal FlagsContexts need the same context and the same provider instance; a null
        // provider or a wrapping context makes them differ, and toString prints a null provider as
        // null.
        assertEquals(flags, new FlagsContext(activity, overrides));
        assertEquals(flags.hashCode(), new FlagsContext(activity, overrides).hashCode());
        assertNotEquals(flags, new FlagsContext(activity, null));
        assertNotEquals(flags, new FlagsContext(new ContextWrapper(activity), overrides));
        assertEquals("FlagsContext{context=" + activity + ", hermeticFileOverrides=null}",
                new FlagsContext(activity, null).toString());
    }

    @Test public void singletonProviderMakesOneHolder() {
        // The static holder is cleared first so the first get creates it; a second provider then
        // returns that same holder, which keeps the application rather than the activity.
        AppContextHolder.instance = null;
        Object holder = new SingletonProvider(activity).get();
        assertSame(holder, new SingletonProvider(activity).get());
        assertSame(activity.getApplication(), ((AppContextHolder) holder).context);
    }
}
