/*
 * Connects the three @BindView fields of SuperMarketListActivity to their views. The one-argument
 * constructor uses the activity window's decor view as the search root. The two-argument one finds
 * each id under the root it is given and checks its type. unbind nulls the fields again, and it
 * can run only once per binding because it clears target first.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SuperMarketListActivity_ViewBinding implements Unbinder {
  private SuperMarketListActivity target;

  @UiThread
  public SuperMarketListActivity_ViewBinding(SuperMarketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperMarketListActivity_ViewBinding(SuperMarketListActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error ButterKnife raises when the id is missing or the
    // view has another type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", YJGTitleBar.class);
    target.reportListRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_content_list, "field 'reportListRecyclerView'", LRecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_message, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperMarketListActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.reportListRecyclerView = null;
    target.mEmptyLayout = null;
  }
}
