package com.prisalia.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The title bar above every SDK page: a back button and a title.
 */
public class TitleBar {
    final View barView;
    final ImageView backButton;
    final TextView titleView;

    public TitleBar(View barView, ImageView backButton, TextView titleView) {
        this.barView = barView;
        this.backButton = backButton;
        this.titleView = titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public boolean isBackButton(View v) {
        return v != null && v == backButton;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setBarBackgroudResource(int resId) {
        barView.setBackgroundResource(resId);
    }

    public void setShowBackButton(boolean show) {
        backButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowTitleBar(boolean show) {
        barView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
