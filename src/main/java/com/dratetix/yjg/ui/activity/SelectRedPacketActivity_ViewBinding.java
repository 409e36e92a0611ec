/*
 * ButterKnife binding for SelectRedPacketActivity. It sets the activity's list view field when
 * constructed and sets it back to null in unbind.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.ListViewForScrollView;

public class SelectRedPacketActivity_ViewBinding implements Unbinder {
  private SelectRedPacketActivity target;

  @UiThread
  public SelectRedPacketActivity_ViewBinding(SelectRedPacketActivity target) {
    // Uses the window's decor view as the root for looking up views. This needs setContentView to
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRedPacketActivity_ViewBinding(SelectRedPacketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of the wrong type, and the quoted
    // field name is used in that error.
    target.listViewForScrollView = Utils.findRequiredViewAsType(source, R.id.list_view_forscrollview, "field 'listViewForScrollView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRedPacketActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewForScrollView = null;
  }
}
