/*
 * Callbacks that a pull list fires for pull-to-refresh and load-more.
 */
package com.prisalia.customview;

public interface XPullDownListener {

	/**
	 * 刷新回调
	 */
	public void onRefresh();
	
	/**
	 * 加载更多回调
	 */
	public void onLoadMore();
	
}
