/*
 * Connects thirteen views of TransFerringActivity to its fields, each looked up by id and checked
 * against the field's type. They cover the title bar, the type list, the transfer button, the
 * spinner, the amount and phone inputs, the tips text, the image and the check-code row. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root that contains every id. unbind nulls all thirteen fields, and it may run only
 * once per binding.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.MoneyEditText;
import com.dratetix.yjg.widget.YJGTitleBar;

public class TransFerringActivity_ViewBinding implements Unbinder {
  private TransFerringActivity target;

  @UiThread
  public TransFerringActivity_ViewBinding(TransFerringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransFerringActivity_ViewBinding(TransFerringActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // does not match the class given.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'mRecyclerView'", RecyclerView.class);
    target.btn_transfer = Utils.findRequiredViewAsType(source, R.id.btn_transfer, "field 'btn_transfer'", Button.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // The amount input is bound as MoneyEditText, so the view with id trans_money_et must be that
    // widget or a subclass.
    target.trans_money_et = Utils.findRequiredViewAsType(source, R.id.trans_money_et, "field 'trans_money_et'", MoneyEditText.class);
    target.trans_gwNum = Utils.findRequiredViewAsType(source, R.id.trans_gwNum, "field 'trans_gwNum'", EditText.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", YJGTitleBar.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    target.transIv = Utils.findRequiredViewAsType(source, R.id.transIv, "field 'transIv'", ImageView.class);
    target.phoneNum_et = Utils.findRequiredViewAsType(source, R.id.phoneNum_et, "field 'phoneNum_et'", EditText.class);
    target.checkCodeBtn = Utils.findRequiredViewAsType(source, R.id.checkCodeBtn, "field 'checkCodeBtn'", Button.class);
    target.checkCodeEt = Utils.findRequiredViewAsType(source, R.id.checkCodeEt, "field 'checkCodeEt'", EditText.class);
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layoutCode, "field 'layoutCode'", RelativeLayout.class);
    target.tvBindMobile = Utils.findRequiredViewAsType(source, R.id.tvBindMobile, "field 'tvBindMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransFerringActivity target = this.target;
    // target is read and then cleared before any field is touched, so a second call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any of these views, so any code that
    // uses them afterwards needs a new binding.
    target.mRecyclerView = null;
    target.btn_transfer = null;
    target.spinner = null;
    target.trans_money_et = null;
    target.trans_gwNum = null;
    target.title_bar = null;
    target.tips_tv = null;
    target.transIv = null;
    target.phoneNum_et = null;
    target.checkCodeBtn = null;
    target.checkCodeEt = null;
    target.layoutCode = null;
    target.tvBindMobile = null;
  }
}
