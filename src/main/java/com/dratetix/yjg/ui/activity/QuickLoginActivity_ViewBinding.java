/*
 * Looks up nine views of a QuickLoginActivity by resource id and stores each one in the matching
 * field of that activity; unbind later sets those fields to null again. The constructor fills the
 * fields from a root view. After that, unbind may be called at most once, because a second call
 * throws.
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

public class QuickLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private QuickLoginActivity target;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type makes the Utils call fail,
    // and the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", YJGTitleBar.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.quick_login_btn, "field 'loginBtn'", Button.class);
    target.checkCodeBtn = Utils.findRequiredViewAsType(source, R.id.checkCodeBtn, "field 'checkCodeBtn'", Button.class);
    target.loginAccountEt = Utils.findRequiredViewAsType(source, R.id.loginAccountEt, "field 'loginAccountEt'", EditText.class);
    target.checkCodeEt = Utils.findRequiredViewAsType(source, R.id.checkCodeEt, "field 'checkCodeEt'", EditText.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionName'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrowIv, "field 'arrowIv'", ImageView.class);
    target.layout_gwnum = Utils.findRequiredViewAsType(source, R.id.layout_gwnum, "field 'layout_gwnum'", LinearLayout.class);
    target.delectIv = Utils.findRequiredViewAsType(source, R.id.delectIv, "field 'delectIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to the views, so they can be
    // collected even while the activity object itself lives on.
    target.titleBar = null;
    target.loginBtn = null;
    target.checkCodeBtn = null;
    target.loginAccountEt = null;
    target.checkCodeEt = null;
    target.mTvVersionName = null;
    target.arrowIv = null;
    target.layout_gwnum = null;
    target.delectIv = null;
  }
}
