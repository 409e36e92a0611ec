/*
 * Lists the user's withdrawals page by page in a pull-to-refresh list, and opens
 * SkuWithdrawalDetailActivity with the tapped record's uniqueID. initData sets the refresh
 * listener to loadRecords(true) and the load-more listener to loadRecords(false), then calls
 * refresh(). loadRecords posts a JSON request for page pageIndex of size pageSize and appends the
 * results to records, which the wrapped adapter shares. It then advances pageIndex, so these
 * fields carry the paging state between calls. When no records remain after a load, the empty view
 * is shown.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SkuWithdrawalRecordsAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuWithdrawalInfo;
import com.bellavio.library.bean.requestjsonbean.WithdrawalListReq;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 * 类描述：提现记录界面
 * 文件名：SkuWithdrawalRecordsActivity
 *
 */
@Route(path = "/SkuWithdrawalRecordsActivity/")
public class SkuWithdrawalRecordsActivity extends YJGBaseActivity {

	private LRecyclerView recyclerView;
	private CustomEmptyView emptyView;
	private SkuWithdrawalInfo withdrawalInfo;
	private SkuWithdrawalRecordsAdapter adapter;
	private List<SkuWithdrawalInfo.WithdrawalsRecordInfoBean> records = new ArrayList<>();
	/**
	 * Next page to request, starting at 1; a refresh resets it to 1 and every response with
	 * non-null data increments it.
	 */
	private int pageIndex = 1;
	/**
	 * Also the end-of-list threshold: a page with fewer than this many items turns off further
	 * load-more.
	 */
	private int pageSize = 20;
	private LRecyclerViewAdapter wrapperAdapter = null;

	/**
	 * 功能描述：设置布局
	 *
	 * @return
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_sku_withdrawal_records;
	}

	/**
	 * 功能描述：初始化标题栏
	 */
	private void initTitleBar() {
		YJGTitleBar yjgTitleBar = (YJGTitleBar) findViewById(R.id.title_bar);
		yjgTitleBar.setTitle(R.string.Withdrawals_record);
		yjgTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
			@Override
			public void onLeftClick(View v) {
				onBackPressed();
			}

			@Override
			public void onRightClick(View v) {

			}
		});
	}

	@Override
	protected void initView() {
		recyclerView = findViewById(R.id.recyclerview);
		emptyView = findViewById(R.id.empty_layout);
	}

	@Override
	protected void initData() {
		initTitleBar();
		adapter = new SkuWithdrawalRecordsAdapter(getActivity(), records);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		//adapter设置进来
		wrapperAdapter = new LRecyclerViewAdapter(adapter);
		recyclerView.setAdapter(wrapperAdapter);
		recyclerView.setRefreshProgressStyle(23);
		recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
		recyclerView.setLoadingMoreProgressStyle(22);
		recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
		recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
		recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
		recyclerView.setOnRefreshListener(() -> loadRecords(true));
		recyclerView.setOnLoadMoreListener(()-> loadRecords(false));

		wrapperAdapter.setOnItemClickListener((view, position) -> {
			// The detail screen reads this "uniqueID" extra to fetch its data.
			String uniqueID = records.get(position).getUniqueID();
			Intent intent = new Intent(SkuWithdrawalRecordsActivity.this, SkuWithdrawalDetailActivity.class);
			intent.putExtra("uniqueID", uniqueID);
			startActivity(intent);

		});
		// Starts the first load through the refresh listener set above.
		recyclerView.refresh();
	}

	/**
	 * 功能描述：空数据状态
	 */
	private void showEmptyState() {
		// Posted to the main looper so the views are changed on the UI thread even when the call
		// comes from a network callback.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				emptyView.setEmptyText(getString(R.string.No_cash_withdrawal_records));
				recyclerView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				String currencySymbol = PreferenceUtils.getPrefString(SkuWithdrawalRecordsActivity.this.getActivity(), "GwkeyPref", "currencySymbol", "");
				CommonUtils.logDebug("---------币种" + currencySymbol);
				// Only "HK$" and "¥" pick an empty image; any other symbol keeps the empty view's
				// current image.
				if ("HK$".equals(currencySymbol)) {
					emptyView.setEmptyImage(R.drawable.icon_nopresentrecord_hk);
					CommonUtils.logDebug("---------币种1" + currencySymbol);
				} else if ("¥".equals(currencySymbol)) {
					emptyView.setEmptyImage(R.drawable.no_withdrawal_record);
					CommonUtils.logDebug("---------币种2" + currencySymbol);
				}
			}
		});
	}

	/**
	 * 功能描述：加载记录
	 */
	private void loadRecords(boolean isReferesh) {
		// A refresh restarts from the first page; load-more keeps the current pageIndex.
		if (isReferesh) pageIndex = 1;
		WithdrawalListReq withdrawalListReq=new WithdrawalListReq();
		withdrawalListReq.setUserUID(PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "uid", ""));
		withdrawalListReq.setPageIndex(pageIndex);
		withdrawalListReq.setPageSize(pageSize);
		withdrawalListReq.setWithdrawStatus(0);
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(withdrawalListReq));
		final Call<SkuBaseResponse<SkuWithdrawalInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getWithdrawalList(body);
		SkuRetrofitManage.sendRequest(this,
				call,
				new SkuRetrofitManage.RequestCallback<SkuWithdrawalInfo>(){
					@Override
					public void onResponse(Call<SkuBaseResponse<SkuWithdrawalInfo>> call, Response<SkuBaseResponse<SkuWithdrawalInfo>> response) {
						try {
							// The list is cleared only when the response arrives, so old rows stay
							// visible while a refresh is in flight.
							if (isReferesh) {
								records.clear();
							}
							if (response.body().getResData()!= null) {
								withdrawalInfo = response.body().getResData();
								List<SkuWithdrawalInfo.WithdrawalsRecordInfoBean> withdrawalsRecordInfo = withdrawalInfo.getWithdrawalsRecordInfo();
								if (withdrawalsRecordInfo != null && withdrawalsRecordInfo.size() > 0) {
									records.addAll(withdrawalsRecordInfo);
									recyclerView.setVisibility(View.VISIBLE);
								}
								recyclerView.refreshComplete(records.size());
								// With pageSize 20, a page of 13 items or a null list stops
								// load-more, while a full page of 20 keeps it on.
								if (withdrawalsRecordInfo == null || withdrawalsRecordInfo.size() < pageSize) {
									recyclerView.setNoMore(true);
								}
								wrapperAdapter.notifyDataSetChanged();
								// Advanced even for an empty page, so the next load-more asks for
								// the page after it.
								pageIndex ++ ;

								if (records.size() <= 0){
									showEmptyState();
								}else{
									emptyView.setVisibility(View.GONE);
									recyclerView.setVisibility(View.VISIBLE);
								}
							} else {
								// Null resData ends the indicator without changing pageIndex; on a
								// refresh, the list has already been cleared above.
								recyclerView.refreshComplete(records.size());
								wrapperAdapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							// Exceptions while handling the response, including a missing body,
							// are only printed.
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(Call<SkuBaseResponse<SkuWithdrawalInfo>> call, Throwable t) {
						// A failed refresh empties the list, while a failed load-more keeps the
						// rows already shown.
						if (isReferesh) {
							records.clear();
							wrapperAdapter.notifyDataSetChanged();
						}
						recyclerView.refreshComplete(records.size());
						// Tapping the error footer retries with loadRecords(false), which asks for
						// the same page because pageIndex was not advanced.
						recyclerView.setOnNetWorkErrorListener(() -> loadRecords(false));
					}
				});
	}
}
