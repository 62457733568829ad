/*
 * Wraps the system UserManager to list the user's profiles. Each getInstance call builds a new
 * wrapper, fetching the service from the given context.
 */
package com.android.launcher3.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.List;

public class UserManagerCompat {
    private final UserManager userManager;

    private UserManagerCompat(Context context) {
        userManager = context.getSystemService(UserManager.class);
    }

    public static UserManagerCompat getInstance(Context context) {
        return new UserManagerCompat(context);
    }

    /** The current user and its profiles (e.g. a work profile). */
    public List<UserHandle> getUserProfiles() {
        return userManager.getUserProfiles();
    }
}
