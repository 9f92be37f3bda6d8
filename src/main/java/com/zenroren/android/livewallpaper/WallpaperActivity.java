/*
 * Preview-and-apply screen. onCreate decodes the intent's uri into the static bitmap with
 * AllUtils.loadBitmap, or reuses whatever bitmap a caller left there, and shows it. The set button
 * then hands that same bitmap to WallpaperManager. Because the field is static and shared, a start
 * without a uri shows the last picture that was loaded or assigned. If nothing was ever set, the
 * image view is cleared.
 */
package com.zenroren.android.livewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenroren.android.activity.WallPaperSuccessActivity;
import com.zenroren.android.utils.AllUtils;
import com.photomaker.app.R;

import java.io.IOException;

/**
 * Shows a picture and sets it as the device wallpaper, then opens the success screen. The picture
 * is the static bitmap, or the one behind the start intent's uri when one is given.
 */
public class WallpaperActivity extends AppCompatActivity {
    /** Where the picture came from: GalleryActivity.PICK_IMAGE or MainActivity.TAKE_PICTURE. */
    public static final String EXTRA_FROM = "from";
    /**
     * Shared by every instance: each start with a uri overwrites it, and it stays set after the
     * screen finishes.
     */
    public static Bitmap bitmap;
    @BindView(R.id.wallpaper_image)
    ImageView wallpaperImage;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        unbinder = ButterKnife.bind(this);
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                bitmap = AllUtils.loadBitmap(this, uri);
            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable picture closes the screen before the image view is touched. The
                // previous static bitmap stays in place, because the assignment never happens.
                finish();
                return;
            }
        }
        wallpaperImage.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image view reference and the click listener that
        // WallpaperActivity_ViewBinding attached in onCreate.
        unbinder.unbind();
    }

    /**
     * A failure to set the wallpaper is printed and the user stays here.
     */
    @OnClick(R.id.wallpaper_set)
    public void onViewClicked() {
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        WallPaperSuccessActivity.startWallPaperSuccessActivity(this);
        finish();
    }

    public static void startWallPaperActivity(Activity ac, Uri uri, int from) {
        Intent intent = new Intent(ac, WallpaperActivity.class);
        intent.setData(uri);
        intent.putExtra(EXTRA_FROM, from);
        ac.startActivity(intent);
    }
}
