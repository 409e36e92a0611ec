/*
 * Binds HomeMainFragment's view fields and click handlers in ButterKnife's binder form. The
 * constructor looks up each required view by id and stores it on the fragment. It also attaches a
 * debounced click listener to four filter containers, each forwarding to onViewClicked, and keeps
 * those views so unbind can detach them. unbind nulls every field the constructor set, removes the
 * four listeners, and may run only once.
 */
package com.dratetix.yjg.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.HomeHeadView;
import com.dratetix.yjg.widget.HomeShopFilterView;
import com.dratetix.yjg.widget.HomeTitleBarView;
import com.dratetix.yjg.widget.MyNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMainFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private HomeMainFragment target;

    /**
     * Kept only so unbind can remove the click listener installed on each of these views.
     */
    private View viewAllClassHome;
    private View viewPickedHome;
    private View viewSameCityHome;
    private View viewIntelligentSortHome;

    /**
     * The source view must contain every id used below, because each lookup is required.
     */
    @UiThread
    public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws IllegalStateException, naming the field in the
        // description string, when the id is missing or the view is not of the given class.
        target.mHomeHeadView = Utils.findRequiredViewAsType(source, R.id.home_head_view, "field 'mHomeHeadView'", HomeHeadView.class);
        target.mHomeShopFilterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'mHomeShopFilterView'", HomeShopFilterView.class);
        target.mPickedRecyclerView = Utils.findRequiredViewAsType(source, R.id.picked_recyclerView, "field 'mPickedRecyclerView'", RecyclerView.class);
        target.mNearbyRecyclerView = Utils.findRequiredViewAsType(source, R.id.nearby_recyclerView, "field 'mNearbyRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pick_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mScrollView'", MyNestedScrollView.class);
        target.mCountShopTv = Utils.findRequiredViewAsType(source, R.id.tv_count_shop, "field 'mCountShopTv'", TextView.class);
        target.mPickedRl = Utils.findRequiredViewAsType(source, R.id.rl_picked, "field 'mPickedRl'", RelativeLayout.class);
        target.mSuspendHomeTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_suspend_view, "field 'mSuspendHomeTitleBarView'", HomeTitleBarView.class);
        target.mTopHomeTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_top_view, "field 'mTopHomeTitleBarView'", HomeTitleBarView.class);
        target.mAllClassHomeTv = Utils.findRequiredViewAsType(source, R.id.tv_all_class_home, "field 'mAllClassHomeTv'", TextView.class);
        target.mSameCityHomeTv = Utils.findRequiredViewAsType(source, R.id.tv_same_city_home, "field 'mSameCityHomeTv'", TextView.class);
        target.mIntelligentSortHomeTv = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_sort_home, "field 'mIntelligentSortHomeTv'", TextView.class);
        target.mPickedHomeTv = Utils.findRequiredViewAsType(source, R.id.tv_picked_home, "field 'mPickedHomeTv'", TextView.class);
        // These three fields are bound as plain View with no type check, since only presence is
        // required.
        target.mNearbyTitleView = Utils.findRequiredView(source, R.id.nearby_title, "field 'mNearbyTitleView'");
        target.mNearbyFilterView = Utils.findRequiredView(source, R.id.nearby_filter, "field 'mNearbyFilterView'");
        target.mDividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
        // The same local variable is reused for each clickable container; each view is saved to
        // its own field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.ll_all_class_home, "method 'onViewClicked'");
        viewAllClassHome = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // passing the click on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four containers share the fragment's onViewClicked, so the handler has to
                // tell them apart by the view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_same_city_home, "method 'onViewClicked'");
        viewSameCityHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_intelligent_sort_home, "method 'onViewClicked'");
        viewIntelligentSortHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_picked_home, "method 'onViewClicked'");
        viewPickedHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses overriding this must call through to it, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeMainFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast instead of nulling fields again.
        this.target = null;

        target.mHomeHeadView = null;
        target.mHomeShopFilterView = null;
        target.mPickedRecyclerView = null;
        target.mNearbyRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mScrollView = null;
        target.mCountShopTv = null;
        target.mPickedRl = null;
        target.mSuspendHomeTitleBarView = null;
        target.mTopHomeTitleBarView = null;
        target.mAllClassHomeTv = null;
        target.mSameCityHomeTv = null;
        target.mIntelligentSortHomeTv = null;
        target.mPickedHomeTv = null;
        target.mNearbyTitleView = null;
        target.mNearbyFilterView = null;
        target.mDividerView = null;

        // Removes each listener before dropping the reference, so the retained views no longer
        // call into the fragment.
        viewAllClassHome.setOnClickListener(null);
        viewAllClassHome = null;
        viewSameCityHome.setOnClickListener(null);
        viewSameCityHome = null;
        viewIntelligentSortHome.setOnClickListener(null);
        viewIntelligentSortHome = null;
        viewPickedHome.setOnClickListener(null);
        viewPickedHome = null;
    }
}
