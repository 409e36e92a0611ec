/*
 * Binds CouponDescribeActivity's tvValidity and wvDescribe fields to their views by id and clears
 * them on unbind. Until unbind, target holds the activity. A second unbind throws because target
 * is already null.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class CouponDescribeActivity_ViewBinding implements Unbinder {
  private CouponDescribeActivity target;

  @UiThread
  public CouponDescribeActivity_ViewBinding(CouponDescribeActivity target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDescribeActivity_ViewBinding(CouponDescribeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType is used so that a missing or mistyped view fails here, with the field
    // name in the message.
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_coupon_describe_validity, "field 'tvValidity'", TextView.class);
    target.wvDescribe = Utils.findRequiredViewAsType(source, R.id.wv_coupon_describe, "field 'wvDescribe'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDescribeActivity target = this.target;
    // target is null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValidity = null;
    target.wvDescribe = null;
  }
}
