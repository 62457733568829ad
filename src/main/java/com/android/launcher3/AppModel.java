/*
 * Holds the launcher's app data. apps is the last loaded activity list, and packageTracker groups
 * package names by user.
 */
package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The launcher's apps: the last loaded activity list and the packages of each user. */
public class AppModel {
    public static class PackageTracker {
        public final HashMap<UserHandle, Set<String>> packages = new HashMap<>();

        public void addPackage(String packageName, UserHandle user) {
            // The set for a user is created on that user's first package. Adding the same package
            // twice leaves one entry.
            packages.computeIfAbsent(user, u -> new HashSet<>()).add(packageName);
        }
    }

    public final PackageTracker packageTracker = new PackageTracker();
    public List<LauncherActivityInfo> apps = new ArrayList<>();
}
