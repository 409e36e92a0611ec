/*
 * Each time it runs, it puts the held activity's mSwipeRefreshLayout into its refreshing state,
 * which shows the pull-to-refresh animation.
 */
package com.bellavio.microbusiness.ui.activity;

// 显示下拉刷新动画
class RefreshRunnable implements  Runnable{
    final SkuReturnPointActivity activity;
    RefreshRunnable( SkuReturnPointActivity a) {
        activity=a;
    }
   @Override
   public void run(){

        activity. mSwipeRefreshLayout.setRefreshing(true);            }
}
