/*
 * Binds LocErrorFragment's views for ButterKnife: the constructor looks up the loading mask and
 * load-fail layouts, the location message and two buttons in the inflated source view, stores them
 * in the fragment's fields and wires both buttons to its onViewClicked. unbind reverses this,
 * nulling the fields and removing the listeners; a second call throws.
 */
package com.dratetix.yjg.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class LocErrorFragment_ViewBinding<T extends LocErrorFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field is cleared.
   */
  private View btnPosDiyView;

  private View btnReloadView;

  @UiThread
  public LocErrorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loadingMaskLl = Utils.findRequiredViewAsType(source, R.id.loading_mask_ll, "field 'loadingMaskLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pos_diy, "field 'btnPosDiy' and method 'onViewClicked'");
    target.btnPosDiy = Utils.castView(view, R.id.btn_pos_diy, "field 'btnPosDiy'", Button.class);
    btnPosDiyView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onViewClicked'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons call the same method, which has to tell them apart by the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    target.loadFailLl = Utils.findRequiredViewAsType(source, R.id.load_fail_ll, "field 'loadFailLl'", LinearLayout.class);
    target.locErrorMessage = Utils.findRequiredViewAsType(source, R.id.loc_message, "field 'locErrorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingMaskLl = null;
    target.btnPosDiy = null;
    target.btnReload = null;
    target.loadFailLl = null;
    target.locErrorMessage = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment.
    btnPosDiyView.setOnClickListener(null);
    btnPosDiyView = null;
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;

    this.target = null;
  }
}
