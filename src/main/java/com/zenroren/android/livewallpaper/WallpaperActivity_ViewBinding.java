/*
 * ButterKnife binding for WallpaperActivity. The constructor stores wallpaper_image in the
 * activity's field and attaches a debouncing click listener to wallpaper_set. It keeps that view
 * so unbind can detach the listener and drop both references.
 */
package com.zenroren.android.livewallpaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.photomaker.app.R;

/**
 * Binds wallpaper_image. A click on wallpaper_set calls onViewClicked, which takes no arguments.
 */
public class WallpaperActivity_ViewBinding implements Unbinder {
  private WallpaperActivity target;

  private View wallpaperSetView;

  @UiThread
  public WallpaperActivity_ViewBinding(final WallpaperActivity target, View source) {
    this.target = target;

    View view;
    target.wallpaperImage = Utils.findRequiredViewAsType(source, R.id.wallpaper_image, "field 'wallpaperImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallpaper_set, "method 'onViewClicked'");
    wallpaperSetView = view;
    // DebouncingOnClickListener ignores clicks until a post to the main thread re-enables it, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallpaperImage = null;

    // Detaching the listener cuts the view's link to the activity held by the anonymous class.
    wallpaperSetView.setOnClickListener(null);
    wallpaperSetView = null;
  }
}
