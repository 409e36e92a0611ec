/*
 * Shows a paged, pull-to-refresh list of virtual-coin issue records, with an empty view when there
 * are none. initViews looks up the list and empty view, then initRecyclerView wires refresh to
 * loadIssueRecords(true) and load-more to loadIssueRecords(false) before starting the first
 * refresh. loadIssueRecords sends pageIndex and pageSize as a map of strings, appends each
 * returned page to issueList (the list given to IssueListAdapter) and advances pageIndex after a
 * handled reply. After each such reply, the list and the empty view swap visibility based on the
 * total number of records held.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.IssueListAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.VirtualCoinIssueRecordListBean;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class IssueListActivity extends BaseNewActivity {

    /**
     * Holds this activity for use inside the title bar listener and request callbacks.
     */
    private Activity activity;
    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    private IssueListAdapter adapter;
    private List<VirtualCoinIssueRecordListBean.VirtualCoinIssueRecordBean> issueList = new ArrayList<>();
    /**
     * Starts at 1 so the first request asks for page 1; advanced only on the success path.
     */
    private int pageIndex = 1;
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
        YJGTitleBar titleBar = ((YJGTitleBar) findViewById(R.id.title_bar));
        titleBar.setTitle("发放列表");
        Drawable dr = this.getResources().getDrawable(R.drawable.icon_nav_search);
        DrawableCompat.setTint(dr, this.getResources().getColor(R.color.black));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                activity.finish();
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    private void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.rv_exchange_list);
        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);

        // recyclerView and emptyView must be found first, because the refresh started there runs a
        // callback that uses both.
        initRecyclerView();
    }

    private void initRecyclerView() {

        adapter = new IssueListAdapter(activity, issueList);
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setOnRefreshListener(() -> {
            loadIssueRecords(true);
        });
        recyclerView.setOnLoadMoreListener(() -> {
            loadIssueRecords(false);
        });

        // The listeners are already set, so this refresh runs the first loadIssueRecords(true).
        recyclerView.refresh();

    }

    private void loadIssueRecords(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        // This is a static field on SkuRetrofitManage, so the value stays set for the process
        // until something else changes it.
        SkuRetrofitManage.iSOutLog = false;
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        Call resultCall = SkuRetrofitManage.getInstance().getHttpServiceConnection().getVirtualCoinIssueRecord(map);
        SkuRetrofitManage.sendRequest(activity, resultCall, new SkuRetrofitManage.RequestCallback<VirtualCoinIssueRecordListBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<VirtualCoinIssueRecordListBean>> call, Response<SkuBaseResponse<VirtualCoinIssueRecordListBean>> response) {
                try {
                    if (refresh) {
                        issueList.clear();
                    }
                    // Starts empty so that a null resData leaves the size at 0, which is below
                    // pageSize and marks no more pages.
                    List<VirtualCoinIssueRecordListBean.VirtualCoinIssueRecordBean> _issueList = new ArrayList<>();
                    if (response.body().getResData() != null) {
                        _issueList = response.body().getResData().getList();
                        // If getList returns null, addAll throws and the catch block handles it,
                        // leaving pageIndex unchanged.
                        issueList.addAll(_issueList);
                    }

                    recyclerView.refreshComplete(issueList.size());
                    // 本页不足一页时没有更多数据
                    if (_issueList.size() < pageSize) {
                        recyclerView.setNoMore(true);
                    }
                    recyclerViewAdapter.notifyDataSetChanged();
                    pageIndex++;
                    // Tests the total held rather than this page, so a later empty page does not
                    // hide rows already loaded.
                    if (issueList.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyText("暂无数据");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Errors such as a null body are printed, and the header or footer still stops loading.
                    e.printStackTrace();
                    recyclerView.refreshComplete(issueList.size());
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<VirtualCoinIssueRecordListBean>> call, Throwable t) {
                // Only a refresh empties the list on failure; a failed load-more keeps what is
                // shown.
                if (refresh) {
                    issueList.clear();
                }
                recyclerView.refreshComplete(issueList.size());
                recyclerViewAdapter.notifyDataSetChanged();

                // The retry always passes false, so it keeps the current list and requests the
                // same pageIndex; after a failed refresh that is page 1, since the refresh reset
                // it and nothing advanced it.
                recyclerView.setOnNetWorkErrorListener(() -> loadIssueRecords(false));
            }
        });
    }
}
