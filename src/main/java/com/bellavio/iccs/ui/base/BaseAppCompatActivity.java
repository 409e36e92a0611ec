/*
 * Base activity that tints a translucent status bar on each start and lets subclasses fill in a
 * banner view from their own layout. Every initBannerView overload ends in the four-argument form.
 * That form looks the banner up by id on each call, so it only works once the content view holding
 * R.id.iccs_view_banner has been set. Back presses and finish both go through the overridden
 * finish, so the close animation pair is applied every time the activity closes.
 */
package com.bellavio.iccs.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bellavio.iccs.R;
import com.bellavio.iccs.util.AnimUtil;
import com.bellavio.iccs.widget.IccsBannerView;
import com.bellavio.library.util.SystemStatusManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * BaseAppCompatActivity：
 * add ability for show BannerView
 */

public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used only to resolve string resources, so the int-title overloads throw
     * a NullPointerException if called before onCreate.
     */
    private Activity mActivity;
    private IccsBannerView mBannerView;
    /**
     * Default left-button listener that simply finishes this activity. Inside onClick, this is the
     * listener itself, which is what the trace calls receive.
     */
    private View.OnClickListener mBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            BaseAppCompatActivity.this.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

    }

    @Override
    protected void onStart() {
        super.onStart();
       // Runs on every onStart, not just once, so the window flag and tint are reapplied each time
       // the activity becomes visible again.
       setTranslucentStatus();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS only exists from KitKat on, so older devices keep their normal
        // status bar and get no tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
            SystemStatusManager manager = new SystemStatusManager(this);
            manager.setStatusBarTintEnabled(true);
            manager.setStatusBarTintResource(R.color.sku_theme_style_bg_color);
        }
    }


    /**
     * @param title Set BannerView Title; the left back button finishes the activity
     */
    public void initBannerView(String title) {
        // Passes mBack and no right listener, so the back area is shown and finishes the activity
        // while the right icon area stays invisible.
        initBannerView(title, mBack, null);
    }

    /**
     * @param title BannerView Title
     */
    public void initBannerView(int title) {
        initBannerView(mActivity.getString(title), mBack, null);
    }

    /**
     * @param leftImg left button click
     * @param rightImg right button click
     * @param title banner title
     */
    public void initBannerView(View.OnClickListener leftImg, View.OnClickListener rightImg, int title) {
        initBannerView(mActivity.getString(title),leftImg,rightImg);
    }

    /**
     * @param l left img click
     * @param r right img click
     * @param title banner title
     */
    public void initBannerView(String title, View.OnClickListener l, View.OnClickListener r) {
        initBannerView(title, l, r, 0);
    }

    /**
     * A rightIcon of 0 means no override, so the icon defined in the banner layout is kept; the
     * icon only matters when r is non-null.
     */
    public void initBannerView(String title, View.OnClickListener l, View.OnClickListener r, int rightIcon) {
        // If the layout lacks the banner id, findViewById returns null and the setter calls below
        // throw a NullPointerException.
        init();
        // Defaults to INVISIBLE rather than GONE, so hidden buttons still take up their space and
        // the title does not shift sideways.
        int backVisibility = View.INVISIBLE;
        int rightVisibility = View.INVISIBLE;

        if (l != null) {
            backVisibility = View.VISIBLE;
            mBannerView.setLeftBackClick(l);
        }
        if (r != null) {
            rightVisibility = View.VISIBLE;

            mBannerView.setRightIconClick(r);
            if (rightIcon != 0) {
                mBannerView.setRightIcon(rightIcon);
            }
        }
        mBannerView.setTitleText(title);
        // The title is always made visible, while each side shows only if its listener was given.
        // For example, (title, mBack, null, 0) shows back and title but hides the right area.
        mBannerView.setVisibleUi(backVisibility, View.VISIBLE, rightVisibility);
    }

    private void init() {
        mBannerView = (IccsBannerView) findViewById(R.id.iccs_view_banner);
    }

    /**
     * For Back button
     */
    @Override
    public void onBackPressed() {
        // Skips super.onBackPressed and calls finish directly, so a back press gets the same close
        // animation as the banner's back button.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Must run right after super.finish so the close enter and exit animations replace the
        // default transition.
        overridePendingTransition(AnimUtil.getCloseEnterAnimRes(this), AnimUtil.getCloseExitAnimRes(this));
    }
}
