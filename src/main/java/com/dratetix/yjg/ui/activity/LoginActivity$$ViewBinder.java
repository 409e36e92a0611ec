/*
 * Binds LoginActivity's views for ButterKnife. bind looks up each required view in source, casts
 * it and stores it in the target's field. It also attaches debouncing click listeners that forward
 * to the target's handler methods. The register and reset-password buttons only get click bindings
 * and no field. The description strings passed to the finder appear in ButterKnife's error message
 * when an ID is missing from the layout.
 */
package com.dratetix.yjg.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratetix.yjg.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.login_accountet_et_new_gwnumber, "field 'mEtGwNumber'");
    target.mEtGwNumber = (EditText) finder.castView(view, R.id.login_accountet_et_new_gwnumber, "field 'mEtGwNumber'");
    view = (View) finder.findRequiredView(source, R.id.login_accountet_et_new_pwd, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.login_accountet_et_new_pwd, "field 'mEtPassword'");
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = (View) finder.findRequiredView(source, R.id.login_accountet_btn_enter, "field 'mBtnEnter' and method 'onClickLogin'");
    target.mBtnEnter = (Button) finder.castView(view, R.id.login_accountet_btn_enter, "field 'mBtnEnter'");
    // The debouncing listener ignores a click that arrives before clicks are re-enabled, so a
    // rapid double tap calls onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickLogin();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_accountet_ibtn_new_gw_clear, "field 'mGwNumberClear' and method 'clearGwNumber'");
    target.mGwNumberClear = (ImageButton) finder.castView(view, R.id.login_accountet_ibtn_new_gw_clear, "field 'mGwNumberClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clearGwNumber();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.login_accountet_ibtn_new_pwd_clear, "field 'mPwdClear' and method 'clearPwd'");
    target.mPwdClear = (ImageButton) finder.castView(view, R.id.login_accountet_ibtn_new_pwd_clear, "field 'mPwdClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clearPwd();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.gwtkey_tv_version_name, "field 'mTvVersionName'");
    target.mTvVersionName = (TextView) finder.castView(view, R.id.gwtkey_tv_version_name, "field 'mTvVersionName'");
    // This button has no field, only its click is bound, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.register_accountet_btn_enter, "method 'registerGWNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.registerGWNumber();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.resetpwd_accountet_btn_enter, "method 'findPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.findPassword();
      }
    });
  }

  /**
   * Clears only the fields; the listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mEtGwNumber = null;
    target.mEtPassword = null;
    target.mBtnEnter = null;
    target.mGwNumberClear = null;
    target.mPwdClear = null;
    target.mTvVersionName = null;
  }
}
