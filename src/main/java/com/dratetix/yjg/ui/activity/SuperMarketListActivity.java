/*
 * Shows the stores for one user and promotion. onCreate reads both ids from the intent, and
 * loadReport sends them through SkuRetrofitManage. The response callback adds a header with the
 * participating store count, passes the returned stores to SuperMarketListAdapter through
 * appendSuperMarkets, and switches between the list and the empty layout. Pull-to-refresh removes
 * the header and footer, clears the adapter and repeats the same request, so each refresh replaces
 * the list instead of extending it. The adapter and its LRecyclerViewAdapter wrapper are built
 * once and shared by the refresh listener and both request callbacks.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SuperMarketListAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.bean.ReportSuperMarketBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SuperMarketListActivity extends BaseNewActivity {

    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.id_content_list)
    LRecyclerView reportListRecyclerView;
    @BindView(R.id.rl_no_message)
    RelativeLayout mEmptyLayout;
    /**
     * Last successful response data. It stays null until a response with isSuccess 1 arrives, and
     * the visibility check in loadReport treats null as an empty result.
     */
    private ReportSuperMarketBean report;

    /**
     * Header and footer wrapper around adapter. The LRecyclerView is given this wrapper, so header
     * changes and change notifications go through it.
     */
    private LRecyclerViewAdapter recyclerAdapter = null;
    private SuperMarketListAdapter adapter;
    private static final int pageSize = 20;    //每页条数
    private List<ReportSuperMarketBean.SuperMarketListBean> superMarketList = new ArrayList<>();
    private static int listSize = 0;//我的报单列表返回的条数
    /**
     * Static, so the count is shared by every instance of this activity in the process. It is
     * reset to 0 on refresh and grows by the size of each batch given to appendSuperMarkets.
     */
    private static int loadedCount = 0;    //已经加载的条数

    /**
     * Each stays null when its intent extra is missing or empty, and is then put into the request
     * map as a null value.
     */
    private String userUniqueId, promotionUniqueId;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_report_detail_list);
        ButterKnife.bind(this);
        // Kept for the anonymous callbacks, which need the Activity to inflate the header, show
        // the dialog and send the request.
        activity = this;
        // An extra is copied only when it is non-empty, so an empty string leaves the field null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("userUniqueID"))) {
            userUniqueId = getIntent().getStringExtra("userUniqueID");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("promotionUniqueID"))) {
            promotionUniqueId = getIntent().getStringExtra("promotionUniqueID");
        }
        initTitleBar();
        loadReport(userUniqueId, promotionUniqueId);
        initRecyclerView();

    }

    //初始化View
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        reportListRecyclerView.setLayoutManager(linearLayoutManager);
        // The null check keeps a repeated call from replacing the adapter and wrapper that the
        // refresh listener and callbacks already hold.
        if (adapter == null) {
            adapter = new SuperMarketListAdapter(this, superMarketList, 1);
            recyclerAdapter = new LRecyclerViewAdapter(adapter);
            reportListRecyclerView.setAdapter(recyclerAdapter);
        }

        configureRefresh(reportListRecyclerView);
    }

    private void configureRefresh(LRecyclerView view) {
        // 刷新下拉的样式
        view.setRefreshProgressStyle(23);
        // 下拉和上拉均使用自定义的样式
        view.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        view.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        view.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        view.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        view.refresh();
        // Load-more is off here, so the whole list comes from one response, and the footer is
        // removed right after.
        view.setLoadMoreEnabled(false);

        view.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerAdapter.removeFooterView();
        setRefreshListener(view);

    }

    private void setRefreshListener(LRecyclerView view) {
        view.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                ToastUtils.showShortToast("刷新成功");

                // Reset so that appendSuperMarkets counts from zero for the new batch.
                loadedCount = 0;
                // loadReport adds a new header on every successful response, so the old one must
                // go first or the headers would stack up on each refresh.
                recyclerAdapter.removeHeaderView();
                recyclerAdapter.removeFooterView();
                // Cleared first because appendSuperMarkets appends to the adapter instead of
                // replacing its contents.
                adapter.clearShops();
                loadReport(userUniqueId, promotionUniqueId);
                recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests the store report for both ids. Both callbacks call refreshComplete first, so the
     * pull-down indicator stops whatever the outcome.
     */
    private void loadReport(String userUniqueId, String promotionUniqueId) {
        Map<String, String> params = new HashMap<>();
        params.put("userUniqueID", userUniqueId);
        params.put("promotionUniqueID", promotionUniqueId);
        Call<SkuBaseResponse<ReportSuperMarketBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionReportSuperMarketList(params);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<ReportSuperMarketBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ReportSuperMarketBean>> call, Response<SkuBaseResponse<ReportSuperMarketBean>> response) {
                reportListRecyclerView.refreshComplete(pageSize);
                // Only isSuccess 1 counts as success. Any other value shows the server's
                // description in a one-button dialog and leaves the views unchanged.
                if (response.body().getIsSuccess() == 1) {
                    report = response.body().getResData();

                    if (report != null) {

                        View header = activity.getLayoutInflater().inflate(R.layout.header_report, null);
                        TextView tvHeaderName = (TextView) header.findViewById(R.id.tv_type);
                        tvHeaderName.setText("实际参与门店数: " + report.getSalesOutletCount());
                        recyclerAdapter.addHeaderView(header);

                        // Stores how many entries this response returned.
                        listSize = report.getSuperMarketList().size();
                        // The field now refers to the response's list, not the one the adapter was
                        // built with. The visibility check below reads this field.
                        superMarketList = report.getSuperMarketList();
                        appendSuperMarkets(superMarketList);
                        recyclerAdapter.notifyDataSetChanged();
                    }
                    // If getResData() was null, the empty layout is shown.
                    if (report != null && superMarketList.size() > 0) {
                        // For example, a report with 3 stores shows the list, while a report with
                        // an empty store list hides it and shows the empty layout, even though a
                        // header was already added.
                        reportListRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                    } else {
                        reportListRecyclerView.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), response.body().description, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's button only closes the dialog.
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ReportSuperMarketBean>> call, Throwable t) {
                // On failure the indicator stops and the empty layout replaces the list, with no
                // message shown.
                reportListRecyclerView.refreshComplete(pageSize);
                reportListRecyclerView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds the batch size before passing the stores on. For example, after a refresh resets the
     * count to 0, a response with 12 stores leaves loadedCount at 12.
     */
    private void appendSuperMarkets(List<ReportSuperMarketBean.SuperMarketListBean> allList) {
        loadedCount += (allList.size());
        adapter.addShops(allList);
    }

    private void initTitleBar() {
        // Looks the title bar up again by the same id that its @BindView field uses, and reassigns
        // the field.
        title_bar = (YJGTitleBar) findViewById(R.id.title_bar);
        title_bar.setTitle("门店列表");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                // The left button acts like the back key. The right button does nothing.
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View view) {

            }
        });

    }
}
