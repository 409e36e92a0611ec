/*
 * Shows the user's package list in a pull-to-refresh, load-more recycler view, and switches to an
 * empty layout when nothing is loaded. initView sets up the adapter chain and starts a first
 * refresh. refreshList resets pageIndex to 1 and calls loadPackages with clear set, while
 * load-more calls it without clearing. Each successful page advances pageIndex and is added
 * through appendPackages. The activity registers on EventBus in onCreate and unregisters in
 * onDestroy, and while registered a StringHolder event with value "1" re-runs refreshList on the
 * main thread.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.PackageListAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.PackageListBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class PackageListActivity extends BaseNewActivity {

    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.promotionListRecyclerView)
    LRecyclerView promotionListRecyclerView;
    // 无数据的空页面
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    private PackageListAdapter adapter;
    private LRecyclerViewAdapter recyclerAdapter = null;
    /**
     * 记录已经加载到第几页数据
     */
    private int pageIndex = 1;
    /**
     * 每页加载的数据条数
     */
    private int pageSize = NO_LIMIT;
    /**
     * Passed to PackageListAdapter at construction; the empty-page checks in both callbacks decide
     * visibility from this list's size.
     */
    private List<PackageListBean.ListBean> packages = new ArrayList<>();//套餐数据列表

    /**
     * Public and static, so it outlives this activity and is shared by every instance; it is set
     * false after a response carrying code "1000".
     */
    public static boolean firstLoad = true;
    private static int loadCount = 0;
    /**
     * Static running total of items passed to appendPackages; refreshList does not reset it, so it
     * keeps growing across refreshes and across instances.
     */
    private static int totalLoaded = 0;
    /**
     * Used as pageSize so one request asks for every package. Because it is a static final
     * constant, the pageSize initializer above sees 999999, not zero.
     */
    private static final int NO_LIMIT = 999999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);
        // Must run after setContentView so the bound views exist in the inflated layout; initView
        // relies on title_bar, the recycler view and empty_layout being set.
        ButterKnife.bind(this);

        // Registered before the first load so backRefreshList can receive refresh requests; paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        title_bar.setTitle("套餐列表");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        adapter = new PackageListAdapter(this, packages);
        // The recycler view is given this wrapper, not the list adapter, so later data changes are
        // signalled through recyclerAdapter.notifyDataSetChanged.
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        promotionListRecyclerView.setAdapter(recyclerAdapter);

        promotionListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 下拉刷新样式
        promotionListRecyclerView.setRefreshProgressStyle(23);
        promotionListRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // 加载更多样式
        promotionListRecyclerView.setLoadingMoreProgressStyle(22);
        promotionListRecyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3);
        promotionListRecyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3);
        // The three texts are the footer's loading, no-more and network-error hints, in that
        // order.
        promotionListRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // 下拉刷新
        promotionListRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        // 刚进来的时候就刷新，弹出滚动图标
        promotionListRecyclerView.refresh();

        // 设置加载更多监听器
        promotionListRecyclerView.setLoadMoreEnabled(true);
        // 加载更多
        promotionListRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the current rows and requests the page stored in pageIndex,
                // which the last successful response already advanced.
                loadPackages(false);
            }
        });
    }

    /**
     * 刷新套餐列表
     */
    private void refreshList() {
        // The wrapper is notified before pageIndex is reset; the rows themselves are only cleared
        // later, inside onResponse, because clear is true.
        recyclerAdapter.notifyDataSetChanged();
        pageIndex = 1;
        loadPackages(true);
    }

    /**
     * 加载套餐信息
     */
    private void loadPackages(final boolean clear) {
        Map<String, String> params = new HashMap<>();
        // getLoginInfo() must already hold a logged-in user; its code is sent as userCode with
        // every page request.
        params.put("userCode", GwtKeyApp.getInstance().getLoginInfo().getCode());
        // Numbers are sent as strings; with the defaults, a first refresh sends pageIndex "1" and
        // pageSize "999999".
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");

        Call<SkuBaseResponse<PackageListBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPackageList(params);
        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<PackageListBean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<PackageListBean>> call, Response<SkuBaseResponse<PackageListBean>> response) {
                // Clearing happens before the result code is checked, so a refresh that returns an
                // error code still empties the list and the empty layout is shown below.
                if (clear)
                    adapter.clearPackages();
                // Only code "1000" takes the data path; any other code ends the spinner and shows
                // the server's description in a one-button dialog.
                if ("1000".equals(response.body().getCode())) {

                    List<PackageListBean.ListBean> dataList = response.body().getResData().getList();
                    // A null list leaves pageIndex unchanged and only ends the refresh or load-more.
                    if (dataList != null) {
                        // Example: with pageSize 999999, a page of 12 items gives 12 < 999999, so
                        // the footer switches to its no-more state.
                        if (dataList.size() < pageSize) {
                            // 取完了
                            promotionListRecyclerView.setNoMore(true);
                        }

                        // The next load-more then asks for the following page; an error code or a
                        // failed call leaves pageIndex as is, so the same page is asked for again.
                        pageIndex++;
                        appendPackages(dataList);
                        recyclerAdapter.notifyDataSetChanged();
                        // refreshComplete gets the number of items just added; the null and error
                        // branches pass pageSize instead.
                        promotionListRecyclerView.refreshComplete(dataList.size());
                    } else {
                        promotionListRecyclerView.refreshComplete(pageSize);
                    }
                    firstLoad = false;
                } else {
                    promotionListRecyclerView.refreshComplete(pageSize);
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice),
                            response.body().getDescription(), "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
                // 显示空的页面
                if (packages.size() > 0) {
                    // Visibility follows packages after this response in either result branch:
                    // rows if anything is loaded, otherwise the empty layout.
                    promotionListRecyclerView.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                } else {
                    promotionListRecyclerView.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PackageListBean>> call, Throwable t) {
                // A transport failure ends refresh or load-more without changing pageIndex or
                // clearing rows, so whatever was shown stays visible.
                promotionListRecyclerView.refreshComplete(pageSize);
                // 显示空的页面
                if (packages.size() > 0) {
                    promotionListRecyclerView.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                } else {
                    promotionListRecyclerView.setVisibility(View.GONE);
                    empty_layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The parameter shadows the packages field, so size() here is the new page's count; for
     * example, 12 items add 12 to totalLoaded.
     */
    private void appendPackages(List<PackageListBean.ListBean> packages) {
        int amount = packages.size();
        totalLoaded += amount;
        adapter.addPackages(packages);
    }

    /**
     * 刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backRefreshList(StringHolder isRefresh) {
        // TextUtils.equals treats a null value as different from "1", so only an exact "1"
        // triggers refreshList and any other value is ignored.
        if (TextUtils.equals("1", isRefresh.getValue())) {
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call EventBus no longer delivers refresh events to the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
