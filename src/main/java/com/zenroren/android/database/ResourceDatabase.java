package com.zenroren.android.database;

import java.io.File;

/**
 * Readies the app's storage. MainActivity runs load once write access is held.
 */
public class ResourceDatabase {

    /**
     * Makes the app's folder, StoragePaths.rootPath, with any missing parents. Returns whether it
     * exists afterwards.
     */
    public static boolean load() {
        File root = new File(StoragePaths.rootPath);
        return root.mkdirs() || root.isDirectory();
    }
}
