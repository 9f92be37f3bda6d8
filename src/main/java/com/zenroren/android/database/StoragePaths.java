/*
 * Holds the external-storage root path as a static string, computed once by init;
 * ResourceDatabase.load creates that folder.
 */
package com.zenroren.android.database;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    /**
     * The app's folder on external storage, ending with a separator so that names can be appended
     * directly, for example "/sdcard/PhotoMaker/". Set by init.
     */
    public static String rootPath;

    /**
     * Points rootPath at the app's folder on the current external storage. MyApplication runs it
     * at start, before any screen reads rootPath.
     */
    public static void init() {
        // The storage directory is read at call time, so a later change is seen only if init runs
        // again.
        rootPath = Environment.getExternalStorageDirectory().getPath()
                + File.separator + "PhotoMaker" + File.separator;
    }
}
