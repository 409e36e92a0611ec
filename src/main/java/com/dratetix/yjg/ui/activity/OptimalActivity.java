/*
 * Shows a paged, pull-to-refresh list of products fetched as JSON from a remote service, with a
 * header view above the rows and a text view shown instead of the list when it is empty. The view
 * setup in initView and initData ends by triggering a refresh; the refresh listener calls
 * loadData(true) and the load-more listener calls loadData(false). loadData posts the page number,
 * page size and a fixed field list, then its callbacks append the rows to items, which was also
 * handed to the adapter. They advance pageIndex only on success and switch between the list and
 * the empty text.
 */
package com.dratetix.yjg.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.OptimalRecyclerAdapter;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.OptimalBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.OptimalPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class OptimalActivity extends YJGBaseActivity {


    /**
     * Rows from every page loaded so far; cleared only when a refresh response or failure arrives.
     */
    private List<OptimalBean.ListBean> items = new ArrayList<>();
    private LRecyclerView recyclerView;
    private TextView emptyText;
    private LinearLayout containerLayout;
    private OptimalRecyclerAdapter adapter;
    LRecyclerViewAdapter wrapperAdapter;

    /**
     * Reset to 1 on refresh and incremented after each successful response, so a failed load
     * leaves it unchanged and a retry asks for the same page again.
     */
    private int pageIndex = 1;//当前页
    /**
     * A response with fewer rows than this is taken as the last page.
     */
    private int pageSize = 20;//分页大小

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optimal;
    }

    @Override
    protected void initView() {
        initTitleBar();
        recyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        emptyText = (TextView) findViewById(R.id.tv_none);
    }
    @Override
    protected void initData() {
        initRecyclerView();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTBackgroundRes(R.color.white);
        titleBar.setTitle("壹键自营");
        titleBar.setTitleColor(getResources().getColor(R.color.black));
        titleBar.setTitleEnableClick(false);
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
        //Disable the change animation
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter gets the same items list that loadData mutates before calling
        // notifyDataSetChanged.
        adapter = new OptimalRecyclerAdapter(this,recyclerView,items);
        // The wrapper is what allows the header view to be added above the adapter's rows.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing the recycler view as parent with attachToRoot false gives the header proper
        // layout params while leaving it to the wrapper to attach.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_optimal_head, recyclerView, false);
        wrapperAdapter.addHeaderView(view);

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);

        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        //下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        // Starts the first load; no other code in this class calls loadData at startup.
        recyclerView.refresh();
    }

    private void loadData(final boolean refresh) {
        // Old rows stay on screen until the response arrives, since items is cleared in the
        // callback, not here.
        if(refresh) {
            pageIndex = 1;
        }

        OptimalPar par = new OptimalPar();
        par.setProductType("2");
        par.setPageIndex(pageIndex);
        par.setPageSize(pageSize);
        List<String> returnFields = new ArrayList<>();
        returnFields.add("uniqueID");
        returnFields.add("id");
        returnFields.add("name");
        returnFields.add("sellingPoints");
        returnFields.add("productCategoryID");
        returnFields.add("productPictures");
        returnFields.add("storeID");
        returnFields.add("supplyPrice");
        returnFields.add("defaultPrice");
        returnFields.add("specifications");
        returnFields.add("properties");
        returnFields.add("barcode");
        par.setReturnFields(returnFields);

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String strEntity = gson.toJson(par);
        RequestBody body = RequestBody.create(JSON, strEntity);
        // Both callbacks capture refresh, so each response knows whether to replace or append.
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getOptimalList(body), new SkuRetrofitManage.RequestCallback<OptimalBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<OptimalBean>> call, retrofit2.Response<SkuBaseResponse<OptimalBean>> response) {
                try {
                    if (refresh) {
                        items.clear();
                    }
                    // Starts empty so the page-size check below still works when resData or its
                    // list is null: an empty page has size 0, which is below 20, so no more
                    // loading is offered.
                    List<OptimalBean.ListBean> newList= new ArrayList<>();

                    if (response.body().getResData() != null && response.body().getResData().getList() != null && response.body().getResData().getList().size() > 0) {

                        newList = response.body().getResData().getList();

                        items.addAll(newList);
                    }

                    // Receives the total row count after this page has been merged in.
                    recyclerView.refreshComplete(items.size());

                    // For example, 20 rows returned keeps load-more enabled, while 7 rows marks
                    // the end.
                    if (newList.size() < pageSize ) {
                        recyclerView.setNoMore(true);
                    }

                    adapter.notifyDataSetChanged();
                    // Advances even when the page came back empty.
                    pageIndex++;

                    //设置缺省布局
                    if (items!=null && items.size()!=0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    // Any exception in the handling above, such as a null response body, falls
                    // back to the empty text.
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<OptimalBean>> call, Throwable t) {
                // A failed refresh drops the previous rows instead of keeping stale ones.
                if (refresh) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
                recyclerView.refreshComplete(items.size());
                // Tapping the footer's error hint retries with refresh false, which re-requests
                // the current, unchanged pageIndex.
                recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        loadData(false);
                    }
                });

                //设置缺省布局
                if (items==null || items.size()==0) {
                    // Only when nothing is loaded is the list hidden; otherwise the rows already
                    // shown stay visible.
                    recyclerView.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText("网络错误");
                }
            }
        });
    }


}
