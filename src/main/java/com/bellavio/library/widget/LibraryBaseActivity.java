/*
 * Base activity for the library's screens. It locks portrait mode, creates an RxPermissions helper
 * and reads the app name on create. When isStatusBarEnabled allows it, it sets up an immersive
 * status bar through ImmersionBar and releases it again in onDestroy. Every finish, including the
 * one from the back key, can play a custom close transition. It also offers DES encrypt and
 * decrypt helpers that return an empty string instead of throwing.
 */
package com.bellavio.library.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.bellavio.library.R;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.util.password.DesUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 基础Activity
 */

public class LibraryBaseActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    public Activity mActivity;
    public String AppName;
    public RxPermissions mRxPermissions;
    private boolean finishAnimEnable = true;//Activity finish是否使用默认结束动画
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is requested first, ahead of super.onCreate and any layout work.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        mActivity = this;
        // RxPermissions is built from mActivity, so the assignment on the line above must come
        // first or it would receive null.
        mRxPermissions = new RxPermissions(mActivity);
        AppName = SkuUtils.getAppName(mActivity);
        if (isStatusBarEnabled()) {
            // Subclasses can turn this off by overriding isStatusBarEnabled; then mImmersionBar
            // stays null and getStatusBarConfig returns null.
            statusBarConfig().init();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行初始化沉浸式代码
     *
     * @return 是否可以实现沉浸式,默认为true
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 获取状态栏辅助，可以深度自定义
     *
     * @return ImmersionBar
     */
    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * 配置状态栏，并注册全局布局监听
     */
    private ImmersionBar statusBarConfig() {
        // Font shade comes from the overridable statusBarDarkFont, and keyboard handling is
        // switched off, with the pan and hidden soft-input flags combined by bitwise OR.
        mImmersionBar = ImmersionBar.with(this)

                      //状态栏字体是否为深色
                      .statusBarDarkFont(statusBarDarkFont())
                      .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Registers this activity so onGlobalLayout runs on each layout pass of the decor view.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    /**
     * 状态栏字体深色或亮色
     *
     * @return true 深色， false 亮色
     */
    public boolean statusBarDarkFont() {
        return true;
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onRestart() {
        super.onRestart();
    }

    @Override protected void onResume() {
        super.onResume();

    }

    @Override protected void onPause() {
        super.onPause();

    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override public void onBackPressed() {
        // Routes back presses through finish so the custom close transition applies to them too.
        finish();

    }

    @Override public void finish() {
        // The transition override must follow super.finish so it replaces the default animation
        // for this close.
        super.finish();
        if (finishAnimEnable) {
            overridePendingTransition(R.anim.activity_base_colse_enter, R.anim.activity_base_close_exit);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy whether or not the status bar was configured, releasing the
        // ImmersionBar tied to this activity.
        ImmersionBar.with(this).destroy();
    }


    @Override public void onGlobalLayout() {

    }

    private View.OnClickListener mBack = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Enter and exit trace calls bracket finish so the click is recorded around the close.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    /**
     * Any exception leaves the result as the empty string. The log records only the class name and
     * the error, never the input.
     */
    public String encryptDes(String str) {
        String encryptdata = "";
        try {
            encryptdata = DesUtil.encryptDES(str, "DES_KEY_PLACEHOLDER");

        } catch (Exception e) {
            // 不记录明文，避免敏感数据写入日志
            LogManager.printAndWriteErrorLog(getClass().getName().toString(),
                    getClass().getName().toString()
                            + "-encryptDes-String-" + e.toString());
            e.printStackTrace();
        }
        return encryptdata;
    }

    public String decryptDes(String str) {
        String toRealValue = "";
        try {
            if (!TextUtils.isEmpty(str)) {
                // Null or empty input skips decryption and returns the empty string. This uses the
                // same key string that encryptDes passes to DesUtil.
                toRealValue = DesUtil.decryptDES(str, "DES_KEY_PLACEHOLDER");
            }
        } catch (Exception e) {
            // Unlike encryptDes, this log line includes the input str next to the error.
            LogManager.printAndWriteErrorLog(getClass().getName().toString(),
                    getClass().getName().toString()
                            + "-decryptDes-String-" + str + e.toString());
            e.printStackTrace();
        }
        return toRealValue;
    }

}
