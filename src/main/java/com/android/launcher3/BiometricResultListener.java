/*
 * Reacts to a Boolean failure signal from a biometric prompt. On true, it shows a not-recognized
 * message when the fingerprint dialog is in use, hands the failure to the client's executor if the
 * client is waiting, and then writes FALSE into the view model's pending-failure data.
 */
package com.android.launcher3;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import projekt.launcher.R;

public class BiometricResultListener implements Observer<Boolean> {
    public final BiometricFragment fragment;

    public BiometricResultListener(BiometricFragment biometricFragment) {
        this.fragment = biometricFragment;
    }

    @Override
    public void onChanged(Boolean failed) {
        // A false value does nothing here, and a null value fails when it is unboxed.
        if (failed) {
            if (fragment.isUsingFingerprintDialog()) {
                fragment.showFingerprintErrorMessage(fragment.loadString(R.string.fingerprint_not_recognized));
            }
            BiometricViewModel viewModel = fragment.viewModel;
            if (viewModel.awaitingResult) {
                viewModel.getClientExecutor().execute(new AuthenticationFailedNotifier(fragment));
            } else {
                Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.");
            }
            // The pending-failure LiveData is created lazily, so it can still be null on the first
            // failure.
            if (viewModel.authenticationFailurePending == null) {
                viewModel.authenticationFailurePending = new MutableLiveData<>();
            }
            BiometricViewModel.updateValue(viewModel.authenticationFailurePending, Boolean.FALSE);
        }
    }
}
