/*
 * Binds the views of CouponSettingActivity by id into its annotated fields and clears them again.
 * The one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Each lookup throws, naming the field, if the view is missing or has the wrong type.
 * unbind nulls every field and may be called only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;

public class CouponSettingActivity_ViewBinding implements Unbinder {
  private CouponSettingActivity target;

  @UiThread
  public CouponSettingActivity_ViewBinding(CouponSettingActivity target) {
    // The decor view is the root of the whole window, so every id inflated by setContentView can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponSettingActivity_ViewBinding(CouponSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", YJGTitleBar.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.searchIv, "field 'searchIv'", ImageView.class);
    target.transGwNumEt = Utils.findRequiredViewAsType(source, R.id.transGwNumEt, "field 'transGwNumEt'", EditText.class);
    target.mostShopCountTv = Utils.findRequiredViewAsType(source, R.id.mostShopCountTv, "field 'mostShopCountTv'", TextView.class);
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.couponRecyclerView, "field 'couponRecyclerView'", RecyclerView.class);
    target.couponSetBtn = Utils.findRequiredViewAsType(source, R.id.couponSetBtn, "field 'couponSetBtn'", Button.class);
    target.gwNumEt = Utils.findRequiredViewAsType(source, R.id.gwNumEt, "field 'gwNumEt'", EditText.class);
    target.rly1 = Utils.findRequiredViewAsType(source, R.id.rly1, "field 'rly1'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSettingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.titleBar = null;
    target.searchIv = null;
    target.transGwNumEt = null;
    target.mostShopCountTv = null;
    target.couponRecyclerView = null;
    target.couponSetBtn = null;
    target.gwNumEt = null;
    target.rly1 = null;
    target.contentLayout = null;
  }
}
