/*
 * Connects the five @BindView fields of GaodePoiSearchActivity to views found by id under a root
 * view, and sets them back to null on unbind.
 */
package com.dratetix.yjg.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.CustomEmptyView;

public class GaodePoiSearchActivity_ViewBinding implements Unbinder {
    private GaodePoiSearchActivity target;

    @UiThread
    public GaodePoiSearchActivity_ViewBinding(GaodePoiSearchActivity target) {
        // With no explicit root, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GaodePoiSearchActivity_ViewBinding(GaodePoiSearchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into that error message.
        target.keyWorldsView = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'keyWorldsView'", EditText.class);
        target.poiRecycleView = Utils.findRequiredViewAsType(source, R.id.poi_recycle_view, "field 'poiRecycleView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", CustomEmptyView.class);
        target.llCancelSearch = Utils.findRequiredViewAsType(source, R.id.ll_cancel_search, "field 'llCancelSearch'", LinearLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GaodePoiSearchActivity target = this.target;
        // The target reference is cleared first, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyWorldsView = null;
        target.poiRecycleView = null;
        target.emptyLayout = null;
        target.llCancelSearch = null;
        target.backIv = null;
    }
}
