/*
 * Shows the shops tied to one promotion in a pull-to-refresh list that can load more pages. The
 * promotion id comes from the launching intent. initViews sets up the list and then calls refresh,
 * so every load, the first one included, goes through loadShopUsedInfoList. Its callback hands
 * each returned page to appendShops, which adds the rows and advances loadedCount. onLoadMore
 * compares that count with the server's totalCount to decide whether to request the next page, and
 * the recycler and the empty layout swap visibility depending on whether the last received list
 * has rows.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.ShopListAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.ShopUsedInfoBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShopListActivity extends BaseNewActivity {
    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.shopListRecyclerView)
    LRecyclerView shopListRecyclerView;
    @BindView(R.id.rl_no_message)
    RelativeLayout mEmptyLayout;

    private LRecyclerViewAdapter recyclerViewAdapter = null;
    private ShopListAdapter adapter;
    /**
     * Total row count reported by the server across all pages; static, so one value is shared by
     * every instance of this activity and is not reset when a new one is created.
     */
    private static int totalCount = 0;
    /**
     * Rows appended since the last refresh, also static. Example: after a first page of 3 rows
     * with totalCount 7, loadedCount is 3, so the next load-more asks for page 2.
     */
    private static int loadedCount = 0;
    private String promotionUniqueId;
    /**
     * Given to the adapter at construction, then reassigned to the list from each response; its
     * size decides between the list and the empty layout.
     */
    private List<ShopUsedInfoBean.ListBean> shopList = new ArrayList<>();
    /**
     * Sent as the page size so one page can hold the whole result, and passed again to
     * refreshComplete.
     */
    private static final int MAX_PAGE_SIZE=999999;
    /**
     * 1-based page number sent to the server; reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int pageIndex=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.bind(this);
        // The key is "promotionUniqueId"; if the extra is absent the value is null and is still
        // put into the request parameters.
        promotionUniqueId = getIntent().getStringExtra("promotionUniqueId");
        initViews();
    }
    private void initViews() {
        title_bar.setTitle("套餐详情");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        adapter = new ShopListAdapter(this, shopList);
        // The wrapper sits around ShopListAdapter so the list can show header and footer views
        // around the rows.
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        shopListRecyclerView.setAdapter(recyclerViewAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        shopListRecyclerView.setLayoutManager(manager);
        shopListRecyclerView.setRefreshProgressStyle(23);
        shopListRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        shopListRecyclerView.setLoadingMoreProgressStyle(22);
        shopListRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the paging state and empties the adapter before requesting page
                // 1, so rows from an earlier load are not shown twice.
                loadedCount = 0;
                pageIndex = 1;
                recyclerViewAdapter.removeFooterView();
                adapter.clearItems();
                recyclerViewAdapter.notifyDataSetChanged();
                loadShopUsedInfoList(pageIndex,MAX_PAGE_SIZE,promotionUniqueId);
            }
        });
        shopListRecyclerView.setLoadMoreEnabled(true);
        shopListRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only asks for another page while fewer rows than the server total have been
                // appended; once they are equal (7 of 7, say), the footer switches to its no-more
                // state instead.
                if (loadedCount < totalCount) {
                    pageIndex++;
                    loadShopUsedInfoList(pageIndex,MAX_PAGE_SIZE,promotionUniqueId);
                } else {
                    shopListRecyclerView.setNoMore(true);
                }
            }
        });

        //set HeaderView Progress color
        shopListRecyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        //set footerView Progress color
        shopListRecyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        //set footerView hint texts
        shopListRecyclerView.setFooterViewHint("拼命加载中","已经全部为你呈现了","网络不给力啊，点击再试一次吧");

        // Starts the refresh listener above, which performs the first load; without this call the
        // list stays empty until the user pulls.
        shopListRecyclerView.refresh();

    }

    /**
     * Sends the page request with pageIndex, pageSize and promotionUniqueId as string parameters;
     * the callback updates the shared counters and the views.
     */
    private void loadShopUsedInfoList(int pageIndex, int pageSize, String promotionUniqueId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("pageIndex", pageIndex + "");
        param.put("pageSize", pageSize + "");
        param.put("promotionUniqueId", promotionUniqueId);
        SkuRetrofitManage.sendRequest(
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getShopUserInfoList(param), new SkuRetrofitManage.RequestCallback<ShopUsedInfoBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<ShopUsedInfoBean>> call, Response<SkuBaseResponse<ShopUsedInfoBean>> response) {
                        // Ends the refresh or load-more indicator before the result is checked, so
                        // it stops for both success and error codes.
                        shopListRecyclerView.refreshComplete(MAX_PAGE_SIZE);
                        // "1000" is the success code; any other code shows the response
                        // description in a one-button dialog and leaves the list as it was.
                        if ("1000".equals(response.body().getCode())) {
                            ShopUsedInfoBean shopUsedInfoBean = response.body().getResData();
                            // Without pageInfo nothing is appended and totalCount keeps its
                            // previous value.
                            if (shopUsedInfoBean.getPageInfo() != null) {
                                totalCount = shopUsedInfoBean.getPageInfo().getTotalCount();
                                shopList = shopUsedInfoBean.getList();
                                appendShops(shopList);
                                recyclerViewAdapter.notifyDataSetChanged();
                            }
                            // The check uses shopList, which holds the last page received rather
                            // than all loaded rows; if pageInfo was null it is whatever list the
                            // field held before.
                            if (shopList.size() > 0) {
                                shopListRecyclerView.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                            } else {
                                shopListRecyclerView.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            TipDialogHelper.getInstance().showOneButtonTip(C, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<ShopUsedInfoBean>> call, Throwable t) {
                        // On network failure only the indicator is stopped; loadedCount and the
                        // rows stay as they were.
                        shopListRecyclerView.refreshComplete(MAX_PAGE_SIZE);
                    }
                }
        );
    }

    /**
     * Adds the page to the adapter and advances loadedCount by its size; the caller then notifies
     * the wrapping adapter.
     */
    private void appendShops(List<ShopUsedInfoBean.ListBean> shopList) {
        loadedCount += shopList.size();
        adapter.addItems(shopList);
    }
}
