package com.android.launcher3;

/**
 * Tells the client's callback that an authentication attempt failed.
 */
public final class AuthenticationFailedNotifier implements Runnable {
    public final BiometricFragment fragment;

    public AuthenticationFailedNotifier(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewModel.clientCallback.onAuthenticationFailed();
    }
}
