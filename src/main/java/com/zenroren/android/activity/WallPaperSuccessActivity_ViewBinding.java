/*
 * Binds WallPaperSuccessActivity's homeIcon and adLayout fields to the layout and routes debounced
 * taps on homeIcon to onViewClicked(). unbind nulls both fields and removes the listener, and a
 * second call throws IllegalStateException.
 */
package com.zenroren.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.photomaker.app.R;

public class WallPaperSuccessActivity_ViewBinding implements Unbinder {
  private WallPaperSuccessActivity target;

  /**
   * Kept so unbind can remove the click listener after homeIcon has been cleared.
   */
  private View homeIconView;

  @UiThread
  public WallPaperSuccessActivity_ViewBinding(final WallPaperSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no home_icon and names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.home_icon, "field 'homeIcon' and method 'onViewClicked'");
    target.homeIcon = Utils.castView(view, R.id.home_icon, "field 'homeIcon'", ImageView.class);
    homeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallPaperSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIcon = null;
    target.adLayout = null;

    homeIconView.setOnClickListener(null);
    homeIconView = null;
  }
}
