package com.zenroren.android.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the ad network, which can't be had here. It loads nothing and serves no ads: the
 * banner is a plain labelled strip and the interstitial a Toast, so the screens run as they would
 * with ads.
 */
public class AdHelper {

    /** The stand-in has nothing to load. */
    public static void loadAds() {
    }

    /** Puts a plain banner into adLayout, replacing any earlier one. */
    public static void showBanner(Activity activity, FrameLayout adLayout) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(0xFFFFD54F);
        banner.setMinHeight(120);
        adLayout.removeAllViews();
        adLayout.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows a Toast, which needs no window of the activity's, so a finished activity may call it. */
    public static void showInterstitial(Activity activity) {
        Toast.makeText(activity.getApplicationContext(), "Ad", Toast.LENGTH_SHORT).show();
    }
}
