/*
 * Connects the views of a NewLoginActivity layout to its fields and click handlers. The
 * constructor finds each view by id in the given root and stores it in the target. It gives six
 * clickable views a debouncing listener that calls the matching target method. Those six views are
 * kept in private fields so that unbind, after nulling all target fields, can remove their
 * listeners. Calling unbind twice, or before construction finishes, is not supported.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  private View viewLayoutBack;

  private View viewBtnEnter;

  private View viewGwNumberClear;

  private View viewPwdClear;

  private View viewFindPassword;

  private View viewDoRegister;

  /**
   * Must run on the UI thread; a missing required id fails the lookup with the quoted description,
   * which names the field or method that needed it.
   */
  @UiThread
  public NewLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back area is both stored in the target and given a click handler, so one lookup feeds
    // both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'clickBack'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", RelativeLayout.class);
    viewLayoutBack = view;
    // A second tap that arrives before the listener re-enables itself is ignored, so a fast double
    // tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    // Plain fields with no listener are fetched and cast in a single call.
    target.mLayoutGwNum = Utils.findRequiredViewAsType(source, R.id.layout_gwnum, "field 'mLayoutGwNum'", LinearLayout.class);
    target.mEtGwNumber = Utils.findRequiredViewAsType(source, R.id.login_accountet_et_new_gwnumber, "field 'mEtGwNumber'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_accountet_et_new_pwd, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_accountet_btn_enter, "field 'mBtnEnter' and method 'onClickLogin'");
    target.mBtnEnter = Utils.castView(view, R.id.login_accountet_btn_enter, "field 'mBtnEnter'", Button.class);
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogin();
      }
    });
    // The clear button for the number field is stored and wired to clearGwNumber, separately from
    // the password clear button below.
    view = Utils.findRequiredView(source, R.id.login_accountet_ibtn_new_gw_clear, "field 'mGwNumberClear' and method 'clearGwNumber'");
    target.mGwNumberClear = Utils.castView(view, R.id.login_accountet_ibtn_new_gw_clear, "field 'mGwNumberClear'", ImageView.class);
    viewGwNumberClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearGwNumber();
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
    target.mLayoutCheckCode = Utils.findRequiredViewAsType(source, R.id.layout_checkcode, "field 'mLayoutCheckCode'", RelativeLayout.class);
    target.mIvCheckCode = Utils.findRequiredViewAsType(source, R.id.iv_checkcode, "field 'mIvCheckCode'", ImageView.class);
    target.mEditCheckCode = Utils.findRequiredViewAsType(source, R.id.edit_checkcode, "field 'mEditCheckCode'", EditText.class);
    target.mIvDebug = Utils.findRequiredViewAsType(source, R.id.icon_debug, "field 'mIvDebug'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetpwd_accountet_btn_enter, "method 'findPassword'");
    viewFindPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findPassword();
      }
    });
    // Like the find-password view, the register view has no target field and is kept here only for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.do_register, "method 'doRegister'");
    viewDoRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, which would otherwise dereference the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the activity stop referring to the views once bindings are released.
    target.mLayoutBack = null;
    target.mLayoutGwNum = null;
    target.mEtGwNumber = null;
    target.mEtPassword = null;
    target.mBtnEnter = null;
    target.mGwNumberClear = null;
    target.mPwdClear = null;
    target.mTvVersionName = null;
    target.mLayoutCheckCode = null;
    target.mIvCheckCode = null;
    target.mEditCheckCode = null;
    target.mIvDebug = null;
    target.mTvTitle = null;

    // Listeners are removed from the kept views because each anonymous listener holds the target
    // it calls.
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewGwNumberClear.setOnClickListener(null);
    viewGwNumberClear = null;
    viewPwdClear.setOnClickListener(null);
    viewPwdClear = null;
    viewFindPassword.setOnClickListener(null);
    viewFindPassword = null;
    viewDoRegister.setOnClickListener(null);
    viewDoRegister = null;

    // Set last, so the guard above trips only once every field and listener has been cleared.
    this.target = null;
  }
}
