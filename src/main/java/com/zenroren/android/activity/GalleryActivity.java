/*
 * Screen with no layout of its own. onCreate sends an ACTION_GET_CONTENT request for any image
 * type under PICK_IMAGE. onActivityResult passes the picked uri to WallpaperActivity, with
 * PICK_IMAGE as the picture's source.
 */
package com.zenroren.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.zenroren.android.livewallpaper.WallpaperActivity;

/**
 * Opens the system's image picker at once. A picked picture opens on the wallpaper screen; either
 * way this screen then finishes, back to the home screen.
 */
public class GalleryActivity extends AppCompatActivity {
    /**
     * Request code for the picker, also passed to WallpaperActivity as the picture's source.
     */
    public static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a re-creation the picker is already open and answers this instance.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code, or a result without a uri opens nothing, but finish
        // still runs in every case.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            WallpaperActivity.startWallPaperActivity(this, data.getData(), PICK_IMAGE);
        }
        finish();
    }

    public static void startGalleryActivity(Activity ac) {
        ac.startActivity(new Intent(ac, GalleryActivity.class));
    }
}
