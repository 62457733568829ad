package com.android.launcher3;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import javax.annotation.Nullable;

/**
 * Gives feedback on failed authentication attempts of the activity's BiometricViewModel.
 */
public class BiometricFragment extends Fragment {
    public BiometricViewModel viewModel;
    /** The fingerprint dialog, where that is shown instead of the system prompt; else null. */
    @Nullable public AlertDialog fingerprintDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(BiometricViewModel.class);
        if (viewModel.authenticationFailurePending == null) {
            viewModel.authenticationFailurePending = new MutableLiveData<>();
        }
        viewModel.authenticationFailurePending.observe(this, new BiometricResultListener(this));
    }

    public boolean isUsingFingerprintDialog() {
        return fingerprintDialog != null && fingerprintDialog.isShowing();
    }

    public void showFingerprintErrorMessage(CharSequence message) {
        fingerprintDialog.setMessage(message);
    }

    /** The string, or "" once the fragment has left its context. */
    public String loadString(int resId) {
        Context context = getContext();
        return context != null ? context.getString(resId) : "";
    }
}
