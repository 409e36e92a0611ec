/*
 * Shows a paged list of messages for one category, taken from the intent extras. An LRecyclerView
 * wraps the adapter, and both pull-to-refresh and load-more call loadMessages. That method posts
 * category, pageIndex and pageSize as JSON and appends the returned page to items. A refresh
 * resets pageIndex to 1 and clears items when its reply arrives, and every successful reply
 * advances pageIndex, so the counter and the list must stay in step. The first load starts from
 * the refresh() call at the end of setupViews.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MessageCenterInfoAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.MessageCenterInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.MessageCenterInfoPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息列表
 */
public class MessageCenterInfoActivity extends BaseNewActivity {

    /**
     * Category id from the intent, 0 if absent; it is sent with every page request.
     */
    private int category;
    private LRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private MessageCenterInfoAdapter adapter;
    private String categoryName;
    private YJGTitleBar titleBar;
    private LRecyclerViewAdapter wrapperAdapter = null;

    private List<MessageCenterInfo.ListBean> items = new ArrayList<>();

    /**
     * Next page to request, starting at 1. Refresh resets it and each successful reply increments
     * it.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold that detects the last
     * page.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_info);

        category = getIntent().getIntExtra("Category", 0);
        categoryName = getIntent().getStringExtra("CategoryName");

        findViews();
        setupViews();
    }

    private void findViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.lv_message_center_info);
        emptyLayout = (LinearLayout) findViewById(R.id.rc_conversation_list_empty_layout);
    }

    private void setupViews() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(categoryName);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // The adapter gets the shared items list, then is wrapped so that LRecyclerView can add
        // its refresh header and load-more footer.
        adapter = new MessageCenterInfoAdapter(activityContext, items);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);

        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages(true, category);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMessages(false, category);
            }
        });
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Fires the refresh listener, which performs the first load with pageIndex 1.
        recyclerView.refresh();
    }

    private void loadMessages(boolean isRefresh, final int category) {
        if (isRefresh) {
            pageIndex = 1;
        }
        MessageCenterInfoPar par = new MessageCenterInfoPar();
        par.setCategory(category);
        par.setPageIndex(pageIndex);
        par.setPageSize(pageSize);
        String jsonStr = CommonUtils.gson.toJson(par);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        retrofit2.Call<SkuBaseResponse<MessageCenterInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getMessageInfoList(body);

        // Copied into a final local so that the anonymous callback can read it.
        final boolean finalIsRefresh = isRefresh;
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<MessageCenterInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<MessageCenterInfo>> call, Response<SkuBaseResponse<MessageCenterInfo>> response) {
                try {
                    // Items are cleared only when the refresh reply arrives, so the old rows stay
                    // visible while the request is in flight.
                    if (finalIsRefresh) {
                        items.clear();
                    }
                    // Starts empty so that a null payload counts as a short page in the check
                    // below.
                    List<MessageCenterInfo.ListBean> lists = new ArrayList<>();
                    if (response.body().getResData() != null) {
                        lists = response.body().getResData().getList();
                        items.addAll(lists);
                    }

                    recyclerView.refreshComplete(items.size());

                    // A page shorter than pageSize ends paging. With 20 per page, a reply of 7
                    // rows sets no-more, while a reply of 20 rows leaves load-more enabled.
                    if (lists.size() < pageSize) {
                        recyclerView.setNoMore(true);
                    }

                    wrapperAdapter.notifyDataSetChanged();

                    // Advanced after every successful reply, even an empty one. For example, a
                    // refresh requests page 1 and leaves pageIndex at 2 for the next load-more.
                    pageIndex++;
                    if (items.size() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<MessageCenterInfo>> call, Throwable t) {
                // A failed refresh empties the list and shows the empty layout. A failed load-more
                // keeps the rows already shown.
                if (finalIsRefresh) {
                    items.clear();
                    wrapperAdapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                recyclerView.refreshComplete(items.size());

                // Tapping the network-error footer retries as a load-more. Failures never advance
                // pageIndex, so the retry asks for the same page.
                recyclerView.setOnNetWorkErrorListener(() -> loadMessages(false,category));
            }
        });
    }
}
