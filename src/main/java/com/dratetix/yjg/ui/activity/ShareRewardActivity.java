/*
 * Shows a paged list of reward users for the logged-in user. onCreate binds the views, reads the
 * user id, sets up the title bar and the list, then requests page 1. loadData posts the page
 * index, page size and user id as JSON. A reply for page 1 replaces the adapter's rows and a reply
 * for a later page appends to them. The pageIndex field is shared by three triggers: reaching the
 * end of the list increments it, while pull-to-refresh and the error view's retry reset it to 1.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.ShareRewardAdapter;
import com.dratetix.yjg.listener.OnRefreshListener2;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.AFRecyclerView;
import com.dratetix.yjg.widget.RootLayout;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.QueryEncouragementUserListInfo;
import com.bellavio.library.bean.requestjsonbean.QueryEncouragementUserListPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registered under this path, so ARouter can open the screen by route string.
 */
@Route(path = "/ShareRewardActivity/")
public class ShareRewardActivity extends BaseNewActivity {

    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.title_bar)
    YJGTitleBar titleBar;
    @BindView(R.id.afrecyclerview)
    AFRecyclerView afrecyclerview;
    @BindView(R.id.rootlayout)
    RootLayout rootlayout;
    private ShareRewardAdapter adapter;
    /**
     * Read once in onCreate from the logged-in user bean and sent with every page request.
     */
    private String userUid = null;
    /**
     * One-based page number. onLoadNextPage moves it forward, and refresh and retry set it back to
     * 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_reward);
        ButterKnife.bind(this);

        // Must be read before the first loadData call below, because every request carries this
        // id.
        userUid = LibraryApplication.getInstance().getUserBean().getUid();
        initTitleBar();
        initRecyclerView();
        loadData(pageIndex, pageSize);//初始化第一页数据
    }

    /**
     * The parameter shadows the field. The callback tests this captured value, not the field, to
     * choose between replace and append, so a reply for page 1 always replaces the rows even if
     * the field has moved on since.
     */
    private void loadData(final int pageIndex, int pageSize) {
        QueryEncouragementUserListPar par = new QueryEncouragementUserListPar();
        par.setPageIndex(pageIndex);
        par.setPageSize(pageSize);
        par.setUserUID(userUid);
        // Serializes the parameter object with Gson and sends it as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(par));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .getQueryEncouragementUserList(body), new SkuRetrofitManage.RequestCallback<QueryEncouragementUserListInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<QueryEncouragementUserListInfo>> call,
                                   Response<SkuBaseResponse<QueryEncouragementUserListInfo>> response) {
                // The refresh spinner is stopped on every response, before the data is looked at.
                swip.setRefreshing(false);
                // When getResData is null the root keeps its current state and the adapter is not
                // touched.
                if (response.body().getResData() != null) {
                    rootlayout.showState("contentView");
                    // A null or empty list marks the last page and shows the end footer. For
                    // example, a page with 10 rows turns the loading footer back on for the next
                    // request.
                    if (response.body().getResData().getEncouragementUserList() == null
                            || response.body().getResData().getEncouragementUserList().size() == 0) {
                        afrecyclerview.setIsLastPage(true);
                        adapter.showLastData();//加载到底
                    } else {
                        afrecyclerview.setIsLastPage(false);
                        adapter.showLoading();//设置有加载占位符
                    }
                    // Page 1 means a first load, refresh or retry, so it replaces the rows. Any
                    // later page is appended.
                    if (pageIndex == 1) {//刷新
                        adapter.setUsers(response.body().getResData().getEncouragementUserList());
                    } else {
                        adapter.addUsers(response.body().getResData().getEncouragementUserList());
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<QueryEncouragementUserListInfo>> call, Throwable t) {
                // Any request failure switches the whole root to the error view, where a tap runs
                // the retry listener set in initRecyclerView.
                rootlayout.showState("errorView");
                swip.setRefreshing(false);
            }
        });
    }

    private void initRecyclerView() {
        // Starts in the loading state. The first response with non-null data switches it to
        // content.
        rootlayout.showState("loadingView");
        adapter = new ShareRewardAdapter(this);
        afrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        afrecyclerview.setAdapter(adapter);
        afrecyclerview.setLoadNextPageListener(new AFRecyclerView.LoadNextPageListener() {
            @Override
            public void onTopStateChanged(boolean isTop) {
            }

            @Override
            public void onLoadNextPage() {
                // Moves the shared counter forward before requesting, so after page 1 the next
                // call asks for page 2.
                pageIndex++;
                loadData(pageIndex, pageSize);
            }
        });

        swip.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again at page 1, which makes the reply replace the list
                // rather than append to it.
                pageIndex = 1;
                loadData(pageIndex, pageSize);//刷新，重新加载第一页数据
            }
        });
        // Retry from the error view also starts again at page 1.
        rootlayout.setOnErrorListener(new OnRefreshListener2() {//点击重新加载
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData(pageIndex, pageSize);//刷新，重新加载第一页数据
            }
        });
    }

    private void initTitleBar() {
        // Looks up R.id.title_bar again with findViewById rather than using the bound titleBar
        // field.
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {

            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
                // The right action opens ShareRewardDetailActivity.
                startActivity(new Intent(ShareRewardActivity.this, ShareRewardDetailActivity.class));
            }
        });
    }

}
