/*
 * Callback that receives a FragmentManager and the prompt info to act on.
 */
package com.android.launcher3;

import androidx.fragment.app.FragmentManager;

public interface FragmentCallback {
    void onFragmentResult(FragmentManager fragmentManager, AuthPromptInfo promptInfo);
}
