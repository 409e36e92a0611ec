/*
 * Binds the two views of RedPacketRuleActivity into its fields and attaches click listeners that
 * call onBackBottom and onBottom; unbind undoes both. The views are also kept in this object, so
 * unbind can still remove their listeners after the activity's fields are cleared.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class RedPacketRuleActivity_ViewBinding implements Unbinder {
  private RedPacketRuleActivity target;

  /**
   * Holds the back view so unbind can remove its listener without going through the activity.
   */
  private View viewBackBottom;

  private View viewBottom;

  @UiThread
  public RedPacketRuleActivity_ViewBinding(RedPacketRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketRuleActivity_ViewBinding(final RedPacketRuleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and castView then checks the type. The message
    // names both the field and the handler method for that error.
    view = Utils.findRequiredView(source, R.id.back_bottom, "field 'back_bottom' and method 'onBackBottom'");
    target.back_bottom = Utils.castView(view, R.id.back_bottom, "field 'back_bottom'", ImageView.class);
    viewBackBottom = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackBottom(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom, "field 'bottom' and method 'onBottom'");
    target.bottom = Utils.castView(view, R.id.bottom, "field 'bottom'", FrameLayout.class);
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottom(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketRuleActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_bottom = null;
    target.bottom = null;

    // Removing the listeners drops the views' link, through the anonymous classes, back to the
    // activity.
    viewBackBottom.setOnClickListener(null);
    viewBackBottom = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
