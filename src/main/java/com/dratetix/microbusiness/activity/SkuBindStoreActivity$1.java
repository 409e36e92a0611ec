/*
 * Runnable that, when run, puts the owning activity's swipe refresh layout into its refreshing
 * state, showing the spinner.
 */
package com.dratetix.microbusiness.activity;

/**
 * 显示下拉刷新状态
 */
class SkuBindStoreActivity$1 implements Runnable {
    final SkuBindStoreActivity activity;

    SkuBindStoreActivity$1(SkuBindStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mSwipeRefreshLayout.setRefreshing(true);
    }
}
