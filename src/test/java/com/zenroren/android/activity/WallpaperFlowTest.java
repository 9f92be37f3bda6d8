/*
 * Robolectric tests that follow a picture from the home screen's camera and gallery entries to
 * WallpaperActivity. From there, the set button leads to the system wallpaper and the success
 * screen, whose banner and Toast are checked too. Pictures are real JPEGs written to the camera's
 * output uri or to the cache folder, so AllUtils.loadBitmap really decodes them. Results are
 * injected by answering the recorded start intents with receiveResult. The static
 * WallpaperActivity.bitmap links the steps, so tests that read it either reset it or set it first.
 */
package com.zenroren.android.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.photomaker.app.R;

import com.zenroren.android.database.StoragePaths;
import com.zenroren.android.livewallpaper.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFlowTest {

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // the storage request
        return home;
    }

    /** Writes a real JPEG of the given size, as a camera or a picture on storage would be. */
    private static void writePicture(OutputStream out, int width, int height) throws IOException {
        // The try closes the stream the caller opened, so a content uri's data is flushed before
        // the picture is read back.
        try (OutputStream o = out) {
            // A blank bitmap still compresses to a JPEG of the given width and height, which is
            // all the tests read back.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /** Clicks, then lets ButterKnife's debounce re-enable clicks on the main looper. */
    private static void tap(View view) {
        view.performClick();
        idleMainLooper();
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the next started intent is explicit for the given screen; the intent is
        // also removed from the queue.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void cameraPhotoOpensOnTheWallpaperScreen() throws IOException {
        // Cleared first, so the size checks below can only pass if this flow decoded the photo.
        WallpaperActivity.bitmap = null;
        MainActivity home = home();
        tap(home.cameraLayout);
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // MainActivity gives the camera a content uri whose path lies in the Pictures folder under
        // rootPath.
        assertTrue(output.getPath().contains(StoragePaths.rootPath + "Pictures/"));

        // Writes the photo through the content resolver, where the camera would, before the OK
        // result arrives.
        writePicture(home.getContentResolver().openOutputStream(output), 40, 30);
        // The camera's result carries no data intent, so the picture can only be found through the
        // output uri.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent wallpaper = started(home, WallpaperActivity.class);
        assertEquals(MainActivity.TAKE_PICTURE, wallpaper.getIntExtra(WallpaperActivity.EXTRA_FROM, 0));
        // A 40 by 30 size proves the bitmap came from the file just written.
        assertEquals(40, WallpaperActivity.bitmap.getWidth());
        assertEquals(30, WallpaperActivity.bitmap.getHeight());
    }

    @Test
    public void noPhotoTakenStaysHome() {
        MainActivity home = home();
        tap(home.cameraLayout);
        // A cancelled capture starts nothing and leaves the home screen open.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void galleryPickOpensOnTheWallpaperScreenAndACancelGoesBack() throws IOException {
        MainActivity home = home();
        tap(home.galleryLayout);
        Intent start = started(home, GalleryActivity.class);
        // Built from the intent that home started, GalleryActivity launches the picker in
        // onCreate.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, start).setup().get();
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File picture = new File(gallery.getCacheDir(), "picked.jpg");
        writePicture(new FileOutputStream(picture), 20, 10);
        // A file uri works here because loadBitmap opens every uri through the ContentResolver.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The gallery screen finishes in the same step that forwards the picture.
        assertTrue(gallery.isFinishing());
        Intent wallpaper = started(gallery, WallpaperActivity.class);
        assertEquals(GalleryActivity.PICK_IMAGE, wallpaper.getIntExtra(WallpaperActivity.EXTRA_FROM, 0));
        // Built from the forwarded intent, the wallpaper screen decodes the uri itself, so its
        // image view holds a bitmap 20 pixels wide.
        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class, wallpaper).setup().get();
        ImageView image = screen.findViewById(R.id.wallpaper_image);
        assertEquals(20, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // A second gallery instance from the same start intent exercises the cancel path on a
        // fresh picker request.
        GalleryActivity cancelled = Robolectric.buildActivity(GalleryActivity.class, start).setup().get();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }

    @Test
    public void pictureThatCannotBeReadClosesTheWallpaperScreen() {
        // The file is never written, so opening it fails, loadBitmap throws and onCreate finishes
        // the screen.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class).setData(Uri.fromFile(gone));
        assertTrue(Robolectric.buildActivity(WallpaperActivity.class, start).setup().get().isFinishing());
    }

    @Test
    public void setButtonSetsTheWallpaperAndOpensTheSuccessScreen() {
        // No uri is given, so the screen shows and sets this preset bitmap, and its width of 16 is
        // read back from the wallpaper.
        WallpaperActivity.bitmap = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        tap(screen.findViewById(R.id.wallpaper_set));
        // The shadow keeps the bitmap per wallpaper flag; this reads the system wallpaper that
        // setBitmap wrote.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(16, wallpaper.getWidth());
        started(screen, WallPaperSuccessActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void successScreenShowsABannerAndClosesWithAnInterstitial() {
        ActivityController<WallPaperSuccessActivity> controller = Robolectric.buildActivity(WallPaperSuccessActivity.class).setup();
        WallPaperSuccessActivity success = controller.get();
        // Advancing one second lets the delayed banner appear in adLayout.
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, success.adLayout.getChildCount());
        // The home icon finishes the screen and shows one interstitial Toast.
        tap(success.homeIcon);
        assertTrue(success.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        // A second screen is up at once, as two starts with NEW_TASK make; each destroy releases its own views.
        ActivityController<WallPaperSuccessActivity> backController = Robolectric.buildActivity(WallPaperSuccessActivity.class).setup();
        controller.destroy();
        assertNull(success.homeIcon);

        WallPaperSuccessActivity back = backController.get();
        // Back acts like the home icon: it finishes the screen and raises the Toast count to 2.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        backController.destroy();
        assertNull(back.homeIcon);
    }
}
