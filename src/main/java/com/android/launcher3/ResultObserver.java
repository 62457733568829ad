package com.android.launcher3;

import androidx.lifecycle.Observer;

/**
 * Observes an {@link ObservableValue}: each new value reaches {@link #onResult}.
 */
public interface ResultObserver extends Observer<Object> {
    void onResult(Object obj);

    @Override
    default void onChanged(Object obj) {
        onResult(obj);
    }
}
