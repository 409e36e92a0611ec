/*
 * Binds the swipe-refresh view of CouponPackageActivity when ButterKnife.bind runs: the
 * one-argument constructor searches the window's decor view, the two-argument one any given root,
 * and unbind clears the field again.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class CouponPackageActivity_ViewBinding implements Unbinder {
  private CouponPackageActivity target;

  @UiThread
  public CouponPackageActivity_ViewBinding(CouponPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponPackageActivity_ViewBinding(CouponPackageActivity target, View source) {
    this.target = target;

    // A missing view with this id, or one of another type, makes this lookup throw.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponPackageActivity target = this.target;
    // Unbinding a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
  }
}
