/*
 * Runnable that, when run, puts the owning activity's swipe refresh layout into its refreshing
 * state, showing the spinner.
 */
package com.dratetix.microbusiness.activity;

/**
 * 显示下拉刷新状态
 */
class SkuShopListActivity$1 implements Runnable {
    final SkuShopListActivity activity;

    SkuShopListActivity$1(SkuShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mSwipeRefreshLayout.setRefreshing(true);
    }
}
