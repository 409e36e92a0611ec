/*
 * Shows a store's details screen with up to three child tabs (goods, points and store info) that
 * share one container and are switched by a top radio group. onCreateView sets the title from the
 * shared store data held by mylistener and shows the goods tab first. It then asks the listener to
 * show the pay button, and starts an asynchronous request for the store's points products. When
 * that request returns a non-empty list, the products and a BuyPointsInfo built from them are
 * stored on the shared data, and the hidden points tab is revealed. Refresh requests go to the
 * goods tab, and a settlement click opens a submit activity chosen by app type.
 */
package com.dratetix.microbusiness.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.fresh.activity.FmStoreSubmitActivity;
import com.dratetix.microbusiness.activity.SkuStoreSubmitActivity;
import com.dratetix.microbusiness.data.bean.BuyPointsInfo;
import com.dratetix.microbusiness.data.bean.BuyPointsItem;
import com.dratetix.microbusiness.data.bean.CommissionSaleProductList;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.sku.net.SkuRetrofitManage;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.widget.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 超市-商家详情
 */
public class SkuStoreDetailsFragment extends SkuStoreFragmentRoot implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Also used as the analytics page name, paired between onResume and onPause.
	 */
	public static final String TAG = "SkuStoreDetailsFragment";
	private static final int REFRESH_ITEM = 1;
	private static final int REFRESH_ALL = 2;

	private View mView;

	private RadioGroup mRadioGroup;
	private RadioButton mGoods;
	private RadioButton mDetails;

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

	/**
	 * Child currently on screen; null until the first switchFragment, which hides it before
	 * showing the next one.
	 */
	Fragment currentFragment;
	/**
	 * Tab children are created lazily, the goods one in onCreateView and the others on their first
	 * selection, then reused.
	 */
	SkuStoreDetailsGoodsFragment goodsFragment;
	SkuStoreDetailsStoreInfoFragment storeInfoFragment;
	SkuStoreDetailsPointsFragment pointsFragment;
	private RadioButton mPoints;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {

			default:
				break;
		}
	}

	private String[] goodsStr = new String[2];

    private CallbackGoodsSize mCalllback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void mySwitch(String TAG) {
		butEvent();
	}

    /**
     * Acts only when the inherited isinitsuccess flag is true; otherwise nothing happens and the
     * pay button is left as it was.
     */
    private void butEvent() {
        if (isinitsuccess) {
			mylistener.showPayButton(true);
            mylistener.SubmitFragment();
        }
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		mView = inflater.inflate(R.layout.activity_sku_details, container, false);

		try {
			// findView must run first: it assigns mPoints, which the points-list callback later
			// makes visible.
			findView();

			goodsFragment = new SkuStoreDetailsGoodsFragment();
			switchFragment(goodsFragment, SkuStoreDetailsGoodsFragment.TAG);

            butEvent();

			// Returns at once; the list is handled later in the Retrofit callback.
			getpointCommissionSaleProductList();// 获取积分商品列表

		} catch (NullPointerException e) {
			e.printStackTrace();
			LogManager.printAndWriteErrorLog("TAG", "SkuStoreDetailsFragment onCreateView NullPointerException");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mView;
	}

	/**
	 * Titles the bar with the store name and sends the back icon to the listener's onBackPressed.
	 */
	private void findView() throws NullPointerException {
		((TitleBarView)mView.findViewById(R.id.title_bar)).setTitleText(mylistener.getData().getName());
		((TitleBarView)mView.findViewById(R.id.title_bar)).setIvBackClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mylistener.onBackPressed();
			}
		});
		mRadioGroup = (RadioGroup)mView.findViewById(R.id.sku_store_details_radiogroup);
		mGoods= (RadioButton) mView.findViewById(R.id.sku_store_details_rbtn_goods);
		mPoints= (RadioButton) mView.findViewById(R.id.sku_store_details_rbtn_points);
		mDetails= (RadioButton) mView.findViewById(R.id.sku_store_details_rbtn_details);
		// Routes every tab tap to onCheckedChanged.
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * 获取积分商品列表
	 * @throws Exception
	 */
	private void getpointCommissionSaleProductList() throws Exception {
		// Builds a one-field JSON object by concatenation, e.g. store UID abc gives
		// {"storeUID":"abc"}.
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
				, "{" +
				"\"storeUID\":\""+mylistener.getData().getStoreInfo().getStoreUID()+"\"" +
				"}");

		Call<SkuBaseResponse<List<CommissionSaleProductList>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getpointCommissionSaleProductList(body);
		call.enqueue(new Callback<SkuBaseResponse<List<CommissionSaleProductList>>>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<List<CommissionSaleProductList>>> call, Response<SkuBaseResponse<List<CommissionSaleProductList>>> response) {

				// The response can arrive after the screen is closing; in that case the views are
				// not touched.
				if (mActivity.isFinishing()) {
					return;
				}
				SkuUtils.printf("获取商家积分商品列表",SkuUtils.gson.toJson(response));

				// A 401 with no body is treated as an expired session and triggers a re-login.
				if (!response.isSuccessful() && response.code() == 401 && response.body() == null) {
					GwtKeyApp.getInstance().doReLogin(mActivity);
				}
				else {
					// Other unsuccessful responses are dropped, leaving the points tab hidden.
					if (response == null || !response.isSuccessful()) {
						return;
					}
					List<CommissionSaleProductList> sales = response.body().getResData();

					// A null or empty list also leaves the points tab hidden and the shared data
					// unchanged.
					if (sales == null || sales.size() <=0 ) {
						return;
					}

					mylistener.getData().setIntegralCommodityList(sales);


					// 组装购买积分对象
					BuyPointsInfo buyPointsInfo = new BuyPointsInfo();

					// Each product becomes one item priced and stocked from its first
					// specification, so each product needs at least one; numbers become text, e.g.
					// price 12.5 gives "12.5".
					buyPointsInfo.setPointsItems(new LinkedList<BuyPointsItem>());
					LinkedList<BuyPointsItem> linkedList = buyPointsInfo.getPointsItems();
					for (CommissionSaleProductList commissionSaleProductList:sales) {
						BuyPointsItem buyPointsItem = new BuyPointsItem();
						buyPointsItem.setName(commissionSaleProductList.getPointSaleRules().getTitle());
						buyPointsItem.setAmount(commissionSaleProductList.getSpecifications().get(0).getPrice()+"");// 默认选择第1个
						buyPointsItem.setStock(commissionSaleProductList.getSpecifications().get(0).getQuantityStock()+"");
						buyPointsItem.setProductUID(commissionSaleProductList.getProductUID());
						linkedList.add(buyPointsItem);
					}

					mylistener.getData().setPointsInfo(buyPointsInfo);

					// The divider and the points button are shown together, only once there is at
					// least one product.
					mView.findViewById(R.id.sku_store_details_rbtn_line).setVisibility(View.VISIBLE);
					mPoints.setVisibility(View.VISIBLE);
				}
			}

			// Network failures are ignored; the points tab simply stays hidden.
			@Override
			public void onFailure(Call<SkuBaseResponse<List<CommissionSaleProductList>>> call, Throwable t) {
			}
		});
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
					// SkuStoreSubmitActivity; request code 1 returns through onActivityResult.
					if (TextUtils.equals(mGwtKeyApp.getAppType(), "3")) {
						it = new Intent(mActivity, FmStoreSubmitActivity.class);
					}else {
						it = new Intent(mActivity, SkuStoreSubmitActivity.class);
					}

					it.putExtra("storeItem", mylistener.getData());
					startActivityForResult(it, 1);
					mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
				} catch (Exception e) {
					LogManager.printAndWriteErrorLog("TAG", "SkuStoreDetailsFragment-onClick-" + e.getMessage());
				}
				break;
		}
	}


	/**
	 * 顶部单选按钮
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case creates its child once and hands it to switchFragment with a fixed tag, so
		// repeated taps reuse the same instance.
		switch (checkedId) {
			case R.id.sku_store_details_rbtn_goods:

				if (goodsFragment == null) {
					goodsFragment = new SkuStoreDetailsGoodsFragment();
				}
				switchFragment(goodsFragment, SkuStoreDetailsGoodsFragment.TAG);
				break;

			case R.id.sku_store_details_rbtn_points:

				if (pointsFragment == null) {
					pointsFragment = new SkuStoreDetailsPointsFragment();
				}
				switchFragment(pointsFragment, "SkuStoreDetailsPointsFragment");
				break;
			case R.id.sku_store_details_rbtn_details:

				if (storeInfoFragment == null) {
					storeInfoFragment = new SkuStoreDetailsStoreInfoFragment();
				}
				switchFragment(storeInfoFragment, "SkuStoreDetailsStoreInfoFragment");
				break;
			default:
				break;
		}
	}

	/**
	 * 切换Fragment
	 */
	private void switchFragment(Fragment fragment, String TAG) {
		fragmentTransaction = getFragmentManager().beginTransaction();
		if (currentFragment != null) {
			fragmentTransaction.hide(currentFragment);
		}
		if (!fragment.isAdded()) {
			// Arguments are attached only before the first add, while the fragment is not yet
			// attached to a manager.
			Bundle bundle = new Bundle();
			bundle.putSerializable("storeItem", mylistener.getData());
			fragment.setArguments(bundle);
			fragmentTransaction.add(R.id.sku_store_details_fragment, fragment, TAG);
		} else {
			fragmentTransaction.show(fragment);
		}
		fragmentTransaction.commit();
		currentFragment = fragment;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}


	/**
	 * Reassigned by every switchFragment call; it holds only the latest transaction.
	 */
	FragmentTransaction fragmentTransaction;



	/**
	 * 刷新视图
	 */
	@Override
	public void refreshSkuStoreItem() {
		if (goodsFragment != null) {
			goodsFragment.refreshSkuStoreItem();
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
