package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

/**
 * State of one authentication, shared by the client and BiometricFragment through the activity.
 */
public class BiometricViewModel extends ViewModel {
    /** Whether the client still waits for a result. */
    public boolean awaitingResult;
    /** Set true when an attempt fails; BiometricFragment reacts and sets it back to false. */
    @Nullable public MutableLiveData<Boolean> authenticationFailurePending;
    /** Where the client's callback runs; the main thread when the client gave none. */
    @Nullable public Executor clientExecutor;
    @Nullable public FingerprintManagerCompat.AuthenticationCallback clientCallback;

    public Executor getClientExecutor() {
        if (clientExecutor != null) {
            return clientExecutor;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler::post;
    }

    /** Sets the value at once on the main thread, else posts it there. */
    public static <T> void updateValue(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
