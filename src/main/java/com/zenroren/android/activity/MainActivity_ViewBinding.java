/*
 * Connects MainActivity's annotated fields to views in the inflated layout. The constructor, which
 * ButterKnife.bind reaches, looks up each required id, stores the cast view in the activity's
 * package-visible field, and attaches a debounced click listener that forwards to
 * onViewClicked(View). unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package com.zenroren.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.photomaker.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The three clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields have been cleared.
   */
  private View homeSettingView;

  private View cameraLayoutView;

  private View galleryLayoutView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id and names the field and method in the
    // message; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.home_setting, "field 'homeSetting' and method 'onViewClicked'");
    target.homeSetting = Utils.castView(view, R.id.home_setting, "field 'homeSetting'", ImageView.class);
    homeSettingView = view;
    // The debouncing listener drops further taps until the current one has been handled, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_camera_layout, "field 'cameraLayout' and method 'onViewClicked'");
    target.cameraLayout = Utils.castView(view, R.id.home_camera_layout, "field 'cameraLayout'", LinearLayout.class);
    cameraLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_gallery_layout, "field 'galleryLayout' and method 'onViewClicked'");
    target.galleryLayout = Utils.castView(view, R.id.home_gallery_layout, "field 'galleryLayout'", LinearLayout.class);
    galleryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // adLayout has no click handler, so a typed lookup is all it needs.
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSetting = null;
    target.cameraLayout = null;
    target.galleryLayout = null;
    target.adLayout = null;

    homeSettingView.setOnClickListener(null);
    homeSettingView = null;
    cameraLayoutView.setOnClickListener(null);
    cameraLayoutView = null;
    galleryLayoutView.setOnClickListener(null);
    galleryLayoutView = null;
  }
}
