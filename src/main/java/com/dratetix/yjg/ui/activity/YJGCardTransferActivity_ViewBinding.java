/*
 * Assigns YJGCardTransferActivity's eight view fields by id from a root view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as the root. Each
 * lookup is required and typed, so a missing id or a wrong view type throws while binding. unbind
 * may run only once: it drops its target reference first and throws IllegalStateException if
 * called again.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.MoneyEditText;
import com.dratetix.yjg.widget.YJGTitleBar;

public class YJGCardTransferActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private YJGCardTransferActivity target;

  @UiThread
  public YJGCardTransferActivity_ViewBinding(YJGCardTransferActivity target) {
    // The decor view covers the whole window, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YJGCardTransferActivity_ViewBinding(YJGCardTransferActivity target, View source) {
    this.target = target;

    // The quoted field description goes into the exception message if the view is missing or of
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'mRecyclerView'", RecyclerView.class);
    target.btn_transfer = Utils.findRequiredViewAsType(source, R.id.btn_transfer, "field 'btn_transfer'", Button.class);
    target.trans_money_et = Utils.findRequiredViewAsType(source, R.id.trans_money_et, "field 'trans_money_et'", MoneyEditText.class);
    target.trans_gwNum = Utils.findRequiredViewAsType(source, R.id.trans_gwNum, "field 'trans_gwNum'", EditText.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", YJGTitleBar.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    target.transIv = Utils.findRequiredViewAsType(source, R.id.transIv, "field 'transIv'", ImageView.class);
    target.phoneNum_et = Utils.findRequiredViewAsType(source, R.id.phoneNum_et, "field 'phoneNum_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YJGCardTransferActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbind.
    target.mRecyclerView = null;
    target.btn_transfer = null;
    target.trans_money_et = null;
    target.trans_gwNum = null;
    target.title_bar = null;
    target.tips_tv = null;
    target.transIv = null;
    target.phoneNum_et = null;
  }
}
