/*
 * Lists the stores that earned service-code profit for one user and promotion, with both ids taken
 * from the intent. onCreate binds views through ButterKnife, sets the title, wires an
 * LRecyclerView around a SuperMarketListAdapter, then calls loadReportList; pull-to-refresh clears
 * the adapter, headers and footers and calls loadReportList again. Each successful response may
 * add a growth-rate header, appends the returned stores to the adapter and switches between the
 * list and the empty layout. pageCount and loadedCount are static, so their values are shared by
 * every instance of this activity.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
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

public class ServiceCodeProfitActivity extends BaseNewActivity {

    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;

    @BindView(R.id.id_content_list)
    LRecyclerView reportListRecyclerView;
    @BindView(R.id.rl_no_message)
    RelativeLayout mEmptyLayout;

    /**
     * pageCount takes the size of the last returned list, and loadedCount keeps the running total
     * appended since the last refresh.
     */
    private static int pageCount = 0;
    private static int loadedCount = 0;
    private static final int PAGE_SIZE = 20;
    private Activity activity;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    private SuperMarketListAdapter adapter;

    private String promotionUniqueId;//汇报活动的id
    private String userUniqueId;
    private ReportSuperMarketBean reportBean;
    /**
     * Starts as the empty list handed to the adapter; each successful response with data replaces
     * this field with the response list, and the empty-state check reads it.
     */
    private List<ReportSuperMarketBean.SuperMarketListBean> superMarketList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail_list);
        ButterKnife.bind(this);
        activity = ServiceCodeProfitActivity.this;

        // Each id stays null when its extra is missing or empty, and loadReportList then puts that
        // null into its parameter map.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("userUniqueID"))) {
            userUniqueId = getIntent().getStringExtra("userUniqueID");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("promotionUniqueID"))) {
            promotionUniqueId = getIntent().getStringExtra("promotionUniqueID");
        }

        initTitleBar();
        initRecyclerView();
        loadReportList(userUniqueId, promotionUniqueId);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        reportListRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built only once; the LRecyclerViewAdapter wraps it so header and footer
        // views can be placed around its items.
        if (adapter == null) {
            adapter = new SuperMarketListAdapter(ServiceCodeProfitActivity.this, superMarketList, 3);
            recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            reportListRecyclerView.setAdapter(recyclerViewAdapter);
        }
        setupRecyclerView(reportListRecyclerView);
    }


    private void setupRecyclerView(LRecyclerView recyclerView) {
        // 设置下拉刷新样式
        recyclerView.setRefreshProgressStyle(23);
        // 设置下拉刷新箭头
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3);
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3);
        //设置底部加载文字提示
        recyclerView.setFooterViewHint("拼命加载中",
                "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");

        recyclerView.refresh();
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1));

        //尾部移除
        recyclerViewAdapter.removeFooterView();
        //监听
        setRefreshListener(recyclerView);
    }

    /**
     * Refresh resets loadedCount and removes headers, footers and all items before reloading, so
     * the growth header added by the next response does not pile up on the old one.
     */
    private void setRefreshListener(final LRecyclerView recyclerView) {
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ToastUtils.showShortToast("刷新成功");
                loadedCount = 0;
                //移除所有的头部
                recyclerViewAdapter.removeHeaderView();
                //移除所有的尾部
                recyclerViewAdapter.removeFooterView();
                // 移除所有加载的Items
                adapter.clearShops();
                loadReportList(userUniqueId, promotionUniqueId);
                recyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 请求后台数据
     *
     * @param userUniqueID      用户id
     * @param promotionUniqueID 活动id
     */
    private void loadReportList(String userUniqueID, String promotionUniqueID) {
        Map<String, String> params = new HashMap<>();
        params.put("userUniqueID", userUniqueID);
        params.put("promotionUniqueID", promotionUniqueID);
        Call<SkuBaseResponse<ReportSuperMarketBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionReportServiceCodeProfitList(params);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<ReportSuperMarketBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ReportSuperMarketBean>> call, Response<SkuBaseResponse<ReportSuperMarketBean>> response) {
                // refreshComplete is called on success and on failure alike, so the
                // pull-to-refresh indicator always stops; PAGE_SIZE, 20, is passed as the page
                // size.
                reportListRecyclerView.refreshComplete(PAGE_SIZE);
                // An isSuccess value other than 1 shows the server's description as a long toast
                // and leaves the list and empty layout as they were.
                if (response.body().getIsSuccess() == 1) {
                    reportBean = response.body().getResData();
                    if (reportBean != null) {
                        //设置收益
                        View headerView = activity.getLayoutInflater().inflate(R.layout.header_report, null);
                        TextView tv_type = (TextView) headerView.findViewById(R.id.tv_type);

                        //设置头部
                        if (!TextUtils.isEmpty(reportBean.getIncrementRate()) && Integer.parseInt(reportBean.getIncrementRate()) > 0) {
                            tv_type.setText(Html.fromHtml("收益增长率: " + "<font color='#fe3c31'>" + reportBean.getIncrementRate() + "%" + "</font>"));
                            Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.red_increase);
                            // setCompoundDrawables draws nothing without bounds, so they are set
                            // from the drawable's minimum size.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_type.setCompoundDrawables(null, null, drawable, null);
                            recyclerViewAdapter.addHeaderView(headerView);
                        }

                        int pageSize = reportBean.getSuperMarketList().size();
                        pageCount = pageSize;
                        // The field is replaced by the response list before appending, so the
                        // empty check below reflects only this response.
                        superMarketList = reportBean.getSuperMarketList();
                        appendItems(superMarketList);
                        recyclerViewAdapter.notifyDataSetChanged();
                    }

                    // Also reached when reportBean is null, in which case the check reads whatever
                    // list the field held before.
                    if (superMarketList.size() > 0) {
                        reportListRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                    } else {
                        reportListRecyclerView.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }


                } else {
                    ToastUtil.show(activity, response.body().description, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ReportSuperMarketBean>> call, Throwable t) {
                // A failed call hides the list and shows the empty layout even when items from an
                // earlier load are still in the adapter.
                reportListRecyclerView.refreshComplete(PAGE_SIZE);
                reportListRecyclerView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 追加Items
     *
     * @param newItems 追加的Items
     */

    private void appendItems(List<ReportSuperMarketBean.SuperMarketListBean> newItems) {
        // Adds the batch size to the running total, e.g. 0 plus a 12-item batch gives 12;
        // onRefresh sets it back to 0.
        loadedCount += newItems.size();
        adapter.addShops(newItems);
    }

    /**
     * title_bar was already bound by ButterKnife in onCreate; this looks up the same
     * R.id.title_bar view again.
     */
    private void initTitleBar() {
        title_bar = (YJGTitleBar) findViewById(R.id.title_bar);
        title_bar.setTitle("服务码收益");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // activity is this instance, assigned in onCreate before initTitleBar runs.
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }
}
