/*
 * Connects CouponBuyActivity's annotated fields to their views by id and sends clicks on the pay
 * button to onPay. The one-argument constructor searches from the activity window's decor view.
 * unbind clears every bound field and the pay button's listener, and it may run only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class CouponBuyActivity_ViewBinding implements Unbinder {
  private CouponBuyActivity target;

  /**
   * Kept so unbind can remove the click listener attached to it.
   */
  private View surePayView;

  @UiThread
  public CouponBuyActivity_ViewBinding(CouponBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponBuyActivity_ViewBinding(final CouponBuyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_buy_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_buy_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_buy_price, "field 'tvPrice'", TextView.class);
    target.layout_package_gift = Utils.findRequiredViewAsType(source, R.id.layout_package_gift, "field 'layout_package_gift'", LinearLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_buy_name_1, "field 'tvName1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_buy_price_1, "field 'tvPrice1'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_buy_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'tvSymbol'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_pay, "method 'onPay'");
    surePayView = view;
    // The debouncing listener ignores clicks that come too quickly after one another, so rapid
    // taps do not call onPay repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponBuyActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.layout_package_gift = null;
    target.tvName1 = null;
    target.tvPrice1 = null;
    target.tvPayMoney = null;
    target.tvSymbol = null;
    target.tvPayAmount = null;

    surePayView.setOnClickListener(null);
    surePayView = null;
  }
}
