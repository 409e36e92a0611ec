/*
 * Shows a paged, pull-to-refresh list of nearby shops for coordinates passed in the launching
 * intent. onCreate binds the views, sets up the title bar and reads the coordinates. It then wires
 * the LRecyclerView so that pull-to-refresh calls loadShops(true) and reaching the end calls
 * loadShops(false). loadShops posts a JSON page request, appends the returned shops to shopList
 * (the list given to ShopItemAdapter) and advances pageIndex. On a refresh, the old list and
 * adapter selections are cleared only when the reply arrives, so the old rows stay visible while
 * the request is in flight.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.ShopItemAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.PickedSupermarketPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 为你精选门店
 */

@NBSInstrumented
public class HomePickedShopActivity extends BaseNewActivity {


    @BindView(R.id.title_bar)
    YJGTitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    LRecyclerView mRecyclerView;

    private ShopItemAdapter adapter;
    private LRecyclerViewAdapter recyclerViewAdapter;
    private List<HomeShopBean.ListBean> shopList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on each refresh and incremented only after a response is
     * handled without an exception.
     */
    private int pageIndex;
    /**
     * Sent as the page size and used as the end-of-list threshold: a reply with fewer than 20
     * items marks that there are no more pages.
     */
    private int pageSize = 20;
    private double latitude;
    private double longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_picked_shop);
        // Binding must follow setContentView so the annotated fields resolve against this layout.
        ButterKnife.bind(this);

        initTitleBar();
        // The coordinates have to be read before initRecyclerView triggers the refresh that uses
        // them.
        initStatusBarAndLocation();
        initRecyclerView();
    }

    private void initStatusBarAndLocation() {
        getStatusBar()
                .setColor(R.color.cyan)
                .setDarkFont(false)
                .apply();


        Intent intent = getIntent();
        // Both default to -1 when the extra is absent, and loadShops treats any negative
        // coordinate as missing and sends no request.
        latitude = intent.getDoubleExtra("lat", -1);
        longitude = intent.getDoubleExtra("lon", -1);
    }

    private void initTitleBar() {
        // Looks the title bar up again by id into a local that shadows the bound field of the same
        // name; both point to R.id.title_bar.
        YJGTitleBar mTitleBar = ((YJGTitleBar) findViewById(R.id.title_bar));
        mTitleBar.setTBackgroundRes(R.color.cyan);
        mTitleBar.setTitle("精选门店");
        mTitleBar.setTitleColor(getResources().getColor(R.color.white));
        mTitleBar.setTitleEnableClick(false);
        //设置左侧返回按钮样式
        mTitleBar.setLeftImg(R.drawable.back_white);
        mTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    private void initRecyclerView() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.refresh();
        adapter = new ShopItemAdapter(mRecyclerView, shopList);
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(recyclerViewAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        mRecyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        mRecyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadShops(false);
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShops(true);
            }
        });
        mRecyclerView.refresh();

    }

    /**
     * 加载门店数据
     */
    private void loadShops(final boolean refresh) {

        if (latitude < 0 || longitude < 0) {
            return;
        }

        // A load-more keeps the current pageIndex, which the previous successful reply already
        // advanced.
        if (refresh) pageIndex = 1;
        PickedSupermarketPar par = new PickedSupermarketPar();
        par.setPageIndex(pageIndex);
        par.setPageSize(pageSize);
        // Coordinates are packed longitude first, then latitude.
        par.setCoordinates(new double[]{longitude, latitude});
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The parameter object is serialized with Gson and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(par));

        Call<SkuBaseResponse<HomeShopBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPickeddSupermarketList(body);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<HomeShopBean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<HomeShopBean>> call, Response<SkuBaseResponse<HomeShopBean>> response) {

                try {
                    // setNoMore(false) re-enables load-more after an earlier end-of-list, and
                    // clearing here rather than before the request keeps old rows until new ones
                    // exist.
                    if (refresh) {
                        mRecyclerView.setNoMore(false);
                        shopList.clear();
                        adapter.clearSelections();
                    }
                    List<HomeShopBean.ListBean> mShopList = response.body().getResData().getList();
                    // The end-of-list check uses the page size before filtering, so a page of 20
                    // with one shop removed below still counts as full.
                    if (mShopList.size() < pageSize) {
                        mRecyclerView.setNoMore(true);
                    }
                    //去除“电子认证服务中心”
                    for (int i = 0; i < mShopList.size(); i++) {
                        if (TextUtils.equals("电子认证服务中心", mShopList.get(i).getSalesOutletName())) {
                            mShopList.remove(i);
                            i--;
                        }
                    }
                    shopList.addAll(mShopList);
                    mRecyclerView.refreshComplete(shopList.size());
                    // Called with the number of shops this page appended, after they are added to
                    // shopList.
                    adapter.addUncheckedItems(mShopList.size());
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // Any error, for example a null body or null resData, is printed and ends the
                    // loading state without advancing the page.
                    e.printStackTrace();
                    mRecyclerView.refreshComplete(shopList.size());
                    adapter.notifyDataSetChanged();
                    return;
                }

                // The page advances only when handling the response did not throw.
                pageIndex++;
                CommonUtils.log("3699精选", "+++++++++++++++++++++++++++" + shopList.size());

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<HomeShopBean>> call, Throwable t) {
                // Only a refresh clears the list on failure; a failed load-more keeps the rows
                // already shown.
                if (refresh) {
                    shopList.clear();
                    adapter.clearSelections();
                    adapter.notifyDataSetChanged();
                    mRecyclerView.refreshComplete(shopList.size());
                }

                // Each failure installs a new listener, so tapping the footer error retries with
                // the same refresh flag and the pageIndex left unchanged by the failure.
                mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        loadShops(refresh);
                        CommonUtils.logMessage("获取销售网点列表 网络错误-----824");
                    }
                });

            }

        });
    }


}
