/*
 * Home screen title bar that wraps a YJGTitleBar and a status-bar spacer view. The constructor
 * inflates the layout, binds both views, creates the RxPermissions helper, then applies the
 * default theme and action listeners. That order matters because each step uses the views bound
 * before it. The left action runs a login, phone-binding and camera-permission check before
 * opening the scanner route, the right action opens search, and the title opens a city picker once
 * setFragmentContext has been called. updateTitleBarAlpha fades the bar background according to a
 * fraction.
 */
package com.dratetix.yjg.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.search.TotalSearchActivity;
import com.dratetix.yjg.ui.activity.PwdForLoginActivity;
import com.dratetix.yjg.ui.activity.YJGCityPickerActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.StatusBarUtils;
import com.bellavio.baselib.util.ActivityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class HomeTitleBarView extends FrameLayout {

    /**
     * Must be an Activity, since initPermissions and the app-settings shortcut cast it.
     */
    private Context context;
    private YJGTitleBar titleBar;
    private View statusBarView;
    private RxPermissions permissionRequester;

    public HomeTitleBarView(Context context) {
        this(context, null);
    }

    public HomeTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        inflate(getContext(), R.layout.view_home_title_bar, this);
        // 绑定视图
        bindViews();
        initPermissions();
    }

    public YJGTitleBar getTitleBar() {
        return titleBar;
    }

    public View getStatusBarView() {
        return statusBarView;
    }

    private void bindViews() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        statusBarView = findViewById(R.id.view_status_bar);
    }

    private void initPermissions() {
        // RxPermissions is built from the Activity, so a non-Activity context throws
        // ClassCastException here, during construction.
        permissionRequester = new RxPermissions((Activity) context);
        initActions();
    }

    /**
     * Until this is called, no title click listener is set here. The picker receives the current
     * title text as "cityName" and returns its result to the fragment's onActivityResult with
     * request code 1.
     */
    public void setFragmentContext(Fragment f) {
        titleBar.setOnToolBarTitleClickListener(new YJGTitleBar.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                String currentCity = titleBar.getTitle().getText().toString();
                Intent intent = new Intent(context, YJGCityPickerActivity.class);
                intent.putExtra("cityName", currentCity);
                f.startActivityForResult(intent, 1);
            }
        });
    }

    public void setTitlebarTitle(String title) {
        titleBar.setTitle(title);
    }

    private void initActions() {
        applyDefaultTheme();
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onScanClicked();
            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(context, TotalSearchActivity.class);
                context.startActivity(intent);
            }
        });
    }

    private void applyLightTheme() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(context));
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundResource(R.color.transparent);

        titleBar.setBackPressed(false);
        titleBar.setDrableTitleLeft(R.mipmap.nav_icon_position);
        titleBar.setDarkerTheme();
        titleBar.setTBackgroundRes(R.color.gray_transparent);

        titleBar.setLeftImg(R.drawable.scan_white);
        titleBar.setRightImg(R.drawable.icon_nav_search);
    }

    private void applyDefaultTheme() {
        // The spacer height is set from StatusBarUtils.getStatusBarHeight, so the title bar sits
        // below the system status bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(context));
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundResource(R.color.transparent);

        titleBar.setBackPressed(false);
        titleBar.setDarkerTheme();
        titleBar.setTBackgroundRes(R.color.new_titlebar_color);
        Drawable drawable = getResources().getDrawable(R.drawable.scan_white);
        int color = getResources().getColor(R.color.black);
        DrawableCompat.setTint(drawable, color);

        titleBar.setLeftImg(R.drawable.scan_white);
        //添加搜索的图片
        Drawable drawable2 = getResources().getDrawable(R.drawable.icon_nav_search);
        int color2 = getResources().getColor(R.color.black);
        DrawableCompat.setTint(drawable2, color2);
        titleBar.setRightImg(R.drawable.icon_nav_search);
        //添加地图坐标的样式
        Drawable drawable1 = getResources().getDrawable(R.mipmap.nav_icon_position);
        int color1 = getResources().getColor(R.color.cyan);
        DrawableCompat.setTint(drawable1, color1);
        titleBar.setDrableTitleLeft(R.mipmap.nav_icon_position);

        titleBar.setTitleColor(getResources().getColor(R.color.cyan));
    }

    private void onScanClicked() {
        // Checks run in order and each failure stops the flow: no login info opens the password
        // login screen, and a login without a mobile number shows a one-button tip. Only after
        // both checks pass is the camera permission requested.
        if (GwtKeyApp.getInstance().getLoginInfo() == null) {
            ActivityUtils.launchActivity(context.getPackageName(), PwdForLoginActivity.class.getName());
            return;
        }
        if (TextUtils.isEmpty(GwtKeyApp.getInstance().getLoginInfo().getMobile())) {
            TipDialogHelper.getInstance().showOneButtonTip(context, "", context.getString(R.string.sku_no_bind_phone), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the click body for event tracing; the body
                    // only dismisses the dialog.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    TipDialogHelper.dismissDialog();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return;
        }

        // If the permission is granted, the scanner route opens through ARouter. If it is denied
        // and the rationale flag is false (the user chose not to be asked again), a dialog appears
        // whose second button opens app settings. If it is denied and the rationale flag is true,
        // nothing happens.
        permissionRequester.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
            if (permission.granted) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/scan/0/CaptureActivity").navigation();
            }else if(!permission.shouldShowRequestPermissionRationale){
                TipDialogHelper.getInstance().showTwoButtonTip(context, "", context.getString(R.string.dialog_permission_miss_prompt), "", ""
                        , new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                TipDialogHelper.dismissDialog();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                CommonUtils.openAppSettings((Activity) context);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
            }
        });
    }

    /**
     * 根据滑动更新透明度
     *
     * @param alpha
     */
    public void updateTitleBarAlpha(float alpha) {
        int color = getResources().getColor(R.color.new_titlebar_color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The fraction is scaled to 0–255 and capped at 255, and the bar alpha never goes below
        // 51. Example: 0.5 gives 127 for both the bar and the status bar; 0.1 gives 25, so the bar
        // uses 51 and the status bar stays transparent; 1.0 gives 255 for the bar and 230 for the
        // status bar.
        int nColor = (int) (255 * alpha);
        int realAlpha = nColor > 255 ? 255 : nColor;
        final int finalAlpha = realAlpha < 51 ? 51 : realAlpha;

        int argb = Color.argb(finalAlpha, red, green, blue);
        titleBar.setBackgroundColor(argb);
        // The decision uses realAlpha, taken before the floor of 51, so small fractions leave the
        // status bar transparent while the title bar keeps its minimum tint.
        if (realAlpha < 51) {
            statusBarView.setBackgroundResource(R.color.transparent);
        } else {
            // The status bar uses a fixed gray whose alpha is capped at 230.
            int value = finalAlpha > 230 ? 230 : finalAlpha;
            statusBarView.setBackgroundColor(Color.argb(value, 89, 89, 89));
        }
    }


}
