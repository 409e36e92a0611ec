/*
 * Shows a reward-detail list set up the same way as the reward list, but fed only with placeholder
 * rows from the adapter. It adds one batch in onCreate and another each time the list asks for its
 * next page. Pull-to-refresh loads nothing. After a three-second delay it switches the root to
 * content and stops the spinner. Only that refresh callback moves the root out of the loading
 * state in this class.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.ShareRewardDetailAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.AFRecyclerView;
import com.dratetix.yjg.widget.RootLayout;
import com.dratetix.yjg.widget.YJGTitleBar;

public class ShareRewardDetailActivity extends BaseNewActivity {

    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.title_bar)
    YJGTitleBar titleBar;
    @BindView(R.id.afrecyclerview)
    AFRecyclerView afrecyclerview;
    @BindView(R.id.rootlayout)
    RootLayout rootlayout;
    /**
     * Created in initViews and used by both loadData and the next-page listener.
     */
    private ShareRewardDetailAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_reward_detail);
        ButterKnife.bind(this);
        initTitleBar();
        // initViews has to run before loadData, because it creates the adapter that loadData
        // calls.
        initViews();
        // warnning 此处默认加载第一页数据，请根据实际情况添加数据
        loadData();
    }

    private void loadData() {
        // warnning 此处默认加载第一页数据，请根据实际情况添加数据
        adapter.addPlaceholder();
    }

    private void initViews() {
        rootlayout.showState("loadingView");
        adapter = new ShareRewardDetailAdapter(this);
        afrecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list starts with the loading footer on and the last-page flag false, so it begins in
        // a not-last-page state.
        adapter.showLoading();//开启下一页占位符
        afrecyclerview.setIsLastPage(false);
        afrecyclerview.setAdapter(adapter);
        afrecyclerview.setLoadNextPageListener(new AFRecyclerView.LoadNextPageListener() {
            @Override
            public void onTopStateChanged(boolean isTop) {
            }

            @Override
            public void onLoadNextPage() {
                //warnning 模拟添加数据，这里需要修改
                adapter.addPlaceholder();
                // Turns the loading footer back on after each placeholder batch.
                adapter.showLoading();//开启下一页占位符
            }
        });
        swip.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A no-argument Handler posts to the looper of the thread that creates it, here the UI
        // thread, so the view calls inside run happen there 3000 ms later.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // 这里可以添加数据刷新的逻辑
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //warnning 这里仅仅为模拟刷新效果
                        rootlayout.showState("contentView");
                        swip.setRefreshing(false);
                    }
                }, 3000);
            }
        });
    }

    private void initTitleBar() {
        // Looks up R.id.title_bar with findViewById rather than using the bound titleBar field.
        // Only the left action does anything, and it goes back.
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {

            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }
}
