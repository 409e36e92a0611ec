/*
 * Runnable that, when run, switches the owning activity's swipe refresh layout to refreshing so
 * its spinner becomes visible.
 */
package com.dratetix.microbusiness.activity;

/**
 * 显示下拉刷新状态
 */
class SkuReturnPointActivity$1 implements Runnable {
    final SkuReturnPointActivity activity;

    SkuReturnPointActivity$1(SkuReturnPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mSwipeRefreshLayout.setRefreshing(true);
    }
}
