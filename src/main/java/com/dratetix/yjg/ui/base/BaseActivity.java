/*
 * Gives every screen shared setup and helpers. setContentView(int) binds ButterKnife views and
 * tints the status bar. onStart and onDestroy add and remove the activity in the GwtKeyApp
 * registry, and onResume and onPause report page start and end to MobclickAgent. The
 * initBannerView overloads configure a TitleBarView found by id, so they work only after a layout
 * holding R.id.title_bar is set. Further helpers switch the locale from a stored preference, read
 * preferences and DES-encrypt or decrypt strings, returning an empty string on failure.
 */
package com.dratetix.yjg.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.AnimationUtils;
import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.PreferenceUtils;
import com.dratetix.yjg.util.SystemStatusManager;
import com.dratetix.yjg.widget.CustomLoadingView;
import com.dratetix.yjg.widget.TitleBarView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class BaseActivity extends Activity {

    /** The view binding made in setContentView, released in onDestroy. */
    private Unbinder unbinder;
    /**
     * Set to this in onCreate and used for the app registry and analytics calls, so it is null
     * before onCreate.
     */
    private Activity mActivity;
    /**
     * Null until initLoadView runs after a layout containing R.id.custom_loading_view is set.
     */
    public CustomLoadingView mCustomLoadingView;
    /**
     * Taken in onCreate; onStart and onDestroy dereference it.
     */
    public GwtKeyApp mGwtKeyApp;
    /**
     * Null until an initBannerView overload calls init().
     */
    public TitleBarView mTitleBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGwtKeyApp = GwtKeyApp.getInstance();
        mActivity = this;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens here rather than in onCreate because ButterKnife needs the inflated
        // hierarchy; only this int overload of setContentView is overridden, so the other
        // overloads bind nothing.
        unbinder = ButterKnife.bind(this);
        setTranslucentStatus();
    }

    /**
     * 初始化 bannerview
     * 
     * @param title
     */
    public void initBannerView(String title) {
        // The left button gets mBack and the right one is hidden because its listener is null.
        initBannerView(title, mBack, null);
    }


    /**
     * 初始化 bannerview
     *
     * @param title
     */
    public void initBannerView(int title) {
        // The resource id is resolved through mActivity, so this works only after onCreate.
        initBannerView(mActivity.getString(title), mBack, null);
    }

    public void initBannerView(View.OnClickListener l, View.OnClickListener r, int title) {
        initBannerView(mActivity.getString(title), l, r);
    }


    /**
     * view的点击监听
     * 
     * @param l
     * @param r
     * @param title
     */
    public void initBannerView(String title, View.OnClickListener l, View.OnClickListener r) {
        // A rightIcon of 0 leaves the title bar's current right image untouched.
        initBannerView(title, l, r, 0);
    }

    /**
     * view的点击监听
     * 
     * @param l
     * @param r
     * @param title
     */
    public void initBannerView(String title, View.OnClickListener l, View.OnClickListener r, int rightIcon) {

        // init repeats the lookup on each call; if the layout has no R.id.title_bar, findViewById
        // yields null and the next title bar call throws NullPointerException.
        init();
        // A side with no listener stays INVISIBLE, keeping its space in the bar, rather than GONE.
        int leftBtnVisibility = View.INVISIBLE;
        int rightBtnVisibility = View.INVISIBLE;

        if (l != null) {
            leftBtnVisibility = View.VISIBLE;
            mTitleBarView.setIvBackClick(l);
        }

        if (r != null) {
            rightBtnVisibility = View.VISIBLE;
            mTitleBarView.setRightIconClick(r);
            if (rightIcon != 0) {
                mTitleBarView.setRightImgBg(rightIcon);
            }
        }
        mTitleBarView.setTitleText(title);
        mTitleBarView.setVisibleUi(leftBtnVisibility, View.VISIBLE, rightBtnVisibility);
    }

    public void initBannerView(String title, View.OnClickListener l, View.OnClickListener r, String rightText) {

        init();
        // Here the left button is always shown, with mBack as the listener when l is null.
        int leftBtnVisibility = View.INVISIBLE;

        if (l != null) {
            leftBtnVisibility = View.VISIBLE;
            mTitleBarView.setIvBackClick(l);
        } else {
            mTitleBarView.setIvBackClick(mBack);
            leftBtnVisibility = View.VISIBLE;
        }

        if (r != null) {
            mTitleBarView.setRightTextViewClick(r);
        }
        mTitleBarView.setTitleText(title);

        // A null or empty rightText keeps whatever text the bar already shows.
        if (rightText != null && !rightText.isEmpty()) {
            mTitleBarView.setRightText(rightText);
        }
        mTitleBarView.setVisibleUi(leftBtnVisibility, View.INVISIBLE, View.VISIBLE ,View.INVISIBLE,View.VISIBLE);
    }

    /**
     * The back handler finishes through the overridden finish, so the close animation plays, and
     * the NBSEventTraceEngine enter and exit calls wrap it.
     */
    private View.OnClickListener mBack = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private void init() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title_bar);
    }

    public void initLoadView() {
        mCustomLoadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, while removal happens only in onDestroy.
        mGwtKeyApp.addActivity(mActivity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mActivity);
        // The runtime subclass name is the page name, so each screen is reported on its own; this
        // start must pair with the onPageEnd in onPause.
        MobclickAgent.onPageStart(mActivity.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mActivity);
        MobclickAgent.onPageEnd(mActivity.getClass().getName());


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Routing back through finish applies the close animation instead of the default back
        // handling.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must come right after finish to affect that transition.
        overridePendingTransition(AnimationUtils.getCloseEnterAnimRes(this), AnimationUtils.getCloseExitAnimRes(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGwtKeyApp.removeActivity(mActivity);
        // The binder is null when setContentView(int) was never called.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setTranslucentStatus() {

        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip the whole step.
        if (Build.VERSION.SDK_INT >= 19) {

            Window win = getWindow();

            WindowManager.LayoutParams winParams = win.getAttributes();

            // OR keeps the window's other flags; with the bar translucent, SystemStatusManager is
            // then told to tint it with the theme color.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            win.setAttributes(winParams);

            SystemStatusManager manager = new SystemStatusManager(this);

            manager.setStatusBarTintEnabled(true);

            manager.setStatusBarTintResource(R.color.sku_theme_style_bg_color);
        }
    }


    public void setLanguage(){
        // A missing preference gives "", which takes the default-locale branch.
        String language = PreferenceUtils.getPrefString(this, "GwkeyPref", "language", "");
        switchLanguage(language);
    }

    public void switchLanguage(String language) {

        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // For example "zh-hk" and "zh-tw" both map to TRADITIONAL_CHINESE, and anything unmatched,
        // including null, uses Locale.getDefault(); only strings loaded after updateConfiguration
        // use the new locale.
        if (TextUtils.equals(language, "zh-cn")) {
            config.locale = Locale.SIMPLIFIED_CHINESE;

        } else if (TextUtils.equals(language, "zh-hk") || TextUtils.equals(language, "zh-tw")) {
            config.locale = Locale.TRADITIONAL_CHINESE;

        } else if (TextUtils.equals(language, "en")) {
            config.locale = Locale.ENGLISH;

        } else {
            config.locale = Locale.getDefault();
        }
        resources.updateConfiguration(config, dm);
    }

    public String getStringPreferencesValue(String key) {
        // Reads the same "GwkeyPref" file as setLanguage and returns "" for a missing key.
        return PreferenceUtils.getPrefString(mActivity, "GwkeyPref", key, "");
    }


    public String encryptDes(String str){
        // Stays "" if encryption throws, so callers cannot tell a failure from an empty result.
        String encryptDes = "";
        try {
            encryptDes = DesUtil.encryptDES(str, "CHANGEME");
        } catch (Exception e) {
            // the plain text is not written to the log
            LogManager.printAndWriteErrorLog(this.getClass().getName().toString(), this.getClass().getName().toString() + "-encryptDes-String-" + e.toString());
            e.printStackTrace();
        }
        return encryptDes;
    }



    public String decryptDes(String str){
        // Stays "" if decryption throws; the error is logged and the empty string returned.
        String decryptDES = "";
        try {
             decryptDES = DesUtil.decryptDES(str, "CHANGEME");
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(this.getClass().getName().toString(), this.getClass().getName().toString() + "-decryptDes-String-" + str + e.toString());
            e.printStackTrace();
        }
        return decryptDES;
    }



}
