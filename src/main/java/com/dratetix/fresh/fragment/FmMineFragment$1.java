/*
 * Runnable that, when run, switches its fragment's swipe-refresh indicator on.
 */
package com.dratetix.fresh.fragment;

final class FmMineFragment$1
  implements Runnable
{
  final FmMineFragment fragment;

  FmMineFragment$1(FmMineFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void run()
  {
    this.fragment.mSwipeRefreshLayout.setRefreshing(true);
  }
}
