/*
 * Looks up DiscountStoreActivity's title bar, store list and empty layout by ID and assigns them
 * to its fields, then sets them back to null on unbind. The one-argument constructor searches from
 * the window's decor view, and unbind may run only once per binding.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class DiscountStoreActivity_ViewBinding implements Unbinder {
  private DiscountStoreActivity target;

  @UiThread
  public DiscountStoreActivity_ViewBinding(DiscountStoreActivity target) {
    // The decor view is the window's root, so any view in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountStoreActivity_ViewBinding(DiscountStoreActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when a required view is missing or has the
    // wrong type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", YJGTitleBar.class);
    target.shopListRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopListRecyclerView, "field 'shopListRecyclerView'", LRecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_message, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountStoreActivity target = this.target;
    // target is set to null below, so a second unbind call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.shopListRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
