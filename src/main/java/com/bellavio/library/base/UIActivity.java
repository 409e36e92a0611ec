/*
 * Base activity that, once the parent's setup has run, styles the status bar through ImmersionBar
 * with dark status bar text and a fixed soft-input mode, and registers itself as a global-layout
 * listener on the window's decor view. Subclasses can turn the styling off with isStatusBarEnable,
 * choose the text shade with statusBarDarkFont, and react to layout passes by overriding
 * onGlobalLayout. The ImmersionBar instance is kept in a field so subclasses can read it and
 * onDestroy can release it.
 */
package com.bellavio.library.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;

public abstract class UIActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initActivity() {
        super.initActivity();
        //初始化沉浸式
        initImmersion();
    }

    protected void initImmersion() {
        if (isStatusBarEnable()) {
            // Building the config also registers the layout listener, so when isStatusBarEnable
            // returns false no listener is added and getStatusBarConfig returns null.
            statusBarConfig().init();
        }
    }

    /**
     * 是否使用状态栏配置
     */
    public boolean isStatusBarEnable() {
        return true;
    }


    /**
     * 获取状态栏属性
     */
    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }


    /**
     * 配置ImmersionBar
     */
    private ImmersionBar statusBarConfig() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    @Override
    public void onGlobalLayout() {
    }


    /**
     * 状态栏字体深色
     */
    public boolean statusBarDarkFont() {
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set only in statusBarConfig, so it is still null here when the status bar
        // was disabled.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
