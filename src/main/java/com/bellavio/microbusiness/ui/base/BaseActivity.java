/*
 * Base activity that gives screens shared behaviour: setContentView binds ButterKnife views and
 * tints a translucent status bar, the initBannerView overloads set up the title bar at
 * R.id.title_bar, and the resume and pause callbacks report page start and end to MobclickAgent.
 * The back key and the default back listener both go through finish, which applies the closing
 * animation from AnimationUtil2. Helper methods read the "GwkeyPref" preferences and DES-encrypt
 * or decrypt strings with a fixed key, returning an empty string on failure.
 */
package com.bellavio.microbusiness.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.bellavio.library.util.DesUtil;
import com.bellavio.library.util.LogManager;
import com.bellavio.microbusiness.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.AnimationUtil2;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SystemStatusManager;
import com.dratetix.yjg.widget.CustomLoadingView;
import com.bellavio.microbusiness.widget.TitleBarView;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity{

    public TitleBarView mTitleBarView;
    public CustomLoadingView mCustomLoadingView;

    public GwtKeyApp mGwtKeyApp;

    /**
     * Set to this activity in onCreate. The int-title banner overloads, the preference helper and
     * the analytics calls all read it, so they must run after onCreate.
     */
    private Activity mActivity;

    /**
     * Binding handle from setContentView. It stays null if no layout was set by resource id, which
     * is why onDestroy checks it.
     */
    private butterknife.Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = BaseActivity.this;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout is inflated so ButterKnife can find the annotated views.
        // Only this resource-id overload binds, and the status bar is tinted in the same call.
        mUnbinder = ButterKnife.bind(this);
        setTranslucentStatus();
    }

    public void initBannerView(String pTitle) {
        // The title-only overloads install mBack, so the back icon shows and finishes the
        // activity, and the right button stays hidden.
        initBannerView(pTitle, mBack, null);
    }

    public void initBannerView(int pTitle){
        initBannerView(mActivity.getString(pTitle), mBack, null);
    }
    public void initBannerView(View.OnClickListener pBackListener, View.OnClickListener pRightListener, int pTitle) {
        initBannerView(mActivity.getString(pTitle), pBackListener, pRightListener);
    }

    public void initBannerView(String pTitle, View.OnClickListener pBackListener,
                               View.OnClickListener pRightListener) {
        // Passes 0 as the icon, which the four-argument form treats as keeping the current right
        // image.
        initBannerView(pTitle, pBackListener, pRightListener, 0);
    }

    /**
     * 初始化顶部的Banner
     *  @param pTitle         banner 上的标题文字
     *  @param pBackListener  左边返回按钮监听
     *  @param pRightListener 右边按钮监听
     *  icResId 右边按钮ImageView
     */
    public void initBannerView(String pTitle, View.OnClickListener pBackListener,
                               View.OnClickListener pRightListener, int icResId) {
        // Looks the title bar up again on each call, so a layout containing R.id.title_bar must
        // already be set. Both buttons default to INVISIBLE, which keeps their space, and become
        // VISIBLE only when a listener is given.
        init();
        int leftVisiable = View.INVISIBLE;
        if (pBackListener != null) {
            leftVisiable = View.VISIBLE;
            mTitleBarView.setIvBackClick(pBackListener);
        }
        int rightVisiable = View.INVISIBLE;
        if (pRightListener != null) {
            rightVisiable = View.VISIBLE;
            mTitleBarView.setRightIconClick(pRightListener);
            // An icon id of 0 leaves the existing right image unchanged, and the icon is ignored
            // entirely when there is no right listener.
            if (icResId != 0) {
                mTitleBarView.setRightImgBg(icResId);
            }
        }
        mTitleBarView.setTitleText(pTitle);
        mTitleBarView.setVisibleUi(leftVisiable, View.VISIBLE, rightVisiable);
    }

    /**
     * 初始化顶部的Banner
     *  @param pTitle         banner 上的标题文字
     *  @param pBackListener  左边返回按钮监听，为空时使用默认返回
     *  @param pRightListener 右边按钮监听
     *  @param ResId          右边按钮文字
     */
    public void initBannerView(String pTitle, View.OnClickListener pBackListener,
                               View.OnClickListener pRightListener, String ResId) {
        init();
        int leftVisiable = View.INVISIBLE;
        // Unlike the icon variant, this one always shows the back button: a null listener falls
        // back to mBack, which just finishes.
        if (pBackListener != null) {
            leftVisiable = View.VISIBLE;
            mTitleBarView.setIvBackClick(pBackListener);
        } else{
            leftVisiable = View.VISIBLE;
            mTitleBarView.setIvBackClick(mBack);
        }
        if (pRightListener != null) {
            mTitleBarView.setRightTextViewClick(pRightListener);
        }
        mTitleBarView.setTitleText(pTitle);
        // Right text is replaced only for a non-null, non-empty string, so passing null or ""
        // keeps whatever text the title bar already shows.
        if ((ResId != null)&& !ResId.isEmpty()) {
            mTitleBarView.setRightText(ResId);
        }
        mTitleBarView.setVisibleUi(leftVisiable,View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
    }

    // 初始化新防多次创建对象时实例为空
    private void init() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title_bar);
    }

    /**
     * Default back action shared by the overloads. Calling finish here also applies the closing
     * animation.
     */
    private View.OnClickListener mBack = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public void initLoadView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPause. Page tracking uses the concrete subclass name, so each screen is
        // reported separately.
        MobclickAgent.onResume(mActivity);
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
        // Calls finish directly instead of super, so the back key gets the same closing transition
        // as other exits.
        finish();
    }
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish. The enter and exit animation resources come from AnimationUtil2
        // for this activity.
        overridePendingTransition(AnimationUtil2.getCloseEnterAnimRes(this),
                AnimationUtil2.getCloseExitAnimRes(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setTranslucentStatus() {
        // The translucent status flag is used only from KitKat (API 19); on older versions the
        // window is left unchanged. Once the flag is set, SystemStatusManager tints the status bar
        // with sku_theme_style_bg_color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
            // 创建状态栏的管理实例
            SystemStatusManager tintManager = new SystemStatusManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.sku_theme_style_bg_color);
        }
    }

    public void setLanguage(){
    }

    /**
     * 从偏好设置中获取数据
     * @param key 根据key取值
     * @return 对应的string值
     */
    public String getStringPreferencesValue(String key) {
        // Returns the raw stored value without decrypting it, and "" when the key is absent.
        return PreferenceUtils.getPrefString(mActivity, "GwkeyPref", key, "");
    }


    /**
     * 加密
     * @param str 加密字符串
     * @return 加密后字符串
     */
    public String encryptDes(String str) {
        // On any exception this logs the class name, a method tag, the input and the exception,
        // then returns "" instead of throwing. Callers therefore get the same result for a failure
        // as for an empty encryption.
        String value = "";
        try {
            value = DesUtil.encryptDES(str, "20140506");
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(this.getClass().getName().toString()
                    , this.getClass().getName().toString() + "-encryptDes-String-" + str
                            + e.toString());
            e.printStackTrace();
        }

        return value;
    }


    /**
     * 解密
     * @param str 加密字符串
     * @return 解密后字符串
     */
    public String decryptDes(String str) {
        // Same contract as encryptDes: any exception gives "", with the input written to the error
        // log.
        String decryptValue = "";
        try {
            decryptValue = DesUtil.decryptDES(str, "20140506");
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(this.getClass().getName().toString()
                    , this.getClass().getName().toString() + "-decryptDes-String-" + str
                            + e.toString());
            e.printStackTrace();
        }
        return decryptValue;
    }

}
