/*
 * Application subclass whose onCreate stores itself in a static field and then runs
 * StoragePaths.init, so both are ready before any activity is created; until onCreate runs,
 * getApplication gives null.
 */
package com.zenroren.android;

import android.app.Application;

import com.zenroren.android.database.StoragePaths;

/**
 * The manifest's application class. getApplication hands the running instance to code that has no
 * context of its own, such as MainActivity's rationale dialog texts. At start it sets the app's
 * storage folder.
 */
public class MyApplication extends Application {
    public static boolean nouseBoolean;
    public static double nouseDouble;
    private static MyApplication application;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        StoragePaths.init();
    }
}
