/*
 * Lists shops matching a keyword, page by page, and opens a shop's home page when an item is
 * tapped. The host starts a search through setObjectData, which resets paging and the list, bumps
 * searchId and calls loadData. Scrolling past the end calls loadData again with the same keyword
 * for the next page. Each request carries the keyword, the app's current location when both
 * coordinates are present, pageIndex and PAGE_SIZE. Responses whose captured id no longer equals
 * searchId are ignored, so results of an earlier keyword never mix into the current list.
 */
package com.dratetix.yjg.module.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.PageSwitchGuard;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.SchemeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.ProductSearchPar;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SearchResultFragment extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.CallbackData> {
    /**
     * Sent as the page size and compared with each page's length to detect the last page.
     */
    private static final int PAGE_SIZE = 10;
    private LRecyclerView mRecyclerView;
    AVLoadingIndicatorView load;
    View view;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The adapter receives this list at setup, and each new page is appended to it.
     */
    List<HomeShopBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Views keyed by name; CommonUtils.showView gets this map with "load" when a search starts and
     * with "mRecyclerView" when results or failures arrive.
     */
    private Map<String, View> mapView = new HashMap<>();
    SearchResultFragmentAdapter searchResultFragmentAdapter;
    /**
     * The next page to request. It is reset to 1 for a new keyword and advanced after each
     * response that carries a list.
     */
    private int pageIndex = 1;
    /**
     * Search generation, incremented for each new keyword and captured by every request. Example:
     * keyword A's request captures 1, a search for B raises searchId to 2, so A's late response is
     * discarded.
     */
    private int searchId;
    /**
     * Current keyword, reused by load-more requests.
     */
    String keyname = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_result_fragment_layout, container, false);


        // initViews must come first, because setupRecyclerView uses mRecyclerView.
        initViews();

        setupRecyclerView();

        return view;
    }

    private void setupRecyclerView() {
        searchResultFragmentAdapter = new SearchResultFragmentAdapter(mRecyclerView, listBeans);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchResultFragmentAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        mRecyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        mRecyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh is off, so only load-more triggers further requests.
        mRecyclerView.setPullRefreshEnabled(false);

        //上拉加载
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches the page at pageIndex for the stored keyword.
                loadData(keyname);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new SalesList.ListBean().setSalesOutletUID(listBeans.get(position).getSalesOutletUID());
                // Navigation goes ahead only when PageSwitchGuard.isNewActivity returns true for
                // this activity.
                if (PageSwitchGuard.isNewActivity(mActivity)) {
                    SchemeBean schemeBean = new SchemeBean();
                    schemeBean.setSource(3);
                    schemeBean.setSalesOutletUID(listBeans.get(position).getSalesOutletUID());
                    ARouter.getInstance().build("/ShopHomeActivity/")
                            .withSerializable("SchemeBean", schemeBean)
                            .navigation();
                }
            }
        });
    }


    private void initViews() {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.mRecyclerView);
        load = (AVLoadingIndicatorView) view.findViewById(R.id.load);

        mapView.put("mRecyclerView", mRecyclerView);
        mapView.put("load", load);
        CommonUtils.showView(mapView, "");
    }

    @Override
    public void setObjectData(Object... objs) {
        super.setObjectData(objs);
        // The first argument is the keyword, so objs must hold at least one element.
        keyname = objs[0].toString();
        pageIndex = 1;
        // The list is emptied before the first request so the new keyword's results start from
        // scratch.
        listBeans.clear();
        searchResultFragmentAdapter.clearMoreStates();
        searchId++;
        CommonUtils.showView(mapView, "load");
        loadData(keyname);

    }

    public void loadData(String keyName) {
        ProductSearchPar Search_par = new ProductSearchPar();
        Search_par.setKeywords(keyName);
        // Coordinates are sent only when latitude and longitude are both non-empty; otherwise a
        // toast asks the user to relocate and the search still goes out without them.
        if (GwtKeyApp.getInstance().getLocationInfo() != null) {
            String lat = GwtKeyApp.getInstance().getLocationInfo().getLatitude();
            String lng = GwtKeyApp.getInstance().getLocationInfo().getLongitude();

            if (TextUtils.isEmpty(lat) || lat == null || TextUtils.isEmpty(lng) || lng == null) {
                Toast.makeText(getActivity(), "当前定位失败，请重新定位", Toast.LENGTH_SHORT).show();
            } else {
                Search_par.setLat(GwtKeyApp.getInstance().getLocationInfo().getLatitude());
                Search_par.setLng(GwtKeyApp.getInstance().getLocationInfo().getLongitude());
            }
        }

        // The page number and page size are sent as strings.
        Search_par.setPage("" + pageIndex);
        Search_par.setPageSize(PAGE_SIZE + "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                CommonUtils.gson.toJson(Search_par));
        Call<SkuBaseResponse<HomeShopBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getSearchList(requestBody);
        // Captures the generation so the callbacks can tell whether a newer search has begun.
        final int requestId = searchId;

        SkuRetrofitManage.sendRequest(mActivity, call,
                new SkuRetrofitManage.RequestCallback<HomeShopBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<HomeShopBean>> call, Response<SkuBaseResponse<HomeShopBean>> response) {
                        if (requestId != searchId) {
                            return;
                        }
                        CommonUtils.log("搜索", CommonUtils.gson.toJson(response.body()));
                        HomeShopBean resData = response.body() == null ? null : response.body().getResData();
                        List<HomeShopBean.ListBean> list = resData == null ? null : resData.getList();
                        // A missing body, data or list is handled like a network failure, and
                        // pageIndex stays put.
                        if (list == null) {
                            showLoadFailed();
                            return;
                        }
                        // Any response with a list advances the page, even an empty one.
                        pageIndex++;
                        CommonUtils.log("搜索", list.size() + "***");
                        // A short page ends paging: with PAGE_SIZE 10, a page of 10 keeps
                        // load-more on, while a page of 7 calls setNoMore(true).
                        if (list.size() < PAGE_SIZE) {
                            mRecyclerView.setNoMore(true);
                        }
                        // New items are appended to the shared list, which the adapter is then
                        // given again.
                        listBeans.addAll(list);
                        CommonUtils.showView(mapView, "mRecyclerView");

                        searchResultFragmentAdapter.setShopList(listBeans);
                        // Reports how many items this page added.
                        mRecyclerView.refreshComplete(list == null ? 0 : list.size());
                        mLRecyclerViewAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<HomeShopBean>> call, Throwable t) {
                        if (requestId != searchId) {
                            return;
                        }
                        showLoadFailed();
                    }
                });
    }

    /**
     * pageIndex is not advanced on failure, so the next load-more retries the same page.
     */
    private void showLoadFailed() {
        CommonUtils.showView(mapView, "mRecyclerView");
        mRecyclerView.refreshComplete(PAGE_SIZE);
        // The toast is skipped when the fragment has no activity.
        if (mActivity != null) {
            Toast.makeText(mActivity, "网络不给力啊，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
