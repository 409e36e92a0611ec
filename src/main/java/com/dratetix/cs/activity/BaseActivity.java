/*
 * Base activity that the app's screens extend. Once a layout id is set, it binds ButterKnife views
 * and applies a tinted translucent status bar. It registers itself with the GwtKeyApp application
 * object from onStart to onDestroy, and reports page start and end to MobclickAgent on resume and
 * pause. The initBannerView overloads all funnel into two full versions that look up the title bar
 * by R.id.title_bar and set its listeners, text and visibilities, so they only work after
 * setContentView. It also offers shared helpers for dp conversion, one-button dialogs, locale
 * switching from a stored preference, and DES string encryption.
 */
package com.dratetix.cs.activity;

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
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.PreferenceUtils;
import com.dratetix.yjg.util.SystemStatusManager;
import com.dratetix.yjg.widget.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * 自定义基类Activity
 * 
 */
public class BaseActivity extends Activity {

	/** 头部 View 控件 */
	public TitleBarView mTitleBarView;
	/**
	 * Set in onCreate, and dereferenced in onStart and onDestroy, so subclasses must call
	 * super.onCreate first.
	 */
	public GwtKeyApp mGwtKeyApp;
	/**
	 * Only setContentView(int) assigns this, so it stays null if the layout is set any other way;
	 * hence the null check in onDestroy.
	 */
	private Unbinder mUnbinder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mGwtKeyApp = GwtKeyApp.getInstance();
	}

	/** 在ContentView设置好后，调用ButterKnife.bind(this)依赖注入到ContentView上 */
	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		// Binding must follow super.setContentView so that the annotated views already exist to be
		// found.
		mUnbinder = ButterKnife.bind(this);

		setTranslucentStatus();
	}

	/** 初始化头部，默认右边布局为空白parent */
	public void initBannerView(String init_txt) {
		// Passes mBack, so the back icon shows and finishes the activity; the right side stays
		// hidden because no right listener is given.
		initBannerView(init_txt, mBack, null);
	}
	
	/** 初始化头部，默认右边布局为空白parent */
	public void initBannerView(int id) {
		initBannerView(getString(id), mBack, null);
	}

	/** 初始化头部title背景，单个右边图片 */
	public void initBannerView(View.OnClickListener left,
			View.OnClickListener right, int recourse){
		initBannerView(getString(recourse), left, right);
	}
	
	/** 默认右边布局为空白parent */
	public void initBannerView(String init_txt, View.OnClickListener left , View.OnClickListener right){
		initBannerView(init_txt, left, right, 0);
	}
	
	/**
	 * 初始化头部
	 * 
	 * @param top_title
	 *            标题文字
	 * @param left_img_
	 *            左边图片点击监听
	 * @param right_parent
	 *            右边布局点击监听
	 * @param recourse
	 *            右边图片背景
	 */
	public void initBannerView(String top_title , View.OnClickListener left_img_
			, View.OnClickListener right_parent , int recourse){
		// Every call looks the title bar up again, so the layout must contain R.id.title_bar and
		// be set before this; otherwise mTitleBarView is null and the calls below throw.
		init();
		
		// A null listener leaves that side INVISIBLE rather than GONE, so it still takes up its
		// space.
		int back_Visibility = View.INVISIBLE;
		if (left_img_ != null) {
			back_Visibility = View.VISIBLE;
			mTitleBarView.setIvBackClick(left_img_);
		}
		
		int right_Visibility = View.INVISIBLE;
		if (right_parent != null) {
			right_Visibility = View.VISIBLE;
			mTitleBarView.setRightIconClick(right_parent);
			// Zero keeps the title bar's current right image; only a non-zero resource replaces
			// it.
			if (recourse != 0) {
				mTitleBarView.setRightImgBg(recourse);
			}
		}

		mTitleBarView.setTitleText(top_title);
		mTitleBarView.setVisibleUi(back_Visibility, View.VISIBLE, right_Visibility);
	}

	/** 头部同时设置左边image 和 右边文字，右边默认为空白parent */
	public void initBannerView(String init_txt, View.OnClickListener left, 
			View.OnClickListener right_parent , String right_txt) {
		init();
		int left_Visibility;
		// Both branches make the back icon visible; a null listener falls back to mBack, which
		// finishes the activity.
		if (left != null) {
			left_Visibility = View.VISIBLE;
			mTitleBarView.setIvBackClick(left);
		} else {
			left_Visibility = View.VISIBLE;
			mTitleBarView.setIvBackClick(mBack);
		}

		if (right_parent != null) {
			mTitleBarView.setRightTextViewClick(right_parent);
		}
		
		mTitleBarView.setTitleText(init_txt);
		
		// A null or empty text leaves whatever the right text view already shows.
		if (right_txt != null && !right_txt.isEmpty()) {
			mTitleBarView.setRightText(right_txt);
		}
		mTitleBarView.setVisibleUi(left_Visibility, View.INVISIBLE, 
				View.VISIBLE, View.INVISIBLE, View.VISIBLE);
	}
	
	/**
	 * 初始化View
	 */
	private void init() {
		mTitleBarView = (TitleBarView)findViewById(R.id.title_bar);
	}
	
	/** 控制右边图片大小 */
	public void initBannerRightIconSize(int ratio, int leg){
		// Needs mTitleBarView to have been found by an earlier initBannerView call; both sizes are
		// taken in dp and converted to pixels here.
		mTitleBarView.setRightIconSize(dip2px(this, ratio), dip2px(this, leg));
	}

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px
	 */
	public static int dip2px(Activity activty, float dpValue) {
		final float scale = activty.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 15 dp gives
		// 22.5 + 0.5 = 23 px instead of truncating to 22.
		return (int) (dpValue * scale + 0.5f);
	}

	// 返回
	private View.OnClickListener mBack = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including after onRestart, while removal happens only once in
		// onDestroy.
		mGwtKeyApp.addActivity(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The page name is the concrete subclass name, so each screen is tracked separately;
		// onPause ends the same name.
		MobclickAgent.onPageStart(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(this.getClass().getName());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Goes through the overridden finish so that back presses get the same close animation.
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Must follow super.finish to replace the default exit transition with the close
		// animations.
		overridePendingTransition(AnimationUtils.getCloseEnterAnimRes(this), AnimationUtils.getCloseExitAnimRes(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mGwtKeyApp.removeActivity(this);
		
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
	}
	
	/** 沉浸效果 */
	@TargetApi(11)
	public void setTranslucentStatus() {
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older devices keep the normal
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// OR-ing keeps any window flags that are already set.
			winParams.flags |= bits;
			win.setAttributes(winParams);

			// Tints the area behind the now translucent status bar with the theme colour.
			SystemStatusManager tintManager = new SystemStatusManager(this);
			tintManager.setStatusBarTintEnabled(true);

			tintManager.setStatusBarTintResource(R.color.sku_theme_style_bg_color);
		}
	}
	
	/** 单按钮返回对话框 */
	public static void singleBtnFinishBackDialog(final Activity activity, String message) {
		// The dialog helper is a shared instance, so each call re-initialises it with this
		// activity before setting text and button.
		final DialogUtils dialogUtils = DialogUtils.getInstance();
		dialogUtils.initSubmitDialog(activity);
		dialogUtils.setTitleVisibility(View.GONE);
		dialogUtils.setSubmitContent(message);
		dialogUtils.setSubTvCenter(activity);
		dialogUtils.setBtnTextColor(activity.getResources().getColor(
				R.color.cs_common_bg));
		dialogUtils.setBtnDiderVisi(View.GONE, View.GONE);
		dialogUtils.setSubBtnConfirmText(R.string.account_rl_bind_btn_text);
		dialogUtils.setSubConfirmClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm closes the calling activity, not just the dialog.
				activity.finish();
			}
		});
		dialogUtils.showDialog();
	}
	
	/** 单按钮无返回对话框 */
	public static void singleBtnBackBackDialog(final Activity activity, String message) {
		final DialogUtils dialogUtils = DialogUtils.getInstance();
		dialogUtils.initSubmitDialog(activity);
		dialogUtils.setTitleVisibility(View.GONE);
		dialogUtils.setSubmitContent(message);
		dialogUtils.setSubTvCenter(activity);
		dialogUtils.setBtnTextColor(activity.getResources().getColor(
				R.color.cs_common_bg));
		dialogUtils.setBtnDiderVisi(View.GONE, View.GONE);
		dialogUtils.setSubBtnConfirmText(R.string.dialog_submit_btn_confirm2);
		dialogUtils.setSubConfirmClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike singleBtnFinishBackDialog, confirm only dismisses the dialog and the
				// activity stays open.
				dialogUtils.disMissDialog();
			}
		});
		dialogUtils.showDialog();
	}
	
	/**
	 * 设置语言Locale
	 */

	public void setLanguage(){
		// An unset preference yields the empty string, which switchLanguage maps to the device
		// default.
		String lang = PreferenceUtils.getPrefString(this, "GwkeyPref", "language", "");
		switchLanguage(lang);
	}
	public void switchLanguage(final String language) {
		// 本地语言设置
		Resources resources = getResources();
		Configuration config = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();

			// For example, "zh-hk" matches the second branch and gives Traditional Chinese, while
			// null, "" or any unlisted code falls through to Locale.getDefault().
			if (TextUtils.equals(language, "zh-cn")) {
				config.locale = Locale.SIMPLIFIED_CHINESE;
			} else if (TextUtils.equals(language, "zh-tw") || TextUtils.equals(language, "zh-hk")) {
				config.locale = Locale.TRADITIONAL_CHINESE;
			} else if (TextUtils.equals(language, "en")) {
				config.locale = Locale.ENGLISH;
			} else {
				config.locale = Locale.getDefault();
			}
			// Writes the chosen locale into the resources configuration, so string lookups made
			// afterwards use it.
			resources.updateConfiguration(config, dm);

	}
	
	/**
	 * 加密字符串
	 */
	public String encryptDes(String str) {
		// Stays empty if encryption throws, so callers see a failure only as an empty string.
		String secretStr = "";
		try {
			secretStr = DesUtil.encryptDES(str, "20140506");
		} catch (Exception e) {
			LogManager
					.printAndWriteErrorLog(
					getClass().getName().toString(),
					getClass().getName().toString()
							+ "-encryptDes-String-" + e.toString());
			e.printStackTrace();
		}
		return secretStr;
	}
	
	/**
	 * 解密字符串
	 */
	public String decryptDes(String str) {
		String decryStr = "";
		try {
			decryStr = DesUtil.decryptDES(str, "20140506");
		} catch (Exception e) {
			// Unlike encryptDes, the logged message also includes the input text.
			LogManager
					.printAndWriteErrorLog(
					getClass().getName().toString(),
					getClass().getName().toString()
							+ "-decryptDes-String-" + str + e.toString());
			e.printStackTrace();
		}
		return decryStr;
	}
}
