/*
 * Shows a pull-to-refresh list of promotion groups from the server and falls back to an
 * empty-state layout when the list has nothing in it. onCreate binds the views, and initViews
 * wraps a FullReservePromotionListAdapter in an LRecyclerViewAdapter, wires the refresh and
 * load-more listeners, and then calls refresh() to start the first load. Both listeners go through
 * loadPromotionGroups, which writes the response into promotionGroups. The inner adapter was built
 * on that same list, so a change to the list followed by notifyDataSetChanged on the wrapper
 * updates the screen. A refresh clears the list before adding; a load-more or a network-error
 * retry only appends.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.FullReservePromotionListAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.PromotionGroupListBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：满减活动列表
 */
public class FullReservePromotionListActivity extends BaseNewActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null until setContentView and
     * bind have both run.
     */
    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.promotionListRecyclerView)
    LRecyclerView mLRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;

    /**
     * LRecyclerView takes this wrapper rather than the inner adapter, so notifications go through
     * the wrapper.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    private FullReservePromotionListAdapter adapter;

    /**
     * The inner adapter holds this same list instance, so it must be changed in place
     * (clear/addAll) and never replaced.
     */
    private List<PromotionGroupListBean> promotionGroups = new ArrayList<>();
    private int pageSize = 20;
    /**
     * Compared with the size of each response: a response of 15 items gives 15 < 999999, so the
     * footer is switched to its no-more state after every successful load.
     */
    private static final int noMoreThreshold = 999999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);
        // Must follow setContentView because the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        title_bar.setTitle("满减活动列表");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // The adapter gets the shared list itself, so later clear/addAll calls show up once the
        // wrapper is notified.
        adapter = new FullReservePromotionListAdapter(this, promotionGroups);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mLRecyclerView.setRefreshProgressStyle(23);
        mLRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mLRecyclerView.setLoadingMoreProgressStyle(22);
        mLRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPromotionGroups(true);
            }
        });
        mLRecyclerView.setLoadMoreEnabled(true);
        mLRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPromotionGroups(false);
            }
        });
        mLRecyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        mLRecyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        mLRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the refresh listener, that is loadPromotionGroups(true).
        mLRecyclerView.refresh();
    }

    /**
     * Fetches the whole promotion group list; isRefresh true replaces the current rows, false
     * appends the response after them.
     */
    private void loadPromotionGroups(final boolean isRefresh) {

        SkuRetrofitManage.sendRequest(
                this,
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionGroupList(),
                new SkuRetrofitManage.RequestCallback<List<PromotionGroupListBean>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<List<PromotionGroupListBean>>> call, Response<SkuBaseResponse<List<PromotionGroupListBean>>> response) {
                        // An exception here, such as a null response body, is only printed, and
                        // the list and views keep their previous state.
                        try {
                            if (isRefresh) {
                                // Clearing before adding makes a pull-to-refresh replace the rows
                                // instead of stacking a second copy.
                                promotionGroups.clear();
                            }

                            // Starts empty so that a null resData still gives a size of 0 in the
                            // no-more check below.
                            List<PromotionGroupListBean> promotionGroupList = new ArrayList<>();

                            if (response.body().getResData() != null) {
                                promotionGroupList = response.body().getResData();
                                promotionGroups.addAll(promotionGroupList);
                            }

                            // Ends the header or footer loading state and passes the total row
                            // count, not just the size of this page.
                            mLRecyclerView.refreshComplete(promotionGroups.size());

                            // A null resData gives 0 < 999999, so an empty reply also sets
                            // no-more.
                            if (promotionGroupList.size() < noMoreThreshold) {
                                mLRecyclerView.setNoMore(true);
                            }

                            lRecyclerViewAdapter.notifyDataSetChanged();

                            // Chooses between the list and the empty layout by the total row
                            // count, so an empty load-more keeps the existing rows visible.
                            if (promotionGroups.size() > 0) {
                                empty_layout.setVisibility(View.GONE);
                                mLRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                empty_layout.setVisibility(View.VISIBLE);
                                mLRecyclerView.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<List<PromotionGroupListBean>>> call, Throwable t) {
                        // A failed refresh drops the old rows, so the screen does not keep showing
                        // stale data after a failed reload.
                        if (isRefresh) {
                            promotionGroups.clear();
                            lRecyclerViewAdapter.notifyDataSetChanged();
                        }
                        // Always ends the loading indicator, whether the failed call was a refresh
                        // or a load-more.
                        mLRecyclerView.refreshComplete(promotionGroups.size());
                        // Tapping the footer's network-error hint retries with isRefresh false, so
                        // the retry appends rather than clears.
                        mLRecyclerView.setOnNetWorkErrorListener(() -> loadPromotionGroups(false));
                    }
                }
        );
    }

}
