/*
 * Robolectric tests of the home screen, MainActivity, each built through Robolectric's activity
 * controller. They check the launch wiring and view binding, the storage permission flow from
 * request to grant or refusal, the dialogs shown after a refusal, the delayed banner, the path to
 * the About screen, and the clear-top start. Permission answers are delivered by resolving the
 * recorded request intent with a result intent that carries names and grant codes. Dialog buttons
 * are clicked, and then the main looper is drained before asserting.
 */
package com.zenroren.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.photomaker.app.R;
import com.zenroren.android.MyApplication;
import com.zenroren.android.database.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private MainActivity start() {
        // setup runs create, start, postCreate, resume and visible, so MainActivity's permission
        // request or resource load has already run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static boolean folderMade() {
        // True once ResourceDatabase.load has made the folder at rootPath.
        return new File(StoragePaths.rootPath).isDirectory();
    }

    @Test
    public void launcherOpensHomeWithViewsBoundAndClicksJoined() {
        PackageManager pm = MyApplication.getApplication().getPackageManager();
        // Resolving the manifest's launcher entry makes the test also prove that MainActivity is
        // the screen the launcher starts.
        Intent launch = pm.getLaunchIntentForPackage("com.photomaker.app");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // hasOnClickListeners shows that ButterKnife attached the click handlers, not just found
        // the views. adLayout takes no click, so only its binding is checked.
        assertTrue(home.homeSetting.hasOnClickListeners());
        assertTrue(home.cameraLayout.hasOnClickListeners());
        assertTrue(home.galleryLayout.hasOnClickListeners());
        assertNotNull(home.adLayout);
    }

    @Test
    public void heldStorageLoadsResources() {
        // Granting on the application's shadow before start means MainActivity finds the
        // permission held and never requests it.
        shadowOf(MyApplication.getApplication()).grantPermissions(STORAGE);
        MainActivity home = start();
        assertNull(shadowOf(home).getLastRequestedPermission());
        assertTrue(StoragePaths.rootPath.endsWith(File.separator));
        assertTrue(folderMade());
    }

    @Test
    public void missingStorageIsRequestedAndAGrantLoadsResources() {
        MainActivity home = start();
        // Without a grant, MainActivity asks for STORAGE under its own request code, and the
        // folder is not made until an answer arrives.
        assertEquals(MainActivity.STORAGE_PERMISSION_REQUEST_CODE, shadowOf(home).getLastRequestedPermission().requestCode);
        assertFalse(folderMade());
        // An interrupted request answers with empty arrays: no dialog, and the request stands.
        shadowOf(home).receiveResult(shadowOf(home).peekNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());
        answer(home, PackageManager.PERMISSION_GRANTED);
        assertTrue(folderMade());
    }

    /** Answers the storage request that home has open, as the system's permission screen does. */
    private static void answer(MainActivity home, int result) {
        // getNextStartedActivity removes the intent from the queue, so each pending request can be
        // answered only once.
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // The names and results extras are what the framework reads back as the permission answer,
        // which reaches MainActivity's permission callback.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    private AlertDialog refuse(MainActivity home) {
        answer(home, PackageManager.PERMISSION_DENIED);
        // getLatestDialog gives the most recently shown dialog, which a denial must open; the
        // dialog is required to be non-cancelable, so back or an outside touch cannot dismiss it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        return dialog;
    }

    /** The dialog's buttons answer through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idleMainLooper();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is AlertDialog's own message view, so this reads the text that
        // MainActivity set.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void refusalWithRationaleAsksAgainOrCloses() {
        // With the rationale flag set, a denial is treated as one that can be asked again, and
        // MainActivity must show the home_check_app_per dialog.
        shadowOf(MyApplication.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        MainActivity home = start();
        AlertDialog dialog = refuse(home);
        assertEquals(home.getString(R.string.home_check_app_per), message(dialog));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // The positive button asks again instead of closing, so the screen is still alive.
        assertFalse(home.isFinishing());
        // refuse answers the request that the positive button made again.
        click(refuse(home), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        // The permission was never granted, so load never ran.
        assertFalse(folderMade());
    }

    @Test
    public void refusalForGoodOpensAppSettingsOrGoesBack() {
        // The rationale flag stays false here, so the denial is treated as final and the dialog
        // offers the app's settings page.
        MainActivity home = start();
        AlertDialog dialog = refuse(home);
        assertEquals(home.getString(R.string.home_open_setting), message(dialog));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names this app's own package through a package uri.
        assertEquals("package:com.photomaker.app", settings.getDataString());
        assertTrue(home.isFinishing());

        MainActivity other = start();
        click(refuse(other), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
        // The negative button only finishes; no other screen is started.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void appSettingsFallsBackToGeneralSettings() {
        MainActivity home = start();
        AlertDialog dialog = refuse(home);
        // Only the general settings screen is there.
        shadowOf(MyApplication.getApplication()).checkActivities(true);
        // Registering getSettingIntent's intent makes it the only one that startActivity accepts.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(MainActivity.getSettingIntent(), new ResolveInfo());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerStandsInAdLayoutOneSecondAfterStart() {
        MainActivity home = start();
        // The banner is added with a delay, so adLayout stays empty until the looper is advanced
        // by one second.
        assertEquals(0, home.adLayout.getChildCount());
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, home.adLayout.getChildCount());
    }

    @Test
    public void settingsIconOpensAboutWithNameAndVersion() {
        MainActivity home = start();
        home.homeSetting.performClick();
        idleMainLooper();
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The layout's first child holds the app name; the version line is the version resource
        // filled with the package's versionName.
        assertEquals("Photo Maker", ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals("Version 1.0", screen.aboutVersion.getText().toString());
    }

    @Test
    public void clearTopStartReturnsToTheHomeScreen() {
        // Any started activity can serve as the caller of startMainActivityClearTop.
        Activity above = Robolectric.buildActivity(WallPaperSuccessActivity.class).setup().get();
        MainActivity.startMainActivityClearTop(above);
        Intent home = shadowOf(above).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP together with SINGLE_TOP brings back an existing home screen instead of
        // stacking a new one; no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }
}
