/*
 * Binds `StoreMsgTwoActivity`'s views in the Butter Knife style. Each view is looked up by id
 * under a source view, cast to its type and stored in a field of the target. Three of the views
 * also get debounced click listeners that forward to `target.onViewClicked`. Those three views are
 * kept here so that `unbind` can detach their listeners and clear the target's fields. `unbind`
 * works only once, and a second call throws.
 */
package com.dratetix.yjg.module.shopEnter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;

public class StoreMsgTwoActivity_ViewBinding implements Unbinder {
  private StoreMsgTwoActivity target;

  /**
   * These keep only the views given click listeners. `recyclerView` has no listener, so it has no
   * entry here.
   */
  private View titleBarView;
  private View layoutStepView;
  private View nextStepView;

  @UiThread
  public StoreMsgTwoActivity_ViewBinding(StoreMsgTwoActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMsgTwoActivity_ViewBinding(final StoreMsgTwoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if `R.id.title_bar` is missing from the source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar' and method 'onViewClicked'");
    target.titleBar = Utils.castView(view, R.id.title_bar, "field 'titleBar'", YJGTitleBar.class);
    titleBarView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_step_msg, "field 'layoutStepMsg' and method 'onViewClicked'");
    target.layoutStepMsg = Utils.castView(view, R.id.layout_step_msg, "field 'layoutStepMsg'", LinearLayout.class);
    layoutStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Looks the view up and casts it in one step, because no listener or extra reference is
    // needed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMsgTwoActivity target = this.target;
    // Guards against a second unbind, since the fields and views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    target.titleBar = null;
    target.layoutStepMsg = null;
    target.recyclerView = null;
    target.btnNextStep = null;

    // Detaching the listeners drops the views' references to the target held by the anonymous
    // listeners, so the activity is not kept alive through them.
    titleBarView.setOnClickListener(null);
    titleBarView = null;
    layoutStepView.setOnClickListener(null);
    layoutStepView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
