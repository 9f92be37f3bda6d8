/*
 * Runs the home screen. On creation it binds the views, asks for write access to external storage
 * on API 23 and later, and loads ResourceDatabase once access is granted, or straight away on
 * older systems. A denied request leads either to a rationale dialog that asks again or, when the
 * system will no longer prompt, to a dialog that points to the app's settings page, and both
 * dialogs can close the activity. Taps open the about screen, the gallery or the system camera,
 * whose photo is decoded into WallpaperActivity.bitmap and handed to WallpaperActivity. A banner
 * ad fills adLayout about one second after creation.
 */
package com.zenroren.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenroren.android.MyApplication;
import com.zenroren.android.database.ResourceDatabase;
import com.zenroren.android.database.StoragePaths;
import com.zenroren.android.livewallpaper.WallpaperActivity;
import com.zenroren.android.utils.AdHelper;
import com.zenroren.android.utils.AllUtils;
import com.photomaker.app.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.home_setting)
    ImageView homeSetting;
    @BindView(R.id.home_camera_layout)
    LinearLayout cameraLayout;
    @BindView(R.id.home_gallery_layout)
    LinearLayout galleryLayout;
    @BindView(R.id.ad_layout)
    FrameLayout adLayout;
    /**
     * Holds the last rationale dialog so showDialog can refuse to stack a second one while this
     * one is still visible.
     */
    private AlertDialog permissionDialog;
    /**
     * Created on the first settings prompt and kept, so later calls only reset the message and
     * show the same dialog.
     */
    private AlertDialog settingsDialog;
    /**
     * Set true after settingsDialog.show() and cleared by its dismiss listener; showSettingsDialog
     * checks it as a second guard beside isShowing().
     */
    private boolean dialogShowing;
    /**
     * Content or file URI the camera writes into; startSystemCamera sets it and onActivityResult
     * reads it back when TAKE_PICTURE returns.
     */
    private Uri cameraImageUri;
    /**
     * Requests send the whole array, but every single check reads index 0 only.
     */
    String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The two request codes differ so onRequestPermissionsResult and onActivityResult can tell
     * their callbacks apart; TAKE_PICTURE is also passed on to WallpaperActivity.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 1;
    public static final int TAKE_PICTURE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fills the @BindView fields through the generated MainActivity_ViewBinding; adLayout is
        // used just below, so binding must come first.
        ButterKnife.bind(this);
        // On API 23+ the answer arrives later in onRequestPermissionsResult, so resources may load
        // after onCreate has returned.
        checkPermissions();
        // The runnable is queued on adLayout's handler and runs on the main thread about 1000 ms
        // later, loading ads and then placing a banner in adLayout.
        adLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdHelper.loadAds();
                AdHelper.showBanner(MainActivity.this, adLayout);

            }
        }, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request returns empty arrays and is left unanswered.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE && grantResults.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first result is read, matching the single entry in storagePermissions.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denial with no rationale to show means the system will not prompt again, so
                // only the settings page can grant access; otherwise the rationale dialog asks
                // again.
                if (!shouldShowRequestPermissionRationale(storagePermissions[0])) {
                    showSettingsDialog(Arrays.asList(storagePermissions));
                } else {
                    showDialog(Arrays.asList(storagePermissions));
                }
            } else {
                // Granted: the same loading step checkPermissions takes when access already
                // exists.
                loadResources();
            }
        }
    }

    private void showSettingsDialog(List<String> askPermission) {
        MyApplication.nouseBoolean = true;
        // Returns without showing anything if the settings dialog is already up or the activity is
        // finishing.
        if (null != settingsDialog && settingsDialog.isShowing() || MainActivity.this.isFinishing()) {
            return;
        }
        MyApplication.nouseBoolean = true;
        // The dialog and its three listeners are built once; later calls skip this block and reuse
        // the instance.
        if (null == settingsDialog) {
            MyApplication.nouseBoolean = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setPositiveButton(getResources().getString(R.string.open_permission), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyApplication.nouseBoolean = true;
                    try {
                        // Tries this app's details page first; if starting it throws, for instance
                        // when no activity handles the action, it falls back to the general
                        // settings screen.
                        startActivity(getAppDetailsSettingsIntent(getPackageName()));
                    } catch (Exception e) {
                        MyApplication.nouseBoolean = true;
                        e.printStackTrace();
                        startActivity(getSettingIntent());
                    }
                    // The home screen finishes after either button, so the permission check runs
                    // again only when MainActivity is created anew.
                    MainActivity.this.finish();
                    MyApplication.nouseBoolean = true;
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.finish();
                    MyApplication.nouseBoolean = true;
                    MyApplication.nouseBoolean = true;
                    dialog.dismiss();
                    MyApplication.nouseBoolean = true;
                }
            });
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MyApplication.nouseBoolean = true;
                    // Clearing the flag here lets the next call show the reused dialog again.
                    dialogShowing = false;
                }
            });
            settingsDialog = builder.create();
        }
        if (!dialogShowing) {
            MyApplication.nouseBoolean = true;
            MyApplication.nouseBoolean = true;
            // The list is matched through its string form, so any entry containing
            // WRITE_EXTERNAL_STORAGE selects the storage message; otherwise the dialog keeps
            // whatever message it had.
            if (askPermission.toString().contains("WRITE_EXTERNAL_STORAGE")) {
                settingsDialog.setMessage(getResources().getString(R.string.home_open_setting));
            }
            MyApplication.nouseBoolean = true;
            MyApplication.nouseBoolean = true;
            // Not cancelable, so back presses and outside taps cannot close it; only the two
            // buttons end it, and both finish the activity.
            settingsDialog.setCancelable(false);
            MyApplication.nouseBoolean = true;
            MyApplication.nouseBoolean = true;
            settingsDialog.show();
            MyApplication.nouseBoolean = true;
            MyApplication.nouseBoolean = true;
            dialogShowing = true;
        }
    }

    private void loadResources() {
        ResourceDatabase.load();
    }

    /**
     * Targets the system page of packageName through a "package:" + name URI; NEW_TASK lets it
     * start from any context.
     */
    public static Intent getAppDetailsSettingsIntent(String packageName) {
        MyApplication.nouseBoolean = true;
        MyApplication.nouseBoolean = true;
        return new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getSettingIntent() {
        return new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public void showDialog(List<String> permission) {
        // Skips when a rationale dialog is still visible or the activity is finishing, so repeated
        // denials cannot stack dialogs.
        if (null != permissionDialog && permissionDialog.isShowing() || MainActivity.this.isFinishing()) {
            return;
        }
        permissionDialog = showDialog(permission, MainActivity.this);
    }

    /**
     * Builds and shows a non-cancelable rationale dialog on ac. The positive button re-requests
     * the listed permissions with STORAGE_PERMISSION_REQUEST_CODE, so the answer returns to ac's
     * onRequestPermissionsResult. Texts come from the application context.
     */
    public AlertDialog showDialog(List<String> permission, Activity ac) {
        MyApplication.nouseBoolean = true;
        MyApplication.nouseBoolean = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        builder.setMessage(MyApplication.getApplication().getText(R.string.home_check_app_per));
        builder.setPositiveButton(MyApplication.getApplication().getText(R.string.home_open_per), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyApplication.nouseBoolean = true;
                MyApplication.nouseBoolean = true;
                ActivityCompat.requestPermissions(ac, permission.toArray(new String[permission.size()]), STORAGE_PERMISSION_REQUEST_CODE);
            }
        });
        // A storage list gets a button that finishes ac; any other list gets a back button that
        // dismisses the dialog and finishes MainActivity.
        if (permission.toString().contains("WRITE_EXTERNAL_STORAGE")) {
            builder.setNegativeButton(MyApplication.getApplication().getText(R.string.home_close_app), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyApplication.nouseBoolean = true;
                    MyApplication.nouseBoolean = true;
                    ac.finish();
                    MyApplication.nouseBoolean = true;
                    MyApplication.nouseBoolean = true;
                }
            });
        } else {
            builder.setNegativeButton(MyApplication.getApplication().getText(R.string.back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyApplication.nouseBoolean = true;
                    MyApplication.nouseBoolean = true;
                    dialog.dismiss();
                    MainActivity.this.finish();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * On API 23+ access must be granted at runtime before loading; earlier versions grant manifest
     * permissions at install.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                // The result comes back asynchronously to onRequestPermissionsResult under
                // STORAGE_PERMISSION_REQUEST_CODE.
                ActivityCompat.requestPermissions(this, storagePermissions, STORAGE_PERMISSION_REQUEST_CODE);
            } else {
                loadResources();
            }
        } else {
            loadResources();
        }
    }

    public static void startMainActivityClearTop(Activity ac) {
        Intent i = new Intent(ac, MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity in the task, and
        // SINGLE_TOP hands that instance the intent through onNewIntent instead of recreating it;
        // without an existing instance a new one starts.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ac.startActivity(i);
    }

    @OnClick({R.id.home_setting, R.id.home_camera_layout, R.id.home_gallery_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_setting:
                AboutActivity.startAboutActivity(this);
                break;
            case R.id.home_camera_layout:
                startSystemCamera();
                break;
            case R.id.home_gallery_layout:
                GalleryActivity.startGalleryActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                try {
                    // Decodes the photo the camera wrote to cameraImageUri into a static field
                    // that WallpaperActivity reads; if decoding throws, the error is printed and
                    // nothing opens.
                    WallpaperActivity.bitmap = AllUtils.loadBitmap(this, cameraImageUri);
                    WallpaperActivity.startWallPaperActivity(this, null, TAKE_PICTURE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public Uri getOutputMediaFileUri() {
        File mediaFile=null;
        try {
            // rootPath is joined directly to "Pictures", so it must end with a separator for the
            // folder to sit inside it.
            File mediaStorageDir = new File(StoragePaths.rootPath + "Pictures");
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    // A folder that cannot be created yields null, and startSystemCamera then does
                    // not launch the camera.
                    return null;
                }
            }
            // Names the file from the current time, so 1234 ms gives 1234_temp.jpg. A file is
            // created here only when that name already exists, by deleting and recreating it;
            // otherwise the camera creates it when it writes.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + System.currentTimeMillis() + "_temp" + ".jpg");
            if (mediaFile.exists()) {
                mediaFile.delete();
                mediaFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, "com.zenroren.android.fileProvider", mediaFile);
        } else {
            return Uri.fromFile(mediaFile);
        }
    }

    public void startSystemCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this URI, and onActivityResult reads it back from
        // the field.
        cameraImageUri = getOutputMediaFileUri();
        if (cameraImageUri == null) {
            return;
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // Lets the camera app write into the content URI used on API 24+.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(takePictureIntent, TAKE_PICTURE);

    }
}
