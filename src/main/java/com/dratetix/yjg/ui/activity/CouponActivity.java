/*
 * Shows the signed-in user's coupons in a pull-to-refresh, load-more list that is fetched in pages
 * of 30 from the coupon list service. Each refresh empties the adapter and asks for status 1, page
 * 1. requestCoupons appends each returned page through appendCoupons and stores the server's
 * total, and the load-more listener compares that total with loadedCount to decide whether to
 * fetch another page. When the first status-1 page answers "2000", ReloadHandler repeats the
 * request with status 0, and couponType then stays 0 for later pages. The expired-coupon row opens
 * CouponDisabledActivity.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CouponAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.CouponBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.QueryCouponListParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CouponActivity extends BaseNewActivity {
	private RelativeLayout emptyCouponView;
	private LinearLayout expiredCouponEntry;
	private LRecyclerView recyclerView;
	private CouponAdapter adapter;
	private LRecyclerViewAdapter wrapperAdapter = null;
	/**
	 * Size of every page requested, also passed to refreshComplete. For example, with a server
	 * total of 45 the first page adds 30 and the second adds 15; loadedCount then equals
	 * totalCount, so the next load-more only sets the no-more footer.
	 */
	private static final int PAGE_SIZE = 30;
	private int pageIndex;
	/**
	 * Status of the last request sent, set in requestCoupons; load-more reuses it, so paging
	 * continues with whichever status the list has switched to.
	 */
	private int couponType = 1;
	private List<CouponBean.ListBean> coupons;
	private YJGTitleBar titleBar;
	/**
	 * Both counters are static, so their values belong to the class rather than to one screen.
	 * totalCount is overwritten from each response's page info; loadedCount grows in appendCoupons
	 * and is zeroed on refresh.
	 */
	private static int totalCount = 0;
	private static int loadedCount = 0;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		context = this;
		// initViews runs first because the refresh started in setupList leads to requestCoupons,
		// which changes expiredCouponEntry and emptyCouponView.
		initViews();
		setupList();
	}

	private void initViews() {
		recyclerView = (LRecyclerView) findViewById(R.id.lv_coupon);
		emptyCouponView = (RelativeLayout) findViewById(R.id.rl_no_coupon);
		expiredCouponEntry = (LinearLayout) findViewById(R.id.ll_goto_expired_coupon);
		expiredCouponEntry.setOnClickListener(new ExpiredCouponClickListener());
	}

	private void setupList() {
		titleBar = (YJGTitleBar)findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.coupon);
		titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
			@Override
			public void onLeftClick(View backView) {
				onBackPressed();
			}

			@Override
			public void onRightClick(View rightView) {

			}
		});
		adapter = new CouponAdapter(context);
		wrapperAdapter = new LRecyclerViewAdapter(adapter);
		recyclerView.setAdapter(wrapperAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setRefreshProgressStyle(23);
		recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
		recyclerView.setLoadingMoreProgressStyle(22);

		recyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resets paging and empties both adapters before the request, so the first page
				// replaces what was shown. A refresh always asks for status 1, whatever couponType
				// holds.
				loadedCount = 0;
				pageIndex = 1;
				wrapperAdapter.removeFooterView();
				adapter.clear();
				wrapperAdapter.notifyDataSetChanged();
				requestCoupons(1, pageIndex, PAGE_SIZE);
			}
		});
		recyclerView.setLoadMoreEnabled(true);
		recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Another page is requested only while fewer items have been added than the
				// server's total; once they match, the footer switches to its no-more state.
				if(loadedCount < totalCount){
					pageIndex++;
					requestCoupons(couponType, pageIndex, PAGE_SIZE);
				}else{
					recyclerView.setNoMore(true);
				}

			}
		});
		recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
		recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
		recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

		recyclerView.refresh();


	}

	/**
	 * @param type
	 *            1：可用优惠券; 0：不可用优惠券
	 */
	private void requestCoupons(final int type, final int reqPageIndex, int reqPageSize) {
		couponType = type;
		// The user id is read from the GwkeyPref preferences under key uid, with null as the
		// default, and is sent with the status and paging values as a JSON body.
		String userUid = PreferenceUtils.getPrefString(context, "GwkeyPref", "uid", null);
		QueryCouponListParam couponListParam = new QueryCouponListParam();
		couponListParam.setUserUID(userUid);
		couponListParam.setCouponStatus(type);
		couponListParam.setPageIndex(reqPageIndex);
		couponListParam.setPageSize(reqPageSize);
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		String json = CommonUtils.gson.toJson(couponListParam);
		RequestBody body = RequestBody.create(JSON, json);
		SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance()
				.getHttpServiceConnection().getCouponList(body), new SkuRetrofitManage.RequestCallback<CouponBean>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<CouponBean>> call, Response<SkuBaseResponse<CouponBean>> response) {
				// Ends the refresh or load-more indicator before the body is examined, so it stops
				// whichever branch follows; onFailure does the same.
				recyclerView.refreshComplete(PAGE_SIZE);
				if (type == 1) {
					// Status 1 success path: it stores the total when page info is present, shows
					// the expired-coupon entry, hides the empty view and appends the page.
					if (response.body().getCode().equals("1000") && response.body().getResData() != null) {
						CouponBean resData = response.body().getResData();
						if(resData.getPageInfo() != null){
							totalCount = resData.getPageInfo().getTotalCount();
						}
						expiredCouponEntry.setVisibility(View.VISIBLE);
						emptyCouponView.setVisibility(View.GONE);
						coupons = response.body().getResData().getList();
						appendCoupons(coupons);
						adapter.setMode(type);
						refreshAdapter();
					} else if (response.body().getCode().equals("2000") && reqPageIndex == 1) {
						// 没有可用优惠券时，改为加载不可用优惠券
						ReloadHandler loadHandler = new ReloadHandler();
						// The status 0 request is posted as message 0 to a new ReloadHandler
						// rather than called directly. Only page 1 triggers it, so a "2000" on a
						// later page falls through to the toast branch.
						loadHandler.sendEmptyMessage(0);
					} else {
						ToastUtil.show(context, response.body().description, Toast.LENGTH_LONG);
					}
				} else if (type == 0) {
					if (response.body().getCode().equals("1000") && response.body().getResData() != null) {
						// Mirrors the status 1 success path but leaves the expired-coupon entry's
						// visibility unchanged.
						emptyCouponView.setVisibility(View.GONE);
						CouponBean resData = response.body().getResData();
						if(resData.getPageInfo() != null){
							totalCount = resData.getPageInfo().getTotalCount();
						}
						coupons = response.body().getResData().getList();
						appendCoupons(coupons);
						adapter.setMode(type);
						refreshAdapter();
					} else if (response.body().getCode().equals("2000") && reqPageIndex == 1){
						// For status 0, both a first-page "2000" and any other non-success code
						// show the empty view; only the latter also toasts the server description.
						emptyCouponView.setVisibility(View.VISIBLE);
					} else {
						emptyCouponView.setVisibility(View.VISIBLE);
						ToastUtil.show(CouponActivity.this, response.body().description, Toast.LENGTH_LONG);
					}
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<CouponBean>> call, Throwable t) {
				recyclerView.refreshComplete(PAGE_SIZE);
			}

		});
	}

	/**
	 * Keeps loadedCount in step with the items added to the adapter, since onLoadMore compares it
	 * with totalCount.
	 */
	private void appendCoupons(List<CouponBean.ListBean> coupons) {
		adapter.addAll(coupons);
		loadedCount += coupons.size();
	}

	/**
	 * Notifies the wrapping LRecyclerViewAdapter, because the RecyclerView is attached to the
	 * wrapper rather than the inner adapter.
	 */
	private void refreshAdapter(){
		wrapperAdapter.notifyDataSetChanged();
	}

	/**
	 * Handles message 0 by requesting status 0 at the value pageIndex holds when the message is
	 * handled.
	 */
	class ReloadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					requestCoupons(0, pageIndex, PAGE_SIZE);
					break;
			}
		}
	}

	/**
	 * Switches on the clicked view's id, so only the expired-coupon row, the one view it is
	 * attached to, opens CouponDisabledActivity.
	 */
	class ExpiredCouponClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.ll_goto_expired_coupon:
					Intent intent = new Intent(context, CouponDisabledActivity.class);
					startActivity(intent);
					break;
				default:
					break;
			}
		}
	}
}
