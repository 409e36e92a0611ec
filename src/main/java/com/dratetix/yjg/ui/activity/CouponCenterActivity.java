/*
 * Shows coupons grouped by category, loaded in two stages: first the category list, then pages of
 * coupons for the selected category. loadCouponTypes creates one tab TextView and one empty cache
 * bean per category, kept in parallel lists indexed by selectedTypeIndex. Only after that does it
 * call initRecyclerView, which connects refresh and load-more to loadCoupons. Each accepted page
 * goes into couponList, the rows on screen, and is copied into the current category's cache, so
 * switching back to a tab can restore it without a request. Responses that arrive after the user
 * has switched tabs are not applied, and tapping a coupon opens its link in the web view route.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CouponCenterRecyclerAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.CouponCenterBean;
import com.bellavio.library.bean.CouponCenterTypeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.CouponCenterPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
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

@Route(path = "/CouponCenterActivity/")
@NBSInstrumented
public class CouponCenterActivity extends BaseNewActivity {
    private LRecyclerView recyclerView;
    private TextView emptyView;

    private CouponCenterRecyclerAdapter couponAdapter;
    /**
     * Rows currently on screen. It is only changed in place with clear and addAll, and each change
     * is followed by notifyDataSetChanged on the adapter built from it.
     */
    private List<CouponCenterBean.ListBean> couponList = new ArrayList<>();
    /**
     * One-based number of the next page to request. A refresh resets it to 1, and each response
     * that is applied increments it.
     */
    private int pageIndex = 1;
    /**
     * Sent with every request. A page with fewer rows than this is taken as the last page.
     */
    private int pageSize = 20;
    //包装Adapter    可以添加HeaderView 和 FooterView
    LRecyclerViewAdapter wrapperAdapter;

    private LinearLayout typeContainer;
    /**
     * typeList, categoryBeans and typeViews share indexes: entry i of each belongs to the same
     * category.
     */
    private List<CouponCenterTypeBean> typeList = new ArrayList<>();
    /**
     * Index of the highlighted tab. It picks the category ID for requests and the cache entry to
     * fill.
     */
    private int selectedTypeIndex = 0;
    /**
     * Per-category cache of loaded coupons. Each bean is created with an empty list, so getList()
     * is never null for entries built here.
     */
    private List<CouponCenterBean> categoryBeans = new ArrayList<>();
    private List<View> typeViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);

        initTitleBar();

        typeContainer = (LinearLayout) findViewById(R.id.ly_type);
        recyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        emptyView = (TextView) findViewById(R.id.tv_none);

        // The list is configured only after categories arrive, because every coupon request needs
        // a category ID from them.
        loadCouponTypes();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("领券中心");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * 加载优惠券分类
     */
    private void loadCouponTypes() {
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponCenterTypeList(),
                new SkuRetrofitManage.RequestCallback<List<CouponCenterTypeBean>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<List<CouponCenterTypeBean>>> call, Response<SkuBaseResponse<List<CouponCenterTypeBean>>> response) {
                        try {
                            // An absent or empty category list hides both the tabs and the list
                            // and shows the empty view. The catch below does the same for any
                            // exception, such as a null body.
                            if (response.body().getResData() != null && response.body().getResData().size() > 0) {
                                typeList = response.body().getResData();
                                // The first category starts selected, which matches the initial
                                // selectedTypeIndex of 0 and the red text given to tab 0 below.
                                typeList.get(0).setClick(true);

                                // Caches are built before any tab exists, so a tab click always
                                // finds a categoryBeans entry at its index.
                                for (int i = 0; i < typeList.size(); i++) {
                                    CouponCenterBean bean = new CouponCenterBean();
                                    bean.setCategoryUniqueID(typeList.get(i).getCategoryUID());
                                    bean.setList(new ArrayList<CouponCenterBean.ListBean>());
                                    categoryBeans.add(bean);
                                }
                                for (int i = 0; i < typeList.size(); i++) {
                                    final TextView textView = (TextView) LayoutInflater.from(CouponCenterActivity.this).inflate(R.layout.item_coupon_center_type_list, null, false);
                                    textView.setText(typeList.get(i).getName());
                                    if (i == 0)
                                        textView.setTextColor(getResources().getColor(R.color.tv_red_fe3c31));
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //  1设置分类标题文字颜色
                                            ((TextView) typeViews.get(selectedTypeIndex)).setTextColor(getResources().getColor(R.color.black));
                                            textView.setTextColor(getResources().getColor(R.color.tv_red_fe3c31));
                                            //  2 查找索引
                                            for (int j = 0; j < typeViews.size(); j++) {
                                                if (textView == typeViews.get(j)) {
                                                    selectedTypeIndex = j;
                                                }
                                            }
                                            // 3 判断数据源是否有数据
                                            List<CouponCenterBean.ListBean>listBeen = categoryBeans.get(selectedTypeIndex).getList();
                                            // A cached category is restored without a request. For
                                            // example, 40 cached rows give pageIndex 40/20+1 = 3
                                            // and setNoMore(false), since a full last page may be
                                            // followed by more. 45 rows also give pageIndex 3 but
                                            // setNoMore(true).
                                            if(listBeen!=null&&listBeen.size()>0){
                                                pageIndex = listBeen.size() / pageSize + 1;
                                                recyclerView.setNoMore(listBeen.size() % pageSize != 0);
                                                couponList.clear();
                                                couponList.addAll(categoryBeans.get(selectedTypeIndex).getList());
                                                couponAdapter.notifyDataSetChanged();
                                                recyclerView.setVisibility(View.VISIBLE);
                                                emptyView.setVisibility(View.GONE);
                                            }else{
                                                // An empty cache starts a refresh, and its listener
                                                // calls loadCoupons(true) for the newly selected
                                                // category.
                                                recyclerView.refresh();
                                            }
                                        }
                                    });
                                    typeViews.add(textView);
                                    typeContainer.addView(textView);
                                }
                                // Reached only after every tab and cache entry exists, so
                                // loadCoupons can read categoryBeans at the selected index.
                                initRecyclerView();
                            } else {
                                typeContainer.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            typeContainer.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<List<CouponCenterTypeBean>>> call, Throwable t) {
                        typeContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText("网络错误");
                    }
                });
    }

    private void initRecyclerView() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.refresh();
        couponAdapter = new CouponCenterRecyclerAdapter(this, recyclerView, couponList);
        wrapperAdapter = new LRecyclerViewAdapter(couponAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        // The three hints are for the loading, no-more and network-error states of the footer.
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCoupons(false);
            }
        });

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoupons(true);
            }
        });
        recyclerView.refresh();
        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes couponList directly.
                ARouter.getInstance().build("/WebViewActivity/")
                        .withString("title", couponList.get(position).getName())
                        .withString("url", couponList.get(position).getLinkUrl())
                        .navigation();
            }
        });
    }

    /**
     * 加载优惠券列表
     */
    private void loadCoupons(final boolean isRefresh) {
        // The category is read when the request is built. The index is captured so the callback
        // can tell if the tab changed while the request was in flight.
        String categoryId = categoryBeans.get(selectedTypeIndex).getCategoryUniqueID();
        final int requestTypeIndex = selectedTypeIndex;
        if (isRefresh) {
            // A refresh restarts from page 1. Load-more keeps the current pageIndex.
            pageIndex = 1;
        }
        CouponCenterPar par = new CouponCenterPar();
        par.setCategoryUniqueID(categoryId);
        par.setPageIndex(pageIndex);
        par.setPageSize(pageSize);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The request body is par serialized to JSON by Gson.
        RequestBody body = RequestBody.create(JSON, gson.toJson(par));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponCenterList(body), new SkuRetrofitManage.RequestCallback<CouponCenterBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponCenterBean>> call, Response<SkuBaseResponse<CouponCenterBean>> response) {
                try {
                    // The response belongs to a category that is no longer selected. Its rows and
                    // the page index are left untouched, but refreshComplete still closes the
                    // loading indicator.
                    if (requestTypeIndex != selectedTypeIndex) {
                        recyclerView.refreshComplete(couponList.size());
                        // A tab tapped during this refresh could not start its own.
                        if (isRefresh && categoryBeans.get(selectedTypeIndex).getList().isEmpty()) {
                            recyclerView.refresh();
                        }
                        return;
                    }
                    // A refresh replaces the visible rows, while load-more appends to them.
                    if (isRefresh) {
                        couponList.clear();
                    }
                    List<CouponCenterBean.ListBean> tempCoupons = new ArrayList<>();
                    // A null or empty page adds nothing. tempCoupons then stays empty, and its
                    // size 0 below marks the list as complete.
                    if (response.body().getResData().getList() != null && response.body().getResData().getList().size() > 0) {
                        tempCoupons = response.body().getResData().getList();
                        couponList.addAll(tempCoupons);
                    }
                    // 设置当前刷新完成
                    recyclerView.refreshComplete(couponList.size());
                    if (tempCoupons.size() < pageSize) {
                        recyclerView.setNoMore(true);
                    }
                    couponAdapter.notifyDataSetChanged();
                    // After a refresh, this moves pageIndex from 1 to 2, so the next load-more
                    // asks for the second page.
                    pageIndex++;
                    // 更新数据源
                    if (couponList == null || couponList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        // 同步到数据源
                        CouponCenterBean couponCenterBean = categoryBeans.get(selectedTypeIndex);
                        couponCenterBean.getList().clear();
                        for (CouponCenterBean.ListBean couponItem : couponList) {
                            couponCenterBean.getList().add(couponItem);
                        }
                    }
                } catch (Exception e) {
                    // On any error the page index stays as it was.
                    e.printStackTrace();
                    // On an exception the indicator is closed and the adapter redraws whatever
                    // couponList now holds.
                    recyclerView.refreshComplete(couponList.size());
                    couponAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<CouponCenterBean>> call, Throwable t) {
                // A failed refresh empties the visible rows, while a failed load-more keeps the
                // rows already shown.
                if(isRefresh){
                    couponList.clear();
                }
                recyclerView.refreshComplete(couponList.size());
                // Reload from the footer only writes a log line; it sends no new request.
                recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        CommonUtils.d("获取壹键头条列表 网络错误-----");
                    }
                });
                // The network error text is shown only when there are no rows left to display.
                if (couponList == null || couponList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText("网络错误");
                }
            }
        });
    }
}
