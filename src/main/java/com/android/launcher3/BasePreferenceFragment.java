package com.android.launcher3;

import androidx.preference.PreferenceFragmentCompat;

/**
 * The base of every settings screen: a preference screen over the app's default preferences.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
}
