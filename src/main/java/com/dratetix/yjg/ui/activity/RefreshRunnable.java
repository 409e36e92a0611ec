/*
 * Shows the message list's refresh spinner by setting the given MessageActivity's
 * mSwipeRefreshLayout to refreshing when run.
 */
package com.dratetix.yjg.ui.activity;

/**
 * 作用：讯息列表的下拉刷新状态
 */
class RefreshRunnable implements Runnable {

    final MessageActivity activity;

    RefreshRunnable(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mSwipeRefreshLayout.setRefreshing(true);
    }
}
