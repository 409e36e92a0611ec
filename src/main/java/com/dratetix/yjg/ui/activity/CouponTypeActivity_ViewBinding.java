/*
 * Wires CouponTypeActivity's annotated fields and click methods to views found under a given root.
 * Each of the three TextView fields is looked up, cast and stored on the target, and all four
 * views get debounced listeners that call the matching handler method. The constructor must run on
 * the UI thread before the target uses its fields. Unbind reverses the work by nulling the
 * target's fields and removing every listener, and it can be called only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class CouponTypeActivity_ViewBinding implements Unbinder {
  private CouponTypeActivity target;

  private View couponPackagePurchaseView;

  private View packageListView;

  private View reportListView;

  private View commonRecommendCouponView;

  @UiThread
  public CouponTypeActivity_ViewBinding(CouponTypeActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponTypeActivity_ViewBinding(final CouponTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in its message;
    // the found view is also kept here so its listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.coupon_package_purchase, "field 'rlPackageaActivity' and method 'onActivityPackage'");
    target.rlPackageaActivity = Utils.castView(view, R.id.coupon_package_purchase, "field 'rlPackageaActivity'", TextView.class);
    couponPackagePurchaseView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a quick
    // double tap starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityPackage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_list, "field 'package_list' and method 'onPackageList'");
    target.package_list = Utils.castView(view, R.id.package_list, "field 'package_list'", TextView.class);
    packageListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPackageList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_list, "field 'rlActivityReport' and method 'onActivityReport'");
    target.rlActivityReport = Utils.castView(view, R.id.report_list, "field 'rlActivityReport'", TextView.class);
    reportListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityReport(p0);
      }
    });
    // This view has no field on the target, only a click method, so it is held only here so unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.common_recommend_coupon, "method 'onCommonCoupon'");
    commonRecommendCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonCoupon(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponTypeActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPackageaActivity = null;
    target.package_list = null;
    target.rlActivityReport = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the released activity.
    couponPackagePurchaseView.setOnClickListener(null);
    couponPackagePurchaseView = null;
    packageListView.setOnClickListener(null);
    packageListView = null;
    reportListView.setOnClickListener(null);
    reportListView = null;
    commonRecommendCouponView.setOnClickListener(null);
    commonRecommendCouponView = null;
  }
}
