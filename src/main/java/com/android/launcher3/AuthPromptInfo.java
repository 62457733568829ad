package com.android.launcher3;

/**
 * What an authentication prompt shows.
 */
public final class AuthPromptInfo {
    public final CharSequence title;

    public AuthPromptInfo(CharSequence title) {
        this.title = title;
    }
}
