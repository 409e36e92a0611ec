/*
 * Declares two no-argument callbacks, onRefresh and onLoadMoring, which return nothing.
 */
package com.dratetix.yjg.widget;

public interface OnRefreshListener {
    void onRefresh();
    void onLoadMoring();
}
