/*
 * Lists the user's coupons of status 0 in a pull-to-refresh, load-more RecyclerView, fetching them
 * 30 at a time with JSON request bodies through SkuRetrofitManage. A refresh resets the page to 1
 * and empties the adapter; load-more asks for the next page while fewer items have been loaded
 * than the server's reported total. Each response appends its items, shows an empty-state layout
 * for an empty first page, or toasts the server's description. The paging counters are static, so
 * every instance of this screen shares them.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

public class CouponDisabledActivity extends BaseNewActivity {

    private Context context;
    private RelativeLayout emptyLayout;
    private TextView emptyText;

    private YJGTitleBar titleBar;
    private LRecyclerView recyclerView;

    private LRecyclerViewAdapter recyclerViewAdapter = null;
    private CouponAdapter couponAdapter;
    private List<CouponBean.ListBean> couponList;
    /**
     * 1-based page index: set to 1 by refresh, advanced by load-more, and stepped back when a
     * later page fails.
     */
    private int currentPage;
    private final static int PAGE_SIZE = 30;
    /**
     * Static, so these values outlive a single instance; refresh resets loadedCount but leaves
     * totalCount as it is until a response with page info replaces it.
     */
    private static int totalCount = 0;
    private static int loadedCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        context = this;
        initViews();
        initToolbarAndList();
    }

    private void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.lv_coupon);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_no_coupon);
        emptyText = (TextView) findViewById(R.id.tv_no_str);
    }

    private void initToolbarAndList() {

        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("优惠卷");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View leftView) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View rightView) {


            }
        });


        couponAdapter = new CouponAdapter(context);
        recyclerViewAdapter = new LRecyclerViewAdapter(couponAdapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Counters and list are cleared before the request, so page 1 starts from an empty
                // adapter and the load-more check counts from zero.
                loadedCount = 0;
                currentPage = 1;
                recyclerViewAdapter.removeFooterView();
                couponAdapter.clear();
                recyclerViewAdapter.notifyDataSetChanged();
                // Status 0 is the only mode this screen requests.
                loadCoupons(0, currentPage, PAGE_SIZE);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages exist while loadedCount is below totalCount; with a total of 65,
                // pages of 30, 30 and 5 bring loadedCount to 30, 60 and 65, after which the footer
                // switches to no-more.
                if (loadedCount < totalCount) {
                    currentPage++;
                    loadCoupons(0, currentPage, PAGE_SIZE);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Nothing else in onCreate calls loadCoupons, so the first page is fetched through the
        // refresh listener above when this refresh runs.
        recyclerView.refresh();
    }

    private void loadCoupons(final int mode, final int pageIndex, int pageSize) {
        // The uid is read from the GwkeyPref preferences, defaults to null when absent, and is
        // sent as it is.
        String uid = PreferenceUtils.getPrefString(context, "GwkeyPref", "uid", null);

        QueryCouponListParam couponListParam = new QueryCouponListParam();
        couponListParam.setUserUID(uid);
        couponListParam.setCouponStatus(mode);
        couponListParam.setPageIndex(pageIndex);
        couponListParam.setPageSize(pageSize);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The parameters are serialized with the shared Gson instance into a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(JSON, CommonUtils.gson.toJson(couponListParam));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponList(requestBody), new SkuRetrofitManage.RequestCallback<CouponBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponBean>> call, Response<SkuBaseResponse<CouponBean>> response) {
                // Called first in both callbacks so the header or footer spinner stops whatever
                // the outcome.
                recyclerView.refreshComplete(PAGE_SIZE);
                // Success on a page after the first, or success with items on page 1, counts as
                // data; an empty or missing list on page 1 falls through to the empty-state
                // branch.
                if (response.body().getCode().equals("1000") && !(pageIndex == 1 && (response.body().getResData().getList() == null || response.body().getResData().getList().isEmpty()))) {
                    emptyLayout.setVisibility(View.GONE);
                    CouponBean couponBean = response.body().getResData();
                    if (couponBean.getPageInfo() != null) {
                        // Only overwritten when page info is present; otherwise the previous total
                        // keeps steering load-more.
                        totalCount = couponBean.getPageInfo().getTotalCount();
                    }
                    couponList = response.body().getResData().getList();
                    appendCoupons(couponList);
                    couponAdapter.setMode(mode);
                    refreshAdapter();
                } else if ((response.body().getCode().equals("1000") || response.body().getCode().equals("2000")) && pageIndex == 1) {
                    emptyText.setText("没有不可用优惠卷！");
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    // Any other case, such as code 2000 on a later page, toasts the server's
                    // description.
                    ToastUtil.show(context, response.body().description, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<CouponBean>> call, Throwable t) {
                recyclerView.refreshComplete(PAGE_SIZE);
                // A failed later page is stepped back so the next load-more asks for it again; the
                // equality check leaves currentPage alone if a refresh has already reset it to 1
                // in the meantime.
                if (pageIndex > 1 && currentPage == pageIndex) {
                    currentPage--;
                }
                ToastUtil.show(context, "网络不给力啊，点击再试一次吧", Toast.LENGTH_LONG);
            }
        });
    }

    private void appendCoupons(List<CouponBean.ListBean> data) {
        couponAdapter.addAll(data);
        // loadedCount counts items, not pages, and it is what load-more compares against
        // totalCount.
        loadedCount += data.size();
    }

    private void refreshAdapter() {
        recyclerViewAdapter.notifyDataSetChanged();
    }
}
