package com.android.launcher3;

import android.util.Log;

import projekt.launcher.R;

public class BiometricResultListener implements ResultObserver {
    public final BiometricFragment fragment;

    public BiometricResultListener(BiometricFragment biometricFragment) {
        this.fragment = biometricFragment;
    }

    @Override
    public void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            BiometricFragment biometricFragment = this.fragment;
            if (biometricFragment.isUsingFingerprintDialog()) {
                biometricFragment.showFingerprintErrorMessage(biometricFragment.loadString(R.string.fingerprint_not_recognized));
            }
            BiometricViewModel viewModel = biometricFragment.viewModel;
            if (viewModel.awaitingResult) {
                viewModel.getClientExecutor().execute(new AuthenticationFailedNotifier(biometricFragment));
            } else {
                Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.");
            }
            BiometricViewModel viewModel2 = this.fragment.viewModel;
            if (viewModel2.authenticationFailurePending == null) {
                viewModel2.authenticationFailurePending = new ObservableValue<>();
            }
            BiometricViewModel.updateValue(viewModel2.authenticationFailurePending, Boolean.FALSE);
        }
    }
}
