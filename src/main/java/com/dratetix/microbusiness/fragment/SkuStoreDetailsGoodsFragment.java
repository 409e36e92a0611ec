/*
 * Shows a store's goods tab. onCreate takes the store data from the listener, and onCreateView
 * picks a layout by app type, parses the delivery amounts and then fills the goods area. When the
 * store has goods, a SkuStoreGoodsSortFragment is added into the sort container; otherwise an
 * empty-state image is shown. The settlement button opens a submit activity chosen by app type,
 * refresh requests go to the sort fragment, and becoming visible again re-sends the listener's
 * data to its own setData.
 */
package com.dratetix.microbusiness.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.fresh.activity.FmStoreSubmitActivity;
import com.dratetix.microbusiness.activity.SkuStoreSubmitActivity;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.util.SkuGoodsInfoManagerUtil;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.LogManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 超市-商家详情-商品
 */
public class SkuStoreDetailsGoodsFragment extends SkuStoreFragmentRoot implements View.OnClickListener {

	/**
	 * Page name used for analytics start and end in onResume and onPause.
	 */
	public static final String TAG = "SkuStoreDetailsGoodsFragment";
	private static final int REFRESH_ITEM = 1;
	private static final int REFRESH_ALL = 2;

	private View mView;
	/**
	 * Captured once in onCreate; the same object is passed to the submit activity.
	 */
	private SkuStoreItem mStoreItem;

	private TextView mSubmit;
	private RelativeLayout mBottomRelativeLayout;
    private TextView mEnough;

    private TextView mCount;
    private TextView mMoney;
	private Double deliveryMin;
	private Double deliveryFee;
	private Double deliveryStartAmount;
	private ImageView mImageView;

    private LinearLayout mMainLinearLayout;

	private String[] goodsStr = new String[2];

    private CallbackGoodsSize mCalllback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void mySwitch(String TAG) {
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here so it is set before onCreateView calls initView.
		mStoreItem = mylistener.getData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// UI视图
		if (TextUtils.equals(mGwtKeyApp.getAppType(), "1")) {
			mView = inflater.inflate(R.layout.fragment_sku_store_details_goods, container,false);
		}else if (TextUtils.equals(mGwtKeyApp.getAppType(), "3")) {
			// Inflated without a parent, so the root's layout parameters from XML are not applied
			// against the container.
			mView = inflater.inflate(R.layout.fragment_fm_store_details_goods, null);
		}

		try {
			findView();
			initView();
			initGoodsView();
		} catch (NullPointerException e) {
			e.printStackTrace();
			LogManager.printAndWriteErrorLog("TAG", "SkuStoreDetailsGoodsFragment onCreateView NullPointerException");
		}
		return mView;
	}

	private void findView() throws NullPointerException {

		mSubmit = (TextView) mView.findViewById(R.id.fragment_sku_order_goods_btn_settlement);
		mEnough = (TextView) mView.findViewById(R.id.fragment_sku_order_goods_btn_enough);
		mBottomRelativeLayout = (RelativeLayout) mView.findViewById(R.id.fragment_sku_order_goods_rl_settlement);

		mCount = (TextView) mView.findViewById(R.id.sku_order_goods_sumbit_tv_num);
		mMoney = (TextView) mView.findViewById(R.id.sku_order_goods_sumbit_tv_money);

		mMainLinearLayout = (LinearLayout) mView.findViewById(R.id.fragment_sku_order_goods_container_ll);

		// 无商品时显示的图片
		mImageView = (ImageView) mView.findViewById(R.id.fragment_sku_order_goods_no_have);
	}

	/**
	 * Empty or null amounts become 0.00; otherwise the text must be numeric, e.g. "5" parses to
	 * 5.0.
	 */
	private void initView() throws NullPointerException {
		mSubmit.setOnClickListener(this);

		if (!TextUtils.isEmpty(mStoreItem.getDeliveryMin())) {
			deliveryMin = Double.parseDouble(mStoreItem.getDeliveryMin());
		} else {
			deliveryMin = 0.00;
		}
		if (!TextUtils.isEmpty(mStoreItem.getDeliveryFee())) {
			deliveryFee = Double.parseDouble(mStoreItem.getDeliveryFee());
		} else {
			deliveryFee = 0.00;
		}
		if (!TextUtils.isEmpty(mStoreItem.getDelivery_start_amount())) {
			deliveryStartAmount = Double.parseDouble(mStoreItem.getDelivery_start_amount());
		} else {
			deliveryStartAmount = 0.00;
		}
	}

	/**
	 * Set only when the store has goods; while it is null, refreshSkuStoreItem does nothing.
	 */
	SkuStoreGoodsSortFragment sortFragment;
	private void initData() {
		try {
			sortFragment = new SkuStoreGoodsSortFragment();
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fragment_sku_order_goods_sort_rl, sortFragment);
			fragmentTransaction.commit();

		} catch (Exception e) {
			LogManager.writeErrorLog(TAG + "-" + "initDataThe Exception is" + e.getMessage());
		}
	}

	/**
	 * A null store or an empty goods list shows the empty image. A null goods list changes no
	 * visibility at all, and only a non-empty list adds the sort fragment.
	 */
	private void initGoodsView() throws NullPointerException {
		if (mStoreItem != null) {
			if (mStoreItem.getGoodsInfos() != null) {
				if (mStoreItem.getGoodsInfos().size() > 0) {
					initData();
					mMainLinearLayout.setVisibility(View.VISIBLE);
				} else {
					mMainLinearLayout.setVisibility(View.GONE);
					mImageView.setVisibility(View.VISIBLE);
				}
			}
		}else {
			mMainLinearLayout.setVisibility(View.GONE);
			mImageView.setVisibility(View.VISIBLE);
		}
	}


	private void refreshData() {
		try {

			SkuStoreGoodsSortFragment fragment = SkuStoreGoodsSortFragment.newInstance(SkuGoodsInfoManagerUtil.getGoodsSelectPosition(mStoreItem), mStoreItem);

			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.fragment_sku_order_goods_sort_rl, fragment);
			fragmentTransaction.commit();

		} catch (Exception e) {
			e.printStackTrace();
			LogManager.printAndWriteErrorLog("TAG", "SkuStoreDetailsGoodsFragment-refreshData-" + e.getMessage());
		}
	}

	/**
	 * 结算按钮
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.fragment_sku_order_goods_btn_settlement:
				try {
					Intent it;
					// App type "3" opens FmStoreSubmitActivity and any other value opens
					// SkuStoreSubmitActivity, both carrying the store as "storeItem".
					if (TextUtils.equals(mGwtKeyApp.getAppType(), "3")) {
						it = new Intent(mActivity, FmStoreSubmitActivity.class);
					}else {
						it = new Intent(mActivity, SkuStoreSubmitActivity.class);
					}
					it.putExtra("storeItem", mStoreItem);
					startActivityForResult(it, 1);
					mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
				} catch (Exception e) {
					LogManager.printAndWriteErrorLog("TAG", "SkuStoreDetailsGoodsFragment-onClick-" + e.getMessage());
				}
				break;
		}
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// On each return to visibility the listener's current data is passed back to setData, so
		// whatever setData does runs again.
		if (!hidden) {
			mylistener.setData(mylistener.getData());
		}
	}


	/**
	 * 刷新视图
	 */
	@Override
	public void refreshSkuStoreItem() {
		// Forwards to the embedded sort fragment, which exists only if the store had goods.
		if (sortFragment != null) {
			sortFragment.refreshSkuStoreItem();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * 回调
	 */
	public interface CallbackGoodsSize{
		void getGoodsNum(int size);
	}
}
