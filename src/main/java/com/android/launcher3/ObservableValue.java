package com.android.launcher3;

import androidx.lifecycle.MutableLiveData;

/**
 * A value whose observers hear each change while their lifecycle is started.
 */
public class ObservableValue<T> extends MutableLiveData<T> {
}
