/*
 * Binds and releases the list field of ReportListActivity for ButterKnife. The one-argument
 * constructor searches the window's decor view, and the two-argument one looks up R.id.lv_list
 * under the given root and stores it in the activity field.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.ListViewForScrollView;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  @UiThread
  public ReportListActivity_ViewBinding(ReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportListActivity_ViewBinding(ReportListActivity target, View source) {
    this.target = target;

    target.listViewForScrollView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'listViewForScrollView'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewForScrollView = null;
  }
}
