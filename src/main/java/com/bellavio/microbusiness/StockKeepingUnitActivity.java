/*
 * Hosts three tabs chosen by radio buttons. Each tab swaps a fragment into one content container
 * and slides an underline, a third of the screen wide, beneath the chosen tab. onCreate inflates
 * the layout, wires the views through findView, loads configuration through SkuPublicFunction, and
 * requests location and phone permissions through PermissionHelper. The permission result returns
 * to the helper through onRequestPermissionsResult. findView reuses fragments the FragmentManager
 * restored under their tags, then checks the store tab, which triggers the first switchFragment.
 * switchFragment hides the current fragment, shows or adds the target, records it, and animates
 * the underline from its last position.
 */
package com.bellavio.microbusiness;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.bellavio.library.util.DialogUtils;
import com.bellavio.library.util.PermissionHelper;
import com.bellavio.microbusiness.ui.base.BaseFragmentActivity;
import com.bellavio.microbusiness.ui.fragment.MineFragment;
import com.bellavio.microbusiness.ui.fragment.OrderFragment;
import com.bellavio.microbusiness.ui.fragment.StoreFragment;
import com.bellavio.microbusiness.util.SkuPublicFunction;

public class StockKeepingUnitActivity extends BaseFragmentActivity implements
		CompoundButton.OnCheckedChangeListener {
	private static final String TAG = StockKeepingUnitActivity.class.getSimpleName();
	private String TAGClass = "";

	private RelativeLayout mLayoutContent;// 主页面 RelativeLayout
	private RadioButton mStore; // 门店 RadioButton
	private RadioButton mOrder; // 订单 RadioButton
	private RadioButton mMine; // 我的 RadioButton
	private ImageView mBottomLine; // 主页面容器下面的滚动条图片
	
	private Fragment mCurrFragment; // 当前 Fragment
	private Fragment mStoreFragment; // 门店 Fragment
	private Fragment mOrderFragment; // 订单 Fragment
	private Fragment mMineFragment; // 我的 Fragment
	private FragmentManager mFManager; // Fragment 管理器
	
	private Context mContext;
	private int mUnderLineWidth = 0; // 底部 ImageView 容器的宽度
	private int mUnderLineFromX = 0; // 标题容器顶部 ImageView，相对于第一次 X 轴坐标
	private Animation animation = null; // 标题容器里 ImageView 的动画

	private PermissionHelper mHelper;
	private boolean allowPermission = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// 获取当前 Context
		mContext = this;
		setContentView(R.layout.activity_sku_main);

		// Null when the launching intent has no "TAG" extra.
		TAGClass = getIntent().getStringExtra("TAG");

		// Initialize Controller
		findView();

		SkuPublicFunction.getConfigInterface();
		initPermission();
	}

	/**
	 * @Description: 初始化权限
	 */
	private void initPermission() {
		mHelper = new PermissionHelper(this);
		// A grant only sets allowPermission; a denial shows a single-button dialog with the
		// missing-permission prompt.
		mHelper.requestPermissions(getString(R.string.dialog_permission_sku_prompt),
                new PermissionHelper.PermissionListener() {
					@Override
					public void doAfterGrand(String... permission) {
						allowPermission = true;
					}

					@Override
					public void doAfterDenied(String... permission) {
						DialogUtils.getInstance().showNativeDialogSingleBtn(
                                                       StockKeepingUnitActivity.this, R.string.dialog_permission_miss_prompt, false);
					}
				}, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Hands the system's answer to the helper so it can call the listener registered in
		// initPermission.
		mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void findView()
	{
		mLayoutContent = (RelativeLayout) findViewById(R.id.sku_main_layout);
		mStore = (RadioButton) findViewById(R.id.sku_ll_colnum_btn_store);
		mOrder = (RadioButton) findViewById(R.id.sku_ll_colnum_btn_order);
		mMine = (RadioButton) findViewById(R.id.sku_ll_colnum_btn_mine);
		// 底部滚动条
		mBottomLine =  (ImageView) findViewById(R.id.sku_rl_colnum_bottom_line);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each tab gets one third of the screen width. For example, a screen 1080 px wide gives
		// 360, which is also the step for the underline offsets.
		int screenW = dm.widthPixels / 3;
		mUnderLineWidth = screenW;
		mBottomLine.getLayoutParams().width = screenW;

		mFManager = getSupportFragmentManager();
		// Looking up by tag first picks up fragments the manager re-created on restore, so a
		// second copy is not added to the container.
		mStoreFragment = mFManager.findFragmentByTag(StoreFragment.TAG);
		if (mStoreFragment == null) {
			mStoreFragment = new StoreFragment();
		}
		mOrderFragment = mFManager.findFragmentByTag(OrderFragment.TAG);
		if (mOrderFragment == null) {
			mOrderFragment = new OrderFragment();
		}
		mMineFragment = mFManager.findFragmentByTag(MineFragment.TAG);
		if (mMineFragment == null) {
			mMineFragment = new MineFragment();
		}
		// Listeners are attached before setChecked(true) so that checking the store tab fires the
		// first switch. In the reverse order, no fragment would be shown at start.
		mStore.setOnCheckedChangeListener(this);
		mOrder.setOnCheckedChangeListener(this);
		mMine.setOnCheckedChangeListener(this);
		mStore.setChecked(true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && allowPermission) {
		}
	}

	// 监听 RadioButton 的选中改变事件
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The button losing its check also reports a change; only the newly checked button
		// switches.
		if (!isChecked) {
			return;
		}
		if (buttonView == mStore) {
			switchFragment(mStoreFragment, StoreFragment.TAG);
		} else if (buttonView == mOrder) {
			switchFragment(mOrderFragment, OrderFragment.TAG);
		} else if (buttonView == mMine) {
			switchFragment(mMineFragment, MineFragment.TAG);
		}
	}

	private void switchFragment(Fragment target, String TAG) {
		FragmentTransaction transaction = mFManager.beginTransaction();
		// First switch: mCurrFragment is null, so any restored fragment other than the target that
		// is already added gets hidden. The target is then shown or added, so tabs do not overlap
		// after a restore.
		if (mCurrFragment == null && target != null) {
			for (Fragment f : new Fragment[] {mStoreFragment, mOrderFragment, mMineFragment}) {
				if (f != target && f.isAdded()) {
					transaction.hide(f);
				}
			}
			if (target.isAdded()) {
				transaction.show(target);
			} else {
				transaction.add(R.id.sku_main_fl_content, target, TAG);
			}
		} else if (mCurrFragment != target) {
			if (!target.isAdded()) {
				transaction.hide(mCurrFragment)
						.add(R.id.sku_main_fl_content, target, TAG);
			} else {
				transaction.hide(mCurrFragment).show(target);
			}
		}
		transaction.commit();
		mCurrFragment = target;

		underLineAnimation(mCurrFragment);

	}

	private void underLineAnimation(Fragment currFragment) {
		// A fragment matching none of the three leaves go at 0, the store position.
		int go = 0;
		if(currFragment == mStoreFragment)
		{
			go = 0;
		}else if(currFragment == mOrderFragment)
		{
			go = 1;
		}else  if(currFragment == mMineFragment)
		{
			go = 2;
		}
		//移动动画
		animation = new TranslateAnimation(mUnderLineFromX, mUnderLineWidth * go, 0, 0);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setFillAfter(true);
		animation.setDuration(150);
		mBottomLine.startAnimation(animation);

		// Saved as the start point for the next switch.
		mUnderLineFromX =  mUnderLineWidth * go ;

	}

}
