/*
 * Shows a screen with a home icon and a banner ad that appears about one second after creation.
 * Leaving it, by a back press or the home icon, loads ads and shows an interstitial with this
 * activity as host. The bindings made in onCreate are released in onDestroy. A static starter
 * opens the screen from any Context, and getters and setters expose the bound views and the
 * Unbinder.
 */
package com.zenroren.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenroren.android.MyApplication;
import com.zenroren.android.utils.AdHelper;
import com.photomaker.app.R;

public class WallPaperSuccessActivity extends AppCompatActivity {
    @BindView(R.id.home_icon)
    ImageView homeIcon;
    @BindView(R.id.ad_layout)
    FrameLayout adLayout;
    /**
     * Each instance holds its own bindings, so a destroy releases only its own views.
     */
    private Unbinder unbinder;

    public Unbinder getUnbinder() {
        return unbinder;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public ImageView getHomeIcon() {
        return homeIcon;
    }

    public void setHomeIcon(ImageView homeIcon) {
        this.homeIcon = homeIcon;
    }

    public FrameLayout getAdLayout() {
        return adLayout;
    }

    public void setAdLayout(FrameLayout adLayout) {
        this.adLayout = adLayout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        setContentView(R.layout.activity_wallpapersuccessactivity);
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        // Keeping the returned Unbinder lets onDestroy clear the fields bound here.
        unbinder = ButterKnife.bind(this);
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        // The showAd method reference is queued on adLayout and runs on the main thread about 1000
        // ms later.
        adLayout.postDelayed(this::showAd, 1000);
    }

    private void showAd() {
        AdHelper.loadAds();
        AdHelper.showBanner(this, adLayout);
    }

    @Override
    protected void onDestroy() {
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        super.onDestroy();
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        // The unbinder is null if onCreate never reached the bind call or setUnbinder(null) was
        // used; unbinding the same binding twice would throw.
        if (unbinder != null) {
            MyApplication.nouseBoolean = true;
            MyApplication.nouseDouble = 4.0;
            unbinder.unbind();
            MyApplication.nouseBoolean = true;
            MyApplication.nouseDouble = 4.0;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the interstitial is then requested with this activity
        // as host.
        super.onBackPressed();
        AdHelper.loadAds();
        AdHelper.showInterstitial(this);
    }

    public static void startWallPaperSuccessActivity(final Context ac) {
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        Intent intent = new Intent(ac, WallPaperSuccessActivity.class);
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        // NEW_TASK is required because ac may be a Context that is not an Activity, and starting
        // an activity from such a context without the flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        ac.startActivity(intent);
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
    }

    /**
     * The home icon shows an interstitial and finishes, which returns to whatever lies below in
     * the task.
     */
    @OnClick(R.id.home_icon)
    public void onViewClicked() {
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
        AdHelper.loadAds();
        AdHelper.showInterstitial(this);
        finish();
        MyApplication.nouseBoolean = true;
        MyApplication.nouseDouble = 4.0;
    }
}
