/*
 * load needs StoragePaths.init to have run first; otherwise rootPath is null and new File throws.
 */
package com.zenroren.android.database;

import java.io.File;

/**
 * Readies the app's storage. MainActivity runs load once write access is held.
 */
public class ResourceDatabase {

    /**
     * Makes the app's folder, StoragePaths.rootPath, with any missing parents.
     */
    public static void load() {
        new File(StoragePaths.rootPath).mkdirs();
    }
}
