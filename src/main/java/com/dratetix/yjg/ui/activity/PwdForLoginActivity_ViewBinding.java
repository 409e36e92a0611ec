/*
 * Binds the login screen's fields in PwdForLoginActivity to views by id when constructed, and sets
 * every one of them back to null in unbind. The binder holds the activity only between those two
 * calls.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;

public class PwdForLoginActivity_ViewBinding implements Unbinder {
  private PwdForLoginActivity target;

  @UiThread
  public PwdForLoginActivity_ViewBinding(PwdForLoginActivity target) {
    // Uses the activity's decor view as the root, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdForLoginActivity_ViewBinding(PwdForLoginActivity target, View source) {
    this.target = target;

    // Each view must exist in the layout with the given type, or the lookup throws and names the
    // field, so a layout change must keep these ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", YJGTitleBar.class);
    // Field names do not always match ids: loginBtn is bound to quick_login_btn.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.quick_login_btn, "field 'loginBtn'", Button.class);
    target.loginAccountEt = Utils.findRequiredViewAsType(source, R.id.loginAccountEt, "field 'loginAccountEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.registerTv, "field 'registerTv'", TextView.class);
    target.forgetPwdTv = Utils.findRequiredViewAsType(source, R.id.forgetPwdTv, "field 'forgetPwdTv'", TextView.class);
    // mTvVersionName is bound to the view whose id is tv_version_code.
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionName'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrowIv, "field 'arrowIv'", ImageView.class);
    target.layout_gwnum = Utils.findRequiredViewAsType(source, R.id.layout_gwnum, "field 'layout_gwnum'", LinearLayout.class);
    target.delectIv = Utils.findRequiredViewAsType(source, R.id.delectIv, "field 'delectIv'", ImageView.class);
    target.icon_debug = Utils.findRequiredViewAsType(source, R.id.icon_debug, "field 'icon_debug'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdForLoginActivity target = this.target;
    // A second unbind throws, and the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added above needs a matching
    // line here.
    target.titleBar = null;
    target.loginBtn = null;
    target.loginAccountEt = null;
    target.pwdEt = null;
    target.registerTv = null;
    target.forgetPwdTv = null;
    target.mTvVersionName = null;
    target.arrowIv = null;
    target.layout_gwnum = null;
    target.delectIv = null;
    target.icon_debug = null;
  }
}
