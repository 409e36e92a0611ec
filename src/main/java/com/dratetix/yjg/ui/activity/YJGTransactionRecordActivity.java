/*
 * Shows the current user's transfer records in a pull-to-refresh, load-more list that is fetched
 * from the server page by page. initData sets up the title bar and the list, and the final
 * refresh() call starts the first load through the refresh listener. loadRecords shares pageIndex
 * and records with both list listeners. A refresh resets to page 1 and replaces the rows, a
 * load-more appends the next page, and a page shorter than pageSize marks the end of the data.
 */
package com.dratetix.yjg.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.YJGTransactionRecordAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.TransactionRecordBean;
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
 * 描述 转赠明细
 */
@Route(path = "/YJGTransactionRecordActivity/")
public class YJGTransactionRecordActivity extends YJGBaseActivity {

    /**
     * 资金明细列表
     */
    private LRecyclerView recordListView;
    private LinearLayoutManager layoutManager;
    private YJGTransactionRecordAdapter recordAdapter;
    private CustomEmptyView emptyView;
    /**
     * Handed to the adapter; it is changed in place and never replaced, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<TransactionRecordBean.ListBean> records = new ArrayList<>();
    /**
     * The next page to request, counted from 1; it advances only after a response has been read
     * without error.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and also used as the end-of-data threshold.
     */
    private int pageSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_account_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initTitleBar();
        initRecordList();
    }

    /**
     * 初始化toolbar
     */
    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("转赠明细");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    /**
     * 初始化资金明细
     */
    private void initRecordList() {
        recordListView = (LRecyclerView) findViewById(R.id.content_view);
        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);
        emptyView.setEmptyText("暂无明细");
        recordListView.setEmptyView(emptyView);
        recordAdapter = new YJGTransactionRecordAdapter(recordListView, records);
        recordListView.setAdapter(new LRecyclerViewAdapter(recordAdapter));
        layoutManager = new LinearLayoutManager(getActivity());
        recordListView.setLayoutManager(layoutManager);
        recordListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recordListView.setRefreshProgressStyle(23);
        recordListView.setArrowImageView(R.drawable.iconfont_downgrey);
        recordListView.setLoadingMoreProgressStyle(22);

        recordListView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recordListView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recordListView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Both listeners go through loadRecords; only a refresh passes true and restarts from page
        // 1.
        recordListView.setOnLoadMoreListener(() -> loadRecords(false));
        recordListView.setOnRefreshListener(() -> loadRecords(true));
        // Fires the refresh listener, which makes the first request.
        recordListView.refresh();
    }


    /**
     * 加载资金明细
     *
     * @param isFirst
     */
    private void loadRecords(final boolean isFirst) {
        if (isFirst) {
            // Only the reset happens here; the page number is advanced in onResponse.
            pageIndex = 1;
        }
        Map<String, String> params = new HashMap<String, String>();
        // userUID is left out of the request when no user bean is present.
        if (LibraryApplication.getInstance().getUserBean() != null) {
            params.put("userUID", LibraryApplication.getInstance().getUserBean().getUid());
        }
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        Call<SkuBaseResponse<TransactionRecordBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getRewardRuleTransferTransactionRecord(params);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<TransactionRecordBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<TransactionRecordBean>> call, Response<SkuBaseResponse<TransactionRecordBean>> response) {
                try {
                    if (isFirst) {
                        // Rows are cleared only once the response arrives, so old rows stay
                        // visible while a refresh is running.
                        records.clear();
                    }
                    List<TransactionRecordBean.ListBean> list = new ArrayList<>();
                    if (response.body().getResData().getList() != null) {
                        list = response.body().getResData().getList();
                        records.addAll(list);
                    }
                    recordListView.refreshComplete(records.size());
                    // With pageSize 20, a page of 7 rows sets no-more while a page of 20 allows
                    // another load; a null list counts as 0 rows and also ends loading.
                    if (list.size() < pageSize) {
                        recordListView.setNoMore(true);
                    }
                    recordAdapter.notifyDataSetChanged();
                    pageIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                    recordListView.refreshComplete(records.size());
                    recordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<TransactionRecordBean>> call, Throwable t) {
                if (isFirst) {
                    records.clear();
                    recordAdapter.notifyDataSetChanged();
                }
                recordListView.refreshComplete(records.size());
                // Tapping the network-error footer retries with loadRecords(false). pageIndex was
                // not advanced, so the failed page is requested again; after a failed refresh it
                // is already 1.
                recordListView.setOnNetWorkErrorListener(() -> loadRecords(false));
            }
        });
    }

}
