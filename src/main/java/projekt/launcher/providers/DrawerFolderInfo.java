package projekt.launcher.providers;

/**
 * A drawer tab or drawer folder as stored in the "drawer_tabs" / "drawer_folders" JSON. A tab is
 * known by its tabId; a folder sits in the tab whose id is its tabIdForFolder (-1: no tab).
 */
public final class DrawerFolderInfo {
    public String title;
    public int tabId;
    public int tabIdForFolder = -1;
}
