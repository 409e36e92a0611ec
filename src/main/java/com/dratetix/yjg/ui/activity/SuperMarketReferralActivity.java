/*
 * Shows a store ranking for one user and promotion. It reads both ids from the intent, builds the
 * list first and then calls loadReferralReport, which fetches the referral list through
 * SkuRetrofitManage. On success it adds a fixed-title header, hands the stores to
 * SuperMarketListAdapter through appendSuperMarkets, and toggles between the list and the empty
 * layout. Pull-to-refresh removes the header and footer, clears the adapter and sends the same
 * request again. Server errors appear as a long toast, and network failures show the empty layout.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SuperMarketListAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.ToastUtil;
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

public class SuperMarketReferralActivity extends BaseNewActivity {

    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.id_content_list)
    LRecyclerView reportListRecyclerView;
    @BindView(R.id.rl_no_message)
    RelativeLayout mEmptyLayout;
    /**
     * Header and footer wrapper that the LRecyclerView displays. Header changes and notifications
     * from the callbacks go through it.
     */
    private LRecyclerViewAdapter recyclerAdapter = null;
    private SuperMarketListAdapter adapter;
    private static final int pageSize = 20;    //每页条数
    private List<ReportSuperMarketBean.SuperMarketListBean> superMarketList = new ArrayList<>();
    private static int listSize = 0;//我的报单列表返回的条数
    /**
     * Static, so the count is shared by every instance of this activity in the process. A refresh
     * sets it back to 0.
     */
    private static int loadedCount = 0;    //已经加载的条数

    /**
     * Each stays null unless the matching intent extra is non-empty. A null id is still put into
     * the request map.
     */
    private String userUniqueId, promotionUniqueId;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_report_detail_list);
        ButterKnife.bind(this);
        activity = this;
        // An empty extra is treated the same as a missing one.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("userUniqueID"))) {
            userUniqueId = getIntent().getStringExtra("userUniqueID");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("promotionUniqueID"))) {
            promotionUniqueId = getIntent().getStringExtra("promotionUniqueID");
        }
        initTitleBar();
        initRecyclerView();
        loadReferralReport(userUniqueId, promotionUniqueId);

    }

    //初始化View
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        reportListRecyclerView.setLayoutManager(linearLayoutManager);
        // Created only once, so the refresh listener and callbacks keep working on the same
        // adapter and wrapper. Mode 2 is passed here, and the store list screen passes 1.
        if (adapter == null) {
            adapter = new SuperMarketListAdapter(this, superMarketList, 2);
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
        // Load-more is switched on here, unlike the store list screen, but the footer is still
        // removed right after.
        view.setLoadMoreEnabled(true);

        view.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerAdapter.removeFooterView();
        setRefreshListener(view);
    }

    private void setRefreshListener(LRecyclerView view) {
        view.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                ToastUtils.showShortToast("刷新成功");
                loadedCount = 0;
                // Every successful response adds a header, so the old one is removed to keep
                // exactly one after each refresh.
                recyclerAdapter.removeHeaderView();
                recyclerAdapter.removeFooterView();
                // Cleared because appendSuperMarkets appends and does not replace.
                adapter.clearShops();

                loadReferralReport(userUniqueId, promotionUniqueId);

                recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends both ids to the referral endpoint. Both callbacks call refreshComplete first so the
     * pull-down indicator stops.
     */
    private void loadReferralReport(String userUniqueId, String promotionUniqueId) {
        Map<String, String> params = new HashMap<>();
        params.put("userUniqueID", userUniqueId);
        params.put("promotionUniqueID", promotionUniqueId);
        Call<SkuBaseResponse<ReportSuperMarketBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionReportSuperMarketReferralList(params);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<ReportSuperMarketBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ReportSuperMarketBean>> call, Response<SkuBaseResponse<ReportSuperMarketBean>> response) {
                reportListRecyclerView.refreshComplete(pageSize);
                if (response.body().getIsSuccess() == 1) {
                    // Kept local here, unlike the store list screen, which stores the response
                    // data in a field.
                    ReportSuperMarketBean refReport = response.body().getResData();

                    if (refReport != null) {
                        View header = activity.getLayoutInflater().inflate(R.layout.header_report, null);
                        TextView tvHeaderName = (TextView) header.findViewById(R.id.tv_type);
                        // The header shows a fixed title instead of a count taken from the
                        // response.
                        tvHeaderName.setText("门店拉新排名");
                        recyclerAdapter.addHeaderView(header);

                        listSize = refReport.getSuperMarketList().size();
                        // Points the field at the response's list. The visibility check below
                        // reads its size.
                        superMarketList = refReport.getSuperMarketList();
                        appendSuperMarkets(superMarketList);
                        recyclerAdapter.notifyDataSetChanged();
                    }
                    // For example, 5 returned stores show the list, while 0 stores hide it and
                    // show rl_no_message.
                    if (superMarketList.size() > 0) {
                        reportListRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                    } else {
                        reportListRecyclerView.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any isSuccess other than 1 shows the server's description as a long toast,
                    // and the visibility is left unchanged.
                    ToastUtil.show(activity, response.body().description, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ReportSuperMarketBean>> call, Throwable t) {
                // On failure the indicator stops and the empty layout is shown instead of the
                // list.
                reportListRecyclerView.refreshComplete(pageSize);
                reportListRecyclerView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds the batch size before passing the stores to the adapter. For example, a count of 0 plus
     * a batch of 8 stores gives 8.
     */
    private void appendSuperMarkets(List<ReportSuperMarketBean.SuperMarketListBean> allList) {
        loadedCount += (allList.size());
        adapter.addShops(allList);
    }

    private void initTitleBar() {
        // Reassigns the field by the same id that its @BindView field uses.
        title_bar = (YJGTitleBar) findViewById(R.id.title_bar);
        title_bar.setTitle("门店拉新排名");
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
