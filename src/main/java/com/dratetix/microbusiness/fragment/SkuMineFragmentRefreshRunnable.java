/*
 * Turns on SkuMineFragment's swipe-refresh indicator when run. It holds only the fragment
 * reference, so it can be run any number of times.
 */
package com.dratetix.microbusiness.fragment;

class SkuMineFragmentRefreshRunnable implements Runnable {


    final SkuMineFragment fragment;

    SkuMineFragmentRefreshRunnable(SkuMineFragment skuMineFragment) {

        this.fragment = skuMineFragment;
    }

    @Override
    public void run() {
        fragment.mSwipeRefreshLayout.setRefreshing(true);
    }
}
