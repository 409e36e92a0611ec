/*
 * Finds the four views of ShareRewardActivity by id, under the decor view or a given root view,
 * and assigns them to its fields. unbind sets the same fields back to null. Every lookup is
 * required, so a layout that lacks one of these ids, or holds another view type under it, makes
 * the constructor throw.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.AFRecyclerView;
import com.dratetix.yjg.widget.RootLayout;
import com.dratetix.yjg.widget.YJGTitleBar;

public class ShareRewardActivity_ViewBinding implements Unbinder {
  private ShareRewardActivity target;

  @UiThread
  public ShareRewardActivity_ViewBinding(ShareRewardActivity target) {
    // With no root given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareRewardActivity_ViewBinding(ShareRewardActivity target, View source) {
    this.target = target;

    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", YJGTitleBar.class);
    target.afrecyclerview = Utils.findRequiredViewAsType(source, R.id.afrecyclerview, "field 'afrecyclerview'", AFRecyclerView.class);
    target.rootlayout = Utils.findRequiredViewAsType(source, R.id.rootlayout, "field 'rootlayout'", RootLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRewardActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swip = null;
    target.titleBar = null;
    target.afrecyclerview = null;
    target.rootlayout = null;
  }
}
