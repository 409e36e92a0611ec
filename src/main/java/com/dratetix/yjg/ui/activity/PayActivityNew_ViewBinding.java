/*
 * Binds five PayActivityNew fields to views found by id under the activity's decor view or a given
 * root, and nulls them all in unbind. The title bar, the two payment views and the submit button
 * are looked up with their expected types. The reset-password row is fetched with findRequiredView
 * and assigned without a named type. A missing view makes the lookup fail with the field
 * description passed in.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.moduleview.PaymentChangeView;
import com.dratetix.yjg.ui.moduleview.PointCashPayView;
import com.dratetix.yjg.widget.YJGTitleBar;

public class PayActivityNew_ViewBinding implements Unbinder {
  private PayActivityNew target;

  @UiThread
  public PayActivityNew_ViewBinding(PayActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivityNew_ViewBinding(PayActivityNew target, View source) {
    this.target = target;

    target.yjgTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'yjgTitleBar'", YJGTitleBar.class);
    target.mPay_layout_ll_reset_pwd = Utils.findRequiredView(source, R.id.pay_layout_ll_reset_pwd, "field 'mPay_layout_ll_reset_pwd'");
    target.pointCashPayView = Utils.findRequiredViewAsType(source, R.id.pointCashPayView, "field 'pointCashPayView'", PointCashPayView.class);
    target.paymentChangeView = Utils.findRequiredViewAsType(source, R.id.payment_change_view, "field 'paymentChangeView'", PaymentChangeView.class);
    target.btn_submit_pay = Utils.findRequiredViewAsType(source, R.id.btn_submit_pay, "field 'btn_submit_pay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivityNew target = this.target;
    // The first unbind nulls target, so a repeated unbind throws rather than clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjgTitleBar = null;
    target.mPay_layout_ll_reset_pwd = null;
    target.pointCashPayView = null;
    target.paymentChangeView = null;
    target.btn_submit_pay = null;
  }
}
