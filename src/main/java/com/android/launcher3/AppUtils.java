/*
 * Static helpers: a network-connectivity check, and drawer tab and folder lists parsed from JSON
 * in launcher prefs with one shared Gson.
 */
package com.android.launcher3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.providers.DrawerFolderInfo;

public final class AppUtils {
    private static final Gson GSON = new Gson();

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // A missing manager and no active network both give null, which counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static List<DrawerFolderInfo> getTabFolders() {
        return readFolders("drawer_tabs");
    }

    public static List<DrawerFolderInfo> getAllFolders() {
        return readFolders("drawer_folders");
    }

    public static Gson getJsonConverter() {
        return GSON;
    }

    private static List<DrawerFolderInfo> readFolders(String key) {
        // When the key is unset, getString gives null and Gson.fromJson gives null, so the caller
        // gets an empty list. The TypeToken keeps the element type, so entries are parsed as
        // DrawerFolderInfo.
        List<DrawerFolderInfo> folders = GSON.fromJson(App.launcherPrefs.prefs.getString(key, null),
                new TypeToken<ArrayList<DrawerFolderInfo>>() {}.getType());
        return folders != null ? folders : new ArrayList<>();
    }
}
