/*
 * Shows a paged list of news items fetched from the server and opens a detail screen for a tapped
 * item. initRecyclerView connects the pull-to-refresh and load-more listeners of an LRecyclerView
 * to loadNews. loadNews posts a JSON page request, and its callback updates the shared newsList,
 * pageIndex and the empty-state view. newsList is the list given to NewsRecyclerAdapter, so each
 * change to it is followed by notifyDataSetChanged. A refresh restarts at page 1 and replaces the
 * items, while a load-more appends the next page.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.NewsRecyclerAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.NewsBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.NewsPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class NewsActivity extends BaseNewActivity {

    /**
     * Data for NewsRecyclerAdapter and for item clicks. It is cleared only inside the loadNews
     * callbacks on a refresh, so old items stay on screen until the new page arrives or the
     * request fails.
     */
    private List<NewsBean.ListBean> newsList = new ArrayList<>();
    private NewsRecyclerAdapter newsAdapter;
    /**
     * Wrapper set on the LRecyclerView; the item click listener is registered on it rather than on
     * newsAdapter.
     */
    LRecyclerViewAdapter adapter;
    private LRecyclerView recyclerView;
    private TextView noneTv;
    /**
     * Next page to request, starting at 1. A refresh resets it to 1, and it rises only after a
     * response is handled without exception, so a failed load-more asks for the same page again.
     * Example: a refresh asks for page 1 and leaves 2; the next load-more asks for page 2 and
     * leaves 3.
     */
    private int pageIndex = 1;
    /**
     * Number of items asked for per page, and also the end test: a page that returns fewer than 20
     * items, say 13, sets no-more on the list.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initTitleBar();
        getStatusBar().setColor(R.color.cyan).setDarkFont(false).apply();

        recyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        noneTv = (TextView) findViewById(R.id.tv_none);

        initRecyclerView();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTBackgroundRes(R.color.cyan);
        titleBar.setTitle("壹键头条");
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setTitleEnableClick(false);
        titleBar.setLeftImg(R.drawable.back_white);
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

    private void initRecyclerView() {

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.refresh();
        newsAdapter = new NewsRecyclerAdapter(this, recyclerView, newsList);
        adapter = new LRecyclerViewAdapter(newsAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNews(false);
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews(true);
            }
        });
        // Called again once the refresh listener exists, so this refresh can reach loadNews(true);
        // the refresh at the top of the method runs before any listener is set.
        recyclerView.refresh();

        // 点击跳转到详情页
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String content = newsList.get(position).getContent();

                Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                // position indexes newsList directly; the detail screen reads the extras under
                // these same keys.
                intent.putExtra("content", newsList.get(position).getContent());
                intent.putExtra("title", newsList.get(position).getTitle());
                startActivity(intent);


            }
        });
    }

    /**
     * Requests one page. With refresh true it restarts from page 1 and has the callback clear
     * newsList before adding; with false it appends page pageIndex.
     */
    private void loadNews(final boolean refresh) {
        if (refresh)
            pageIndex = 1;

        NewsPar par = new NewsPar();
        par.setPageIndex(pageIndex);
        par.setPageSize(pageSize);
        // A user with no login info sends an empty user code instead of failing on null.
        par.setUsercode(GwtKeyApp.getInstance().getLoginInfo() != null ? GwtKeyApp.getInstance().getLoginInfo().getCode() : "");

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // gson is always a Gson, so the instrumented toJson branch is the one taken; it serializes
        // par as the JSON request body.
        RequestBody requestBody = RequestBody.create(mediaType,
                !(gson instanceof Gson) ? gson.toJson(par) : NBSGsonInstrumentation.toJson((Gson) gson, par));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getNewsList(requestBody), new SkuRetrofitManage.RequestCallback<NewsBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<NewsBean>> call, Response<SkuBaseResponse<NewsBean>> response) {
                // Any exception here, such as a null body or resData, is printed and the loading
                // indicator is stopped as on failure.
                try {
                    if (refresh) {
                        newsList.clear();
                    }

                    // Starts empty, so a null or empty page counts as size 0 below and triggers
                    // no-more.
                    List<NewsBean.ListBean> list = new ArrayList<>();

                    if (response.body().getResData().getList() != null && response.body().getResData().getList().size() > 0) {
                        list = response.body().getResData().getList();

                        newsList.addAll(list);
                    }

                    recyclerView.refreshComplete(newsList.size());

                    // Applies after every response, so a short first page also ends paging.
                    if (list.size() < pageSize) {
                        recyclerView.setNoMore(true);
                    }

                    newsAdapter.notifyDataSetChanged();
                    // Advances even when the page was empty.
                    pageIndex++;

                    // Empty state: hides the list and shows noneTv with its layout text.
                    if (newsList == null || newsList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noneTv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same cleanup as on success, but pageIndex does not advance; an empty list
                    // shows the network error text.
                    recyclerView.refreshComplete(newsList.size());
                    newsAdapter.notifyDataSetChanged();
                    if (newsList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noneTv.setVisibility(View.VISIBLE);
                        noneTv.setText("网络错误");
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<NewsBean>> call, Throwable t) {
                // Only a refresh discards old items on failure; a failed load-more keeps what is
                // already shown.
                if (refresh) {
                    newsList.clear();
                    newsAdapter.notifyDataSetChanged();
                }
                recyclerView.refreshComplete(newsList.size());

                // The reload callback calls loadNews(false) with pageIndex unchanged, so it
                // retries the page that failed.
                recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        loadNews(false);
                        CommonUtils.d("获取壹键头条列表 网络错误-----");
                    }
                });

                if (newsList == null || newsList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    noneTv.setVisibility(View.VISIBLE);
                    noneTv.setText("网络错误");
                }
            }
        });

    }
}
