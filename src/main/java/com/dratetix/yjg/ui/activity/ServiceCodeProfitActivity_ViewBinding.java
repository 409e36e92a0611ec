/*
 * Binds the three annotated view fields of ServiceCodeProfitActivity to views looked up by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view, and the two-argument one searches any given root view.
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

public class ServiceCodeProfitActivity_ViewBinding implements Unbinder {
    private ServiceCodeProfitActivity target;

    @UiThread
    public ServiceCodeProfitActivity_ViewBinding(ServiceCodeProfitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceCodeProfitActivity_ViewBinding(ServiceCodeProfitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message when the id is
        // missing or the view has another type.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", YJGTitleBar.class);
        target.reportListRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_content_list, "field 'reportListRecyclerView'", LRecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_message, "field 'mEmptyLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCodeProfitActivity target = this.target;
        // A second unbind call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
        target.reportListRecyclerView = null;
        target.mEmptyLayout = null;
    }
}
