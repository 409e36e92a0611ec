package com.dratetix.yjg.ui.moduleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.NearbyBeanPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.dratetix.yjg.adapter.HomeNearbyShopAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 首页附近销售网点列表：按当前定位拉取第一页附近商铺，列表高度由所在页面给出。
 */
public class SalesOutletgetListView extends FrameLayout {

    private static final int PAGE_SIZE = 20;
    private static final double SEARCH_RADIUS = 20;//km，与首页默认筛选一致

    private final RecyclerView recyclerView;
    private final List<HomeShopBean.ListBean> shops = new ArrayList<>();
    private final HomeNearbyShopAdapter adapter;

    public SalesOutletgetListView(Context context) {
        this(context, null);
    }

    public SalesOutletgetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeNearbyShopAdapter(context, shops);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Fixes the list's height, so that it scrolls inside the page's own scroll view. */
    public void setListHeight(int height) {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = height;
        recyclerView.setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadShops();
    }

    /** Loads the first page of shops near the app's location; without a location nothing is asked. */
    public void loadShops() {
        LocationInfo locationInfo = GwtKeyApp.getInstance().getLocationInfo();
        if (locationInfo == null || TextUtils.isEmpty(locationInfo.getLatitude()) || TextUtils.isEmpty(locationInfo.getLongitude())) {
            return;
        }
        NearbyBeanPar par = new NearbyBeanPar();
        par.setPageIndex(1);
        par.setPageSize(PAGE_SIZE);
        par.setCoordinates(CommonUtils.buildCoordinates(Double.parseDouble(locationInfo.getLatitude()),
                Double.parseDouble(locationInfo.getLongitude()), SEARCH_RADIUS));
        par.setSalesOutletType(new int[]{1});
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(par));
        Call<SkuBaseResponse<HomeShopBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getSalesOutletList(requestBody);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<HomeShopBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<HomeShopBean>> call, Response<SkuBaseResponse<HomeShopBean>> response) {
                if (response.body() == null || response.body().getResData() == null || response.body().getResData().getList() == null) {
                    return;
                }
                shops.clear();
                shops.addAll(response.body().getResData().getList());
                adapter.setBeans(shops);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<HomeShopBean>> call, Throwable t) {
                CommonUtils.debug("获取附近销售网点失败");
            }
        });
    }
}
