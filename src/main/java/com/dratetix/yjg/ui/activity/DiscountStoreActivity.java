/*
 * Shows the stores where one promotion can be used, fetched from a remote service into a
 * pull-to-refresh, load-more list. onCreate reads the promotion ID from the intent, builds the
 * title bar and list, and requests page 1 directly. Refresh resets the counters and page to 1,
 * calls adapter.clearStores() and requests again, while load-more asks for the next page only
 * while mCurrentCounter is below mTotalCounter. Each successful response passes its stores through
 * appendStores, then the list or the empty layout is shown depending on whether stores holds
 * anything. Tapping a row opens ShopUsedInfoActivity with that store's outlet ID and the promotion
 * ID.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.DiscountStoreAdapter;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreListBean;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Describe:使用优惠所用门店列表
 */
public class DiscountStoreActivity extends BaseNewActivity {

    /**
     * The three bound views are assigned by DiscountStoreActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, and are null before that call.
     */
    @BindView(R.id.shopListRecyclerView)
    LRecyclerView shopListRecyclerView;

    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.rl_no_message)
    RelativeLayout mEmptyLayout;

    /**
     * Sent as pageSize on every request and also passed to refreshComplete after each response or
     * failure.
     */
    private static final int MAX_SIZE = 999999;
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * Handed to the adapter's constructor, and read in onResponse to decide between the list and
     * the empty layout.
     */
    private List<StoreListBean> stores = new ArrayList<>();
    /**
     * Both counters belong to this instance, so each new activity starts from 0; mCurrentCounter
     * is reset again in onRefresh.
     */
    private int mTotalCounter = 0;
    private int mCurrentCounter = 0;
    /**
     * Starts at 1, is set back to 1 on refresh, and is incremented in onLoadMore before that page
     * is requested.
     */
    private int pageIndex = 1;
    private DiscountStoreAdapter adapter;
    /**
     * Read once from the intent, then passed to the adapter, to every request and to
     * ShopUsedInfoActivity.
     */
    private String promotionUniqueId;//优惠ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // Must run before initView, which uses title_bar and shopListRecyclerView right away.
        ButterKnife.bind(this);
        promotionUniqueId = getIntent().getStringExtra("promotionUniqueId");
        initView();
        loadStores(pageIndex, promotionUniqueId, MAX_SIZE);
    }

    private void initView() {
        title_bar.setTitle("门店列表");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        shopListRecyclerView.setLayoutManager(layoutManager);
        // initView runs once from onCreate, so this guard builds the adapter and its LRecyclerView
        // wrapper only on the first pass.
        if (null == adapter) {
            adapter = new DiscountStoreAdapter(this, stores, promotionUniqueId);
            wrapAdapter = new LRecyclerViewAdapter(adapter);
            shopListRecyclerView.setAdapter(wrapAdapter);
        }
        initRecyclerView(shopListRecyclerView);
        // position is looked up in stores, the list shared with the adapter that holds every
        // loaded store.
        wrapAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ShopUsedInfoActivity.class);
                // The extra keys are case-sensitive: this one ends in "Id", the promotion key
                // below ends in "ID", and onCreate reads "promotionUniqueId".
                intent.putExtra("salesOutletUniqueId", stores.get(position).getSalesOutletUniqueID());//网点UID
                intent.putExtra("promotionUniqueID", promotionUniqueId);
                startActivity(intent);
            }
        });

    }

    /**
     * 1 设置分割线默认
     * 2 设置刷新、加载更多时圆圈颜色
     * 3 设置默认提示
     * 4 设置刷新监听和加载更多监听
     */
    private void initRecyclerView(LRecyclerView recyclerView) {
        recyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, 0));

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置在刷新过程中图标的图片
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);//顶部刷新字体颜色
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);//底部加载字体颜色
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");//自定义加载中，网络不好的文字显示
        // Called before setListeners below, so the refresh listener is not yet registered at this
        // point.
        recyclerView.refresh();//主动刷新
        recyclerView.setLoadMoreEnabled(true);//开启加载更多
        setListeners(recyclerView);
    }

    /**
     * 设置上拉加载、下拉刷新监听
     *
     * @param lRecyclerView
     */
    private void setListeners(final LRecyclerView lRecyclerView) {
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The toast appears as soon as a refresh starts, before the request has returned.
                ToastUtils.showShortToast("刷新成功");
                // Both reset values restart the paging state, so the next onLoadMore compares
                // against the first page again.
                mCurrentCounter = 0;
                pageIndex = 1;
                wrapAdapter.removeFooterView();
                adapter.clearStores();
                // loadStores is asynchronous; this notify shows the cleared list at once, and
                // onResponse notifies again once stores arrive.
                loadStores(pageIndex, promotionUniqueId, MAX_SIZE);
                wrapAdapter.notifyDataSetChanged();
            }
        });

        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mTotalCounter holds the size of the last page, while mCurrentCounter adds up
                // every page since the last refresh. Example: a first page of 10 stores sets both
                // to 10, so the next load-more goes to setNoMore(true).
                if (mCurrentCounter < mTotalCounter) {
                    ToastUtils.showShortToast("加载成功");
                    pageIndex++;
                    loadStores(pageIndex, promotionUniqueId, MAX_SIZE);
                } else {
                    lRecyclerView.setNoMore(true);
                }
            }
        });
    }

    /**
     * Every value is sent as a string: index 2 with pageSize 999999 becomes "2" and "999999", and
     * userCode comes from UserPrefs.getGwNumber.
     */
    private void loadStores(int index, String promotionUniqueId, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", index + "");
        params.put("pageSize", pageSize + "");
        params.put("userCode", UserPrefs.getGwNumber(this));
        params.put("promotionUniqueId", promotionUniqueId);
        Call<SkuBaseResponse<List<StoreListBean>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUseUseDiscountStoreList(params);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<List<StoreListBean>>() {
            @Override
            public void onFailure(Call<SkuBaseResponse<List<StoreListBean>>> call, Throwable t) {
                // A transport failure only ends the loading indicator; the list, the counters and
                // the empty layout keep their state.
                shopListRecyclerView.refreshComplete(MAX_SIZE);
            }

            @Override
            public void onResponse(Call<SkuBaseResponse<List<StoreListBean>>> call, Response<SkuBaseResponse<List<StoreListBean>>> response) {
                shopListRecyclerView.refreshComplete(MAX_SIZE);
                // Only code "1000" counts as success; any other code shows the server's
                // description in a one-button dialog.
                if ("1000".equals(response.body().getCode())) {
                    List<StoreListBean> resData = response.body().getResData();
                    if (null != resData) {
                        // Set from the size of this page alone, not from a total reported by the
                        // server.
                        mTotalCounter = resData.size();
                        appendStores(resData);
                        wrapAdapter.notifyDataSetChanged();
                    }
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(mContext,
                            mContext.getString(R.string.notice),
                            response.body().description,
                            "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The trace engine calls bracket the dismiss, so the click is
                                    // recorded on entry and exit.
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    TipDialogHelper.dismissDialog();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                }
                //判断显示提示
                if (stores.size() > 0) {
                    shopListRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                } else {
                    shopListRecyclerView.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * The parameter shadows the stores field and holds only the new page. Example: pages of 10 and
     * then 5 bring mCurrentCounter to 15.
     */
    private void appendStores(List<StoreListBean> stores) {
        mCurrentCounter += stores.size();
        adapter.addStores(stores);
    }

}
