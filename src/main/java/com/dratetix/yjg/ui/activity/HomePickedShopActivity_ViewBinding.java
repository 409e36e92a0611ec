/*
 * Assigns the activity's title bar and recycler view fields from its view tree and sets them back
 * to null on unbind.
 */
package com.dratetix.yjg.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HomePickedShopActivity_ViewBinding implements Unbinder {
    private HomePickedShopActivity target;

    @UiThread
    public HomePickedShopActivity_ViewBinding(HomePickedShopActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomePickedShopActivity_ViewBinding(HomePickedShopActivity target, View source) {
        this.target = target;

        // Butterknife throws with the quoted field name if the id is not found or the view has
        // another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", YJGTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePickedShopActivity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
    }
}
