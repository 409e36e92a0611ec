/*
 * Contract for a list footer that exposes its view, its height and its display states.
 */
package com.dratetix.yjg.widget;

import android.view.View;

public interface FooterView {

    View getFootView();

    int getViewHeight();


    void showRetry();

    void showNoMore();

    void showLoading();

    void showError();

    void hideFooter();
}
