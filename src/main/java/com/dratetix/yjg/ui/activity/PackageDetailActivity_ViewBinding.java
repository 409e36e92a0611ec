/*
 * Connects PackageDetailActivity's annotated view fields and its two click handlers to the views
 * under a root view, and undoes this in unbind(). The constructor looks up each id as a required
 * view of the stated type and keeps the two button views so that their listeners can be removed
 * later. Clicks are routed through DebouncingOnClickListener to the activity's handler methods.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class PackageDetailActivity_ViewBinding implements Unbinder {
  private PackageDetailActivity target;

  private View rightPackageSetView;
  private View leftBtnPauseView;

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    // This only works after setContentView, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailActivity_ViewBinding(final PackageDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an exception naming the quoted field, instead of
    // leaving a null field.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail_name, "field 'tvName'", TextView.class);
    target.package_type = Utils.findRequiredViewAsType(source, R.id.package_type, "field 'package_type'", LinearLayout.class);
    target.tv_laxin_detail = Utils.findRequiredViewAsType(source, R.id.tv_laxin_detail, "field 'tv_laxin_detail'", TextView.class);
    target.tvLessContent = Utils.findRequiredViewAsType(source, R.id.tvLessContent, "field 'tvLessContent'", TextView.class);
    target.package_setting_info = Utils.findRequiredViewAsType(source, R.id.package_setting_info, "field 'package_setting_info'", LinearLayout.class);
    target.tv_group_setting_info = Utils.findRequiredViewAsType(source, R.id.tv_group_setting_info, "field 'tv_group_setting_info'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rightPackageSet, "field 'rightPackageSet' and method 'onRightPackageSetting'");
    target.rightPackageSet = Utils.castView(view, R.id.rightPackageSet, "field 'rightPackageSet'", Button.class);
    rightPackageSetView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightPackageSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftBtnPause, "field 'leftBtnPause' and method 'onLeftPauseStart'");
    target.leftBtnPause = Utils.castView(view, R.id.leftBtnPause, "field 'leftBtnPause'", Button.class);
    leftBtnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftPauseStart(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvName = null;
    target.package_type = null;
    target.tv_laxin_detail = null;
    target.tvLessContent = null;
    target.package_setting_info = null;
    target.tv_group_setting_info = null;
    target.rightPackageSet = null;
    target.leftBtnPause = null;

    // Removing the listeners keeps the button views from holding on to the activity after
    // unbinding.
    rightPackageSetView.setOnClickListener(null);
    rightPackageSetView = null;
    leftBtnPauseView.setOnClickListener(null);
    leftBtnPauseView = null;
  }
}
