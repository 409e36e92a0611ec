/*
 * Connects the views of a LoginActivity layout to its fields and click handlers, in the Butter
 * Knife binding style. The constructor looks up each view by id in the given root and casts it
 * into the matching target field. For clickable views it also installs a debouncing listener that
 * calls a target method. unbind reverses this: it nulls the target fields, removes the listeners
 * kept in the private view fields, and drops the target, so it must run only once after a
 * successful construction.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that as the marker that bindings are already cleared.
   */
  protected T target;

  /**
   * Each private view field keeps a clickable view so that unbind can detach its listener after
   * the target's fields are cleared.
   */
  private View viewBtnEnter;

  private View viewPwdClear;

  private View viewOtherLogin;

  private View viewFindPassword;

  /**
   * If a required id is missing from source, the lookup fails with the quoted description, so the
   * layout must contain every id used here.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvUserGwNum = Utils.findRequiredViewAsType(source, R.id.tv_user_gwnum, "field 'mTvUserGwNum'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_accountet_et_new_pwd, "field 'mEtPassword'", EditText.class);
    // Fetched as a plain View first, so the same reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.login_accountet_btn_enter, "field 'mBtnEnter' and method 'onClickLogin'");
    target.mBtnEnter = Utils.castView(view, R.id.login_accountet_btn_enter, "field 'mBtnEnter'", Button.class);
    viewBtnEnter = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables itself, so a
    // fast double tap triggers one onClickLogin call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_accountet_ibtn_new_pwd_clear, "field 'mPwdClear' and method 'clearPwd'");
    target.mPwdClear = Utils.castView(view, R.id.login_accountet_ibtn_new_pwd_clear, "field 'mPwdClear'", ImageView.class);
    viewPwdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPwd();
      }
    });
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.gwtkey_tv_version_name, "field 'mTvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_account_login, "field 'mTvOtherLogin' and method 'doNewLogin'");
    target.mTvOtherLogin = Utils.castView(view, R.id.other_account_login, "field 'mTvOtherLogin'", TextView.class);
    viewOtherLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNewLogin();
      }
    });
    target.mLayoutCheckCode = Utils.findRequiredViewAsType(source, R.id.layout_checkcode, "field 'mLayoutCheckCode'", RelativeLayout.class);
    target.mIvCheckCode = Utils.findRequiredViewAsType(source, R.id.iv_checkcode, "field 'mIvCheckCode'", ImageView.class);
    target.mEditCheckCode = Utils.findRequiredViewAsType(source, R.id.edit_checkcode, "field 'mEditCheckCode'", EditText.class);
    target.mRvUserAvatarInfo = Utils.findRequiredViewAsType(source, R.id.recycler_hor_scroll, "field 'mRvUserAvatarInfo'", RecyclerView.class);
    target.mIvDebug = Utils.findRequiredViewAsType(source, R.id.icon_debug, "field 'mIvDebug'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view is bound only for its click; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.resetpwd_accountet_btn_enter, "method 'findPassword'");
    viewFindPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of hitting null view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserGwNum = null;
    target.mEtPassword = null;
    target.mBtnEnter = null;
    target.mPwdClear = null;
    target.mTvVersionName = null;
    target.mTvOtherLogin = null;
    target.mLayoutCheckCode = null;
    target.mIvCheckCode = null;
    target.mEditCheckCode = null;
    target.mRvUserAvatarInfo = null;
    target.mIvDebug = null;
    target.mTvTitle = null;

    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewPwdClear.setOnClickListener(null);
    viewPwdClear = null;
    viewOtherLogin.setOnClickListener(null);
    viewOtherLogin = null;
    viewFindPassword.setOnClickListener(null);
    viewFindPassword = null;

    // Cleared last, after all fields and listeners, so the check above detects a repeat call.
    this.target = null;
  }
}
