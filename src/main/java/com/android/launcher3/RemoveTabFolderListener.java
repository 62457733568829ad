/*
 * Handles the confirm button that deletes a folder from a drawer tab fragment. It removes the
 * folder, refreshes the tabs, then gathers the ids of all tab folders. Every drawer folder
 * pointing at an id not in that set is moved back to -1, and the list is saved as JSON only when
 * something moved.
 */
package com.android.launcher3;

import android.content.DialogInterface;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import projekt.launcher.App;
import projekt.launcher.fragments.layout.pages.DrawerTabFragment;
import projekt.launcher.providers.DrawerFolderInfo;

public final class RemoveTabFolderListener implements DialogInterface.OnClickListener {
    public final DrawerTabFragment fragment;
    public final DrawerFolderInfo folderInfo;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "$noName_0");
        this.fragment.getFolders().remove(this.folderInfo);
        DrawerTabFragment.refreshTabs(this.fragment);
        HashSet<Integer> tabIds = new HashSet<>();
        // Accepting -1 keeps folders that are already unassigned from being counted as changed.
        tabIds.add(-1);
        for (DrawerFolderInfo tab : AppUtils.getTabFolders()) {
            tabIds.add(tab.tabId);
        }
        List<DrawerFolderInfo> allFolders = AppUtils.getAllFolders();
        boolean changed = false;
        for (DrawerFolderInfo folder : allFolders) {
            // With tab ids {-1, 3}, a folder whose tabIdForFolder is 5 is reset to -1.
            if (!tabIds.contains(folder.tabIdForFolder)) {
                folder.tabIdForFolder = -1;
                changed = true;
            }
        }
        // Skips the preference write when every folder still points at a known tab.
        if (changed) {
            String json = AppUtils.getJsonConverter().toJson(allFolders);
            App.launcherPrefs.setDrawerFolders(json);
        }
    }

    public RemoveTabFolderListener(DrawerTabFragment drawerTabFragment, DrawerFolderInfo drawerFolderInfo) {
        this.fragment = drawerTabFragment;
        this.folderInfo = drawerFolderInfo;
    }
}
