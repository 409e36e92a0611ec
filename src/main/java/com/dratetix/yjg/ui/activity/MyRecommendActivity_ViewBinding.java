/*
 * Looks up five views of a MyRecommendActivity by resource id, stores them in the activity's
 * fields, and clears those fields again in unbind. The binder keeps its target until unbind, which
 * can run only once.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;

public class MyRecommendActivity_ViewBinding implements Unbinder {
  private MyRecommendActivity target;

  @UiThread
  public MyRecommendActivity_ViewBinding(MyRecommendActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set when this binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecommendActivity_ViewBinding(MyRecommendActivity target, View source) {
    this.target = target;

    // Butter Knife throws here if the id is missing or the view has another class; the quoted
    // field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.unBindTv = Utils.findRequiredViewAsType(source, R.id.unBindTv, "field 'unBindTv'", TextView.class);
    target.bindTv = Utils.findRequiredViewAsType(source, R.id.bindTv, "field 'bindTv'", TextView.class);
    // viewLine is bound as a plain View, so no class check applies to it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", YJGTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binder as used, so a second unbind throws instead of
    // clearing the fields again.
    this.target = null;

    target.viewPager = null;
    target.unBindTv = null;
    target.bindTv = null;
    target.viewLine = null;
    target.titleBar = null;
  }
}
