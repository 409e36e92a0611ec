/*
 * Connects ShopUsedInfoActivity's nine view fields (title bar, store image, six text views and the
 * order list) to the views with matching ids, and nulls them all on unbind. The one-argument
 * constructor searches from the window's decor view, so binding only finds these views after
 * setContentView, which is the order onCreate uses.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.YJGTitleBar;

public class ShopUsedInfoActivity_ViewBinding implements Unbinder {
  private ShopUsedInfoActivity target;

  @UiThread
  public ShopUsedInfoActivity_ViewBinding(ShopUsedInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopUsedInfoActivity_ViewBinding(ShopUsedInfoActivity target, View source) {
    this.target = target;

    // Each lookup stands alone and throws if its id is missing or holds another view type, naming
    // the field in the message; the order of the assignments does not matter.
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.orderCountTv = Utils.findRequiredViewAsType(source, R.id.orderCountTv, "field 'orderCountTv'", TextView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.discountPriceTv, "field 'discountPriceTv'", TextView.class);
    target.bindCodeTv = Utils.findRequiredViewAsType(source, R.id.bindCodeTv, "field 'bindCodeTv'", TextView.class);
    target.promotion_order_num = Utils.findRequiredViewAsType(source, R.id.promotion_order_num, "field 'promotion_order_num'", TextView.class);
    target.full_reserve_total_amount = Utils.findRequiredViewAsType(source, R.id.full_reserve_total_amount, "field 'full_reserve_total_amount'", TextView.class);
    target.infoRecyclerView = Utils.findRequiredViewAsType(source, R.id.infoRecyclerView, "field 'infoRecyclerView'", RecyclerView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", YJGTitleBar.class);
    target.storeIv = Utils.findRequiredViewAsType(source, R.id.storeIv, "field 'storeIv'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopUsedInfoActivity target = this.target;
    // Guards against a second unbind: target is nulled before the fields, so a repeat call throws
    // instead of reaching a cleared activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same nine fields that the constructor set, leaving the activity with no
    // references to these views.
    target.storeNameTv = null;
    target.orderCountTv = null;
    target.discountPriceTv = null;
    target.bindCodeTv = null;
    target.promotion_order_num = null;
    target.full_reserve_total_amount = null;
    target.infoRecyclerView = null;
    target.title_bar = null;
    target.storeIv = null;
  }
}
