/*
 * Lists the stores that apply to the recharge category passed in the rcCategoryUid extra, in a
 * paged pull-to-refresh LRecyclerView. Pull-to-refresh and load-more both go through loadStores,
 * which requests pageIndex with pageSize 20 and appends each page to dataList. On refresh the list
 * is cleared inside the callback, so old rows stay until the response arrives. Tapping a row opens
 * the shop home screen with a SchemeBean holding the store's outlet UID and source 3. The empty
 * view replaces the list whenever dataList ends up empty after a response.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SkuRechargeStoreAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.RechargeStoreBean;
import com.bellavio.library.bean.SchemeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@Route(path = "/SkuRechargeStoreActivity/")
public class SkuRechargeStoreActivity extends BaseNewActivity {
    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;
    private LRecyclerViewAdapter lRecyclerAdapter;

    private SkuRechargeStoreAdapter storeAdapter;
    /**
     * Shared by the adapter and the callbacks; it is changed only in place, so the adapter keeps
     * seeing the same list.
     */
    List<RechargeStoreBean.ListBean> dataList = new ArrayList<>();
    private String rcCategoryUid;
    /**
     * The 1-based page to request next. It is reset to 1 on refresh and advanced by one after each
     * handled response.
     */
    private int pageIndex = 1;
    private int pageSize = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_store);
        rcCategoryUid = getIntent().getStringExtra("rcCategoryUid");
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("适用门店");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                mActivity.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.recyclerview);
        initEmptyView();
        setupRecyclerView();
    }
    private void initEmptyView() {
        emptyView = (CustomEmptyView) findViewById(R.id.empty_layout);
        // Visible from the start, until the first response decides between the empty view and the
        // list.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyImage(R.mipmap.icon_none_ka);
        emptyView.setEmptyText("暂无适用门店");
    }
    private void setupRecyclerView() {
        storeAdapter = new SkuRechargeStoreAdapter(mActivity, dataList);
        lRecyclerAdapter = new LRecyclerViewAdapter(storeAdapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.gray);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.gray);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // Both listeners call the same loader; only the flag differs: true restarts from page 1,
        // false continues from pageIndex.
        recyclerView.setOnRefreshListener(() -> loadStores(true));
        recyclerView.setOnLoadMoreListener(() -> loadStores(false));
        lRecyclerAdapter.setOnItemClickListener((view, position) -> {
            SchemeBean schemeBean = new SchemeBean();
            // The click position is used directly as the index into dataList.
            schemeBean.setSalesOutletUID(dataList.get(position).getSalesOutUid());
            schemeBean.setSource(3);
            ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();
        });

        // Starts the first load through the refresh listener set above; nothing in this class
        // fetches before this call.
        recyclerView.refresh();

    }

    private void loadStores(final boolean toRefresh) {
        if (toRefresh) {
            // Only the page number is reset here; dataList is cleared in the callback, so the old
            // rows remain visible while the request is in flight.
            pageIndex = 1;
        }
        Map<String,String> params = new HashMap<>();
        params.put("rcCategoryUid",rcCategoryUid);
        params.put("pageIndex",pageIndex+"");
        params.put("pageSize",pageSize+"");

        Call<SkuBaseResponse<RechargeStoreBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().queryRCCategorySalesOutList(params);
        SkuRetrofitManage.sendRequest(mActivity, call, new SkuRetrofitManage.RequestCallback<RechargeStoreBean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<RechargeStoreBean>> call, Response<SkuBaseResponse<RechargeStoreBean>> response) {
                // Any exception in the handling, such as a null body, is caught and printed; the
                // indicator is stopped and the list redrawn, visibility stays as it was.
                try {
                    if (toRefresh) {
                        dataList.clear();
                    }

                    // Starts as an empty list, so a null resData counts as a short page of size 0
                    // and turns on setNoMore below.
                    List<RechargeStoreBean.ListBean> list = new ArrayList<>();
                    if (response.body().getResData() != null) {
                        list = response.body().getResData().getList();
                        dataList.addAll(list);
                    }
                    recyclerView.refreshComplete(dataList.size());

                    // A full page of 20 leaves load-more on, and a page of 7 ends it. If the last
                    // page holds exactly 20 rows, one more request is needed, which returns fewer
                    // and then sets no-more.
                    if (list.size() < pageSize) {
                        recyclerView.setNoMore(true);
                    }
                    lRecyclerAdapter.notifyDataSetChanged();

                    // Advances even when the page was empty, so the next load-more asks for the
                    // following page.
                    pageIndex += 1;

                    if (dataList.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    recyclerView.refreshComplete(dataList.size());
                    lRecyclerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<RechargeStoreBean>> call, Throwable t) {
                // A failed refresh clears the list, while pageIndex is left unchanged, so the
                // retry requests the same page again.
                if (toRefresh) {
                    dataList.clear();
                }
                recyclerView.refreshComplete(dataList.size());
                lRecyclerAdapter.notifyDataSetChanged();

                // The retry runs as a load-more with the current pageIndex, even if the failed
                // call was a refresh.
                recyclerView.setOnNetWorkErrorListener(() -> loadStores(false));
            }

        });

    }

}
