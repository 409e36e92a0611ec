/*
 * Binds PromotionListActivity's three annotated fields to the views in its layout, and sets them
 * back to null on unbind.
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

public class PromotionListActivity_ViewBinding implements Unbinder {
  private PromotionListActivity target;

  @UiThread
  public PromotionListActivity_ViewBinding(PromotionListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionListActivity_ViewBinding(PromotionListActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing or the view has another
    // type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", YJGTitleBar.class);
    target.promotionListRecyclerView = Utils.findRequiredViewAsType(source, R.id.promotionListRecyclerView, "field 'promotionListRecyclerView'", LRecyclerView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionListActivity target = this.target;
    // unbind works once per binder; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binder keeps no reference to
    // the activity.
    this.target = null;

    target.title_bar = null;
    target.promotionListRecyclerView = null;
    target.empty_layout = null;
  }
}
