/*
 * Callback with no arguments for a refresh request.
 */
package com.dratetix.yjg.listener;

public interface OnRefreshListener2 {
	public void onRefresh();
}
