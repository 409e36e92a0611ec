/*
 * Shows the user's virtual coin exchange records as a paged list with pull-to-refresh and
 * load-more. initRecyclerView puts an adapter over records and routes both gestures to
 * loadRecords: refresh passes true to restart at page 1, and load-more continues from pageIndex,
 * which each successful response advances. Responses replace or extend records, end load-more when
 * a page is short, and switch between the list and the empty view. Failures end the loading state
 * and register a network-error listener that retries through loadRecords(false).
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.ExchangeListAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.VirtualCoinExchangeRecordListBean;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Describe;货币兑换记录列表
 */

public class ExchangeListActivity extends BaseNewActivity {


    /**
     * Holds this activity as the context for the adapter, the divider and the request, and as the
     * target of finish on back.
     */
    private Activity activity;
    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;
    private ExchangeListAdapter adapter;
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * Shared with the adapter; it is cleared on refresh and extended on every successful response.
     */
    private List<VirtualCoinExchangeRecordListBean.VirtualCoinExchangeRecordBean> records = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * Also the end-of-data threshold: a page with fewer than 20 records stops load-more.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list);
        activity = this;
        initTitleBar();
        initViews();
    }


    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("兑换列表");
        DrawableCompat.setTint(getResources().getDrawable(R.drawable.icon_nav_search), getResources().getColor(R.color.black));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                activity.finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }


    private void initViews() {
        recyclerView = (LRecyclerView) this.findViewById(R.id.rv_exchange_list);
        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        //设置适配器
        adapter = new ExchangeListAdapter(activity, records);
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(activity, 1);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置在刷新过程中图标的图片
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);//顶部刷新字体颜色
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);//底部加载字体颜色
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");//自定义加载中，网络不好的文字显示
        // A pull gesture always restarts from page 1 through loadRecords(true).
        recyclerView.setOnRefreshListener(() -> {
            loadRecords(true);
        });

        recyclerView.setOnLoadMoreListener(() -> {
            loadRecords(false);
        });
        // onCreate starts no request itself, so the first load depends on this call, made after
        // both listeners are registered.
        recyclerView.refresh();
    }

    /**
     * pageIndex goes up only after a successful response, so a failed request leaves it on the
     * page that still has to be fetched.
     */
    private void loadRecords(boolean isRefresh) {
        if (isRefresh)
            pageIndex = 1;
        SkuRetrofitManage.iSOutLog = false;
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        Call<SkuBaseResponse<VirtualCoinExchangeRecordListBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getVirtualCoinExchangeRecord(params);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<VirtualCoinExchangeRecordListBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<VirtualCoinExchangeRecordListBean>> call, Response<SkuBaseResponse<VirtualCoinExchangeRecordListBean>> response) {
                // Any exception while handling the response is printed and the loading state
                // is ended.
                try {
                    // Clearing waits for the response, so old records stay on screen while a
                    // refresh is in flight.
                    if (isRefresh)
                        records.clear();
                    List<VirtualCoinExchangeRecordListBean.VirtualCoinExchangeRecordBean> list = new ArrayList<VirtualCoinExchangeRecordListBean.VirtualCoinExchangeRecordBean>();
                    if (response.body().getResData() != null) {
                        // When resData is null, list stays the empty list made above, so its size
                        // of 0 is below pageSize and load-more stops. A page of 12 records does
                        // the same, because 12 < 20.
                        list = response.body().getResData().getList();
                        records.addAll(list);
                    }
                    recyclerView.refreshComplete(records.size());
                    if (list.size() < pageSize)
                        recyclerView.setNoMore(true);
                    wrapAdapter.notifyDataSetChanged();
                    // Advanced after every handled response, even an empty one, so the next
                    // load-more asks for the page that follows.
                    pageIndex++;
                    if (records.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyText("暂无数据");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    recyclerView.refreshComplete(records.size());
                    wrapAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<VirtualCoinExchangeRecordListBean>> call, Throwable t) {
                // A failed refresh still empties records, while pageIndex stays where it was.
                if (isRefresh)
                    records.clear();
                recyclerView.refreshComplete(records.size());
                wrapAdapter.notifyDataSetChanged();
                // The retry calls loadRecords(false) with pageIndex unchanged, so it requests the
                // same page again.
                recyclerView.setOnNetWorkErrorListener(() -> {
                    loadRecords(false);
                });
            }
        });

    }
}
