/*
 * Lists the shops where a voucher can be used near the user's location, with pull-to-refresh and
 * page-by-page loading. initData links shops to TakeOutAdapter and the LRecyclerViewAdapter
 * wrapper. It also registers refresh and load-more listeners, both of which call loadShops, and
 * then starts the first refresh. loadShops builds a JSON query from the voucherUID extra, the
 * location and the current page. Its callback appends the results, advances pageIndex and decides
 * whether more pages remain. Tapping a row routes to ShopHomeActivity with that shop's outlet UID.
 */
package com.dratetix.yjg.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.adapter.TakeOutAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.SchemeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.VoucherShopListBeanPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@Route(path = "/VoucherShopActivity/")
public class VoucherShopActivity extends YJGBaseActivity {
    private YJGTitleBar titleBar;
    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;
    private TakeOutAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    private LinearLayoutManager layoutManager;
    private AbsRecyclerViewAdapter.OnItemClickListener2 itemClickListener;
    /**
     * Shared with the adapter and indexed by the click position, so it is changed only in place,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<SalesList.ListBean> shops = new ArrayList<>();
    /**
     * Page counter starting at 1; it is reset on refresh and advanced after each handled response,
     * so it names the next page to request.
     */
    private int pageIndex = 1;
    /**
     * Also the last-page threshold: a reply with fewer items than this turns load-more off.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_shop;
    }

    @Override
    protected void initView() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        recyclerView = (LRecyclerView) findViewById(R.id.content_view);
    }

    @Override
    protected void initData() {
        initTitleBar();
        initEmptyView();
        adapter = new TakeOutAdapter(recyclerView, shops);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.gray);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.gray);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setOnRefreshListener(() -> loadShops(true));
        recyclerView.setOnLoadMoreListener(() -> loadShops(false));
        // Builds a SchemeBean with the tapped shop's outlet UID and source 3, and passes it to the
        // route as the "SchemeBean" extra.
        wrapperAdapter.setOnItemClickListener((view, position) -> {
            SchemeBean schemeBean = new SchemeBean();
            schemeBean.setSalesOutletUID(shops.get(position).getSalesOutletUID());
            schemeBean.setSource(3);
            ARouter.getInstance().build("/ShopHomeActivity/").withSerializable("SchemeBean", schemeBean).navigation();
        });
        // Must come after both listeners are set; refresh() runs the refresh listener, so the
        // first page loads through loadShops(true).
        recyclerView.refresh();
    }

    private void initTitleBar() {
        titleBar.setTitle("可用店铺");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    private void initEmptyView() {
        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyImage(R.mipmap.icon_noneshop);
        emptyView.setEmptyText(getResources().getString(R.string.no_stores_available_area));
    }

    public void loadShops(boolean isRefresh) {
        // Only a refresh resets the page; load-more keeps the value advanced by the previous
        // response.
        if (isRefresh) {
            pageIndex = 1;
        }
        LocationInfo locationInfo = GwtKeyApp.getInstance().getLocationInfo();
        // Without a stored location an empty LocationInfo is used, so the request still goes out
        // instead of failing on a null.
        if (locationInfo == null) {
            locationInfo = new LocationInfo();
        }
        VoucherShopListBeanPar par = new VoucherShopListBeanPar();
        // The voucher filter is set only when the intent carries a non-empty voucherUID.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("voucherUID"))) {
            par.setVoucherUID(getIntent().getStringExtra("voucherUID"));
        }
        par.setCityID(CityQueries.getDistrictCodeByName("" + locationInfo.getCityName()));
        par.setLatitude(locationInfo.getLatitude());
        par.setLongitude(locationInfo.getLongitude());
        par.setPageIndex("" + pageIndex);
        par.setPageSize("" + pageSize);

        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, CommonUtils.GSON.toJson(par));
        SkuRetrofitManage.sendRequest(VoucherShopActivity.this,
                SkuRetrofitManage.getInstance().getHttpServiceConnection()
                        .getSupermarketsByVoucherUID(requestBody),
                new SkuRetrofitManage.RequestCallback<SalesList>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<SalesList>> call,
                                           Response<SkuBaseResponse<SalesList>> response) {
                        try {
                            // Clearing inside the callback, not before the request, keeps the old
                            // rows on screen until the new page arrives.
                            if (isRefresh) {
                                shops.clear();
                            }
                            List<SalesList.ListBean> temp = new ArrayList<>();
                            // A null resData leaves temp as an empty list, so the size check below
                            // still runs and marks the end of the data.
                            if (response.body().getResData() != null) {
                                temp = response.body().getResData()
                                        .getList();
                                shops.addAll(temp);
                            }

                            recyclerView.refreshComplete(shops.size());
                            // With pageSize 20, a full page of 20 keeps load-more on, while a page
                            // of 7 or an empty reply calls setNoMore(true).
                            if (temp.size() < pageSize) {
                                recyclerView.setNoMore(true);
                            }
                            wrapperAdapter.notifyDataSetChanged();
                            // Advanced only after a handled response; the catch path and onFailure
                            // leave it unchanged, so a retry requests the same page.
                            pageIndex++;
                            if (shops.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any exception, a missing body included, skips the page advance and
                            // the visibility switch, but the refresh or load indicator still ends.
                            e.printStackTrace();
                            recyclerView.refreshComplete(shops.size());
                            wrapperAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<SalesList>> call, Throwable t) {
                        // A failed refresh empties the list, so rows from before the pull are not
                        // shown as current.
                        if (isRefresh) {
                            shops.clear();
                            wrapperAdapter.notifyDataSetChanged();
                        }
                        recyclerView.refreshComplete(shops.size());
                        // The retry passes false and so keeps pageIndex; after a failed refresh it
                        // is still 1, which reloads the first page into the cleared list.
                        recyclerView.setOnNetWorkErrorListener(() -> loadShops(false));
                    }
                });
    }


}
