/*
 * Provider that lazily creates a single shared AppContextHolder under a class lock and returns it
 * on every get. Only the first caller's context is used; contexts passed to later providers are
 * ignored.
 */
package com.android.launcher3;

import android.content.Context;

import javax.inject.Provider;

public final class SingletonProvider implements Provider {
    public final Context context;

    @Override
    public final Object get() {
        AppContextHolder holder;
        synchronized (AppContextHolder.class) {
            if (AppContextHolder.instance == null) {
                AppContextHolder.instance = new AppContextHolder(context);
            }
            holder = AppContextHolder.instance;
        }
        return holder;
    }

    public SingletonProvider(Context context) {
        this.context = context;
    }
}
