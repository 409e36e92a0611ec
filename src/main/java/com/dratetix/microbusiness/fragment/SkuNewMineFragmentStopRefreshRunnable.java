/*
 * Turns off SkuNewMineFragment's swipe-refresh indicator when run. Its only state is the fragment
 * reference, so running it again is harmless.
 */
package com.dratetix.microbusiness.fragment;

class SkuNewMineFragmentStopRefreshRunnable implements Runnable {

    final SkuNewMineFragment fragment;

    SkuNewMineFragmentStopRefreshRunnable(SkuNewMineFragment skuMineFragment) {

        this.fragment = skuMineFragment;
    }

    @Override
    public void run() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
    }
}
