/*
 * Binds the three view fields of FullReservePromotionListActivity by looking up their ids in a
 * source view, and sets them back to null in unbind.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FullReservePromotionListActivity_ViewBinding implements Unbinder {
  private FullReservePromotionListActivity target;

  @UiThread
  public FullReservePromotionListActivity_ViewBinding(FullReservePromotionListActivity target) {
    // Uses the window's decor view as the source, so the lookup covers the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullReservePromotionListActivity_ViewBinding(FullReservePromotionListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", YJGTitleBar.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.promotionListRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullReservePromotionListActivity target = this.target;
    // A second unbind call fails here, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the fields to null so the activity no longer holds the views after unbinding.
    target.title_bar = null;
    target.mLRecyclerView = null;
    target.empty_layout = null;
  }
}
