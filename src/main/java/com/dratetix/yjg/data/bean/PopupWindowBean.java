package com.dratetix.yjg.data.bean;

import android.view.View;
import android.widget.PopupWindow;

/**
 * What PopupWindowUtils builds a popup from: its view (a custom view, else a layout to inflate),
 * size, alpha, animation, outside-touch dismissal and listeners.
 */
public class PopupWindowBean {
    private View customView;
    private int contentView;
    private View.OnTouchListener touchListener;
    private float bgAlpha;
    private int vWidth;
    private int vHeight;
    private int animFadeInOut;
    private boolean clickable;
    private PopupWindow.OnDismissListener dismissListener;

    public View getCustomView() {
        return customView;
    }

    public int getContentView() {
        return contentView;
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    public float getBgAlpha() {
        return bgAlpha;
    }

    public int getvWidth() {
        return vWidth;
    }

    public int getvHeight() {
        return vHeight;
    }

    public int getAnimFadeInOut() {
        return animFadeInOut;
    }

    public boolean isClickable() {
        return clickable;
    }

    public PopupWindow.OnDismissListener getDismissListener() {
        return dismissListener;
    }
}
