/*
 * Finds each view of SettingActivity by id, either under the activity's decor view or under a
 * given root view, and stores it in the matching field. unbind sets those same eight fields back
 * to null. Every lookup is required, so if the layout lacks an id, or holds a view of a different
 * type under it, the constructor throws. The target reference is cleared on the first unbind,
 * which makes any later call fail.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error message when the view is missing or has the
    // wrong type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", YJGTitleBar.class);
    target.reset_pay_pwd_tv = Utils.findRequiredViewAsType(source, R.id.reset_pay_pwd_tv, "field 'reset_pay_pwd_tv'", TextView.class);
    target.reset_login_pwd_tv = Utils.findRequiredViewAsType(source, R.id.reset_login_pwd_tv, "field 'reset_login_pwd_tv'", TextView.class);
    target.cache_tv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cache_tv'", TextView.class);
    target.switch_btn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switch_btn'", SwitchCompat.class);
    target.about_tv = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'about_tv'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.clear_Rly = Utils.findRequiredViewAsType(source, R.id.clear_Rly, "field 'clear_Rly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran once, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.reset_pay_pwd_tv = null;
    target.reset_login_pwd_tv = null;
    target.cache_tv = null;
    target.switch_btn = null;
    target.about_tv = null;
    target.version_tv = null;
    target.clear_Rly = null;
  }
}
