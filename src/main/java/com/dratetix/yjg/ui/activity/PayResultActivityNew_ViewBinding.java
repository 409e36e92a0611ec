/*
 * Binds PayResultActivityNew's annotated view fields: the constructor looks up each view by id in
 * the given root and assigns it to the activity's public field, and unbind clears those fields. A
 * second unbind call throws, because the first call drops the activity reference.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.GroupPlus;

public class PayResultActivityNew_ViewBinding implements Unbinder {
  private PayResultActivityNew activity;

  @UiThread
  public PayResultActivityNew_ViewBinding(PayResultActivityNew target) {
    // With no root given, views are looked up from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivityNew_ViewBinding(PayResultActivityNew activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType fails with the quoted field name when a view is missing or has
    // another type.
    activity.tvResultStr = Utils.findRequiredViewAsType(source, R.id.tv_result_str, "field 'tvResultStr'", TextView.class);
    activity.tv_cash_income = Utils.findRequiredViewAsType(source, R.id.tv_cash_income, "field 'tv_cash_income'", TextView.class);
    activity.tv_point_income = Utils.findRequiredViewAsType(source, R.id.tv_point_income, "field 'tv_point_income'", TextView.class);
    activity.discount_money = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discount_money'", TextView.class);
    activity.btLeft = Utils.findRequiredViewAsType(source, R.id.bt_left, "field 'btLeft'", GroupPlus.class);
    activity.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", GroupPlus.class);
    activity.mSuccessFrame = Utils.findRequiredViewAsType(source, R.id.success_frame, "field 'mSuccessFrame'", FrameLayout.class);
    activity.mErrorFrame = Utils.findRequiredViewAsType(source, R.id.error_frame, "field 'mErrorFrame'", FrameLayout.class);
    activity.mProgressFrame = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'mProgressFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivityNew target = this.activity;
    // A cleared activity reference means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvResultStr = null;
    target.tv_cash_income = null;
    target.tv_point_income = null;
    target.discount_money = null;
    target.btLeft = null;
    target.btRight = null;
    target.mSuccessFrame = null;
    target.mErrorFrame = null;
    target.mProgressFrame = null;
  }
}
