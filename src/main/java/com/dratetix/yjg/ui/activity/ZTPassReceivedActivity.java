/*
 * Shows a pull-to-refresh, paged list of pass entries requested with status 3, plus a search box
 * that filters by service code. onCreate sets the activity reference and builds the title bar and
 * views, and initRecyclerView creates the adapter over the shared dataList and starts the first
 * refresh. Every fetch goes through loadData, which records the keyword and sends pageIndex and
 * pageSize. On a response it clears or appends rows, advances pageIndex and switches between the
 * list and the empty view. Refresh and search restart at page 1, while load-more and the error
 * retry continue from pageIndex with the last keyword.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.ZTPassListAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.ZTPassListBean;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ZTPassReceivedActivity extends BaseNewActivity {
    /**
     * Set to this in onCreate before the views are built, because the adapter and the request
     * calls receive it.
     */
    private Activity activity;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;
    private ZTPassListAdapter adapter;
    /**
     * Shared by reference with the adapter, so rows are changed here in place and shown by
     * notifying the wrapping adapter.
     */
    private List<ZTPassListBean.ZTPassBean> dataList = new ArrayList<>();
    /**
     * Next page to request, counted from 1; it advances only after a response is handled without
     * an exception.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as the page size and also used as the no-more threshold: a page shorter
     * than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * The keyword sent with the last request.
     */
    private String currentKeyWord = "";
    private EditText searchEdit;
    private ImageView clearIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ztpass);
        activity = this;
        initTitleBar();
        initViews();
        // Must run after initViews, since the adapter exists only once initRecyclerView has
        // created it.
        adapter.setMaskCodes(false);
    }

    private void initTitleBar() {
        YJGTitleBar mTitleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle("已领取列表");
        mTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                // Back first hides an open keyboard from the focused view, and only a tap with the
                // keyboard closed finishes the activity.
                if (isKeyboardShown()) {
                    View v = activity.getCurrentFocus();
                    if (v != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    activity.finish();
                }
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    private void initViews() {
        recyclerView = (LRecyclerView) this.findViewById(R.id.rv_service_code);
        emptyView = (CustomEmptyView) this.findViewById(R.id.empty_view);
        searchEdit = (EditText) this.findViewById(R.id.edt_search_key);
        clearIcon = (ImageView) this.findViewById(R.id.iv_clear);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索按键action
                    // A search restarts paging at page 1 with the typed text as keyword, and the
                    // refresh flag replaces the current rows.
                    pageIndex = 1;
                    loadData(true, searchEdit.getText().toString());
                }
                // Runs after any editor action, search or not. The keyword was already read, so
                // the request keeps it and currentKeyWord holds it for load-more, while the
                // watcher below hides the clear icon.
                searchEdit.setText("");
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear icon visible exactly while the box holds text, including when
                // the text is cleared by code.
                if (searchEdit.getText().toString().length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Only empties the box and makes no request, so the list and currentKeyWord keep
                // the last search.
                searchEdit.setText("");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The receive callback given to the adapter does nothing on this screen.
        adapter = new ZTPassListAdapter(activity, dataList, new ZTPassListAdapter.OnReceiveListener() {
            @Override
            public void onReceive(String code, String type) {
            }
        });
        // The RecyclerView holds this wrapper, so changes to the list are announced by calling
        // notifyDataSetChanged on it rather than on the inner adapter.
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Pull-to-refresh drops any search: it restarts at page 1 with an empty keyword, which
        // also resets currentKeyWord to empty.
        recyclerView.setOnRefreshListener(() -> {
            pageIndex = 1;
            loadData(true, "");
        });
        // Load-more sends the keyword of the last request.
        recyclerView.setOnLoadMoreListener(() -> loadData(false, currentKeyWord));
        // Starts the first load through the refresh listener, so both listeners are set before
        // this call.
        recyclerView.refresh();
    }

    private void requestConfig() {
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"ConfigKey\":\"UserPrizeTokenConfig\"}");
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().
                getYJGConfigValue(params), new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
            @Override
            public void onResponse(retrofit2.Call<SkuBaseResponse<YJGConfigBean>> call, retrofit2.Response<SkuBaseResponse<YJGConfigBean>> response) {
                loadData(true, "");
                if (response.body() == null || response.body().getResData() == null || !"1000".equals(response.body().getCode())) {
                    return;
                }
                String value = response.body().getResData().getConfigValue();
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(value);
                    String show = json.optString("WhetherToShow");
                    if ("0".equalsIgnoreCase(show)) {
                        adapter.setMaskCodes(true);
                    } else {
                        adapter.setMaskCodes(false);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {
                loadData(true, "");
            }
        });
    }

    public void loadData(final boolean isRefresh, String keyWord) {
        SkuRetrofitManage.iSOutLog = false;
        // Recorded when the request is sent, not when it succeeds, so after a failed search both
        // load-more and retry still use that keyword.
        currentKeyWord = keyWord;
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // The status is fixed at 3 for every request on this screen, and the keyword goes out as
        // serviceCode, empty after a refresh.
        params.put("status", "3");
        params.put("serviceCode", keyWord);
        retrofit2.Call<SkuBaseResponse<ZTPassListBean>> model = SkuRetrofitManage.getInstance().getHttpServiceConnection().getZTPassList(params);
        SkuRetrofitManage.sendRequest(activity, model, new SkuRetrofitManage.RequestCallback<ZTPassListBean>() {
            @Override
            public void onResponse(retrofit2.Call<SkuBaseResponse<ZTPassListBean>> call, retrofit2.Response<SkuBaseResponse<ZTPassListBean>> response) {
                try {
                    // Rows are replaced only when a refresh response arrives, so the old list
                    // stays on screen while the request is in flight.
                    if (isRefresh) {
                        dataList.clear();
                    }
                    // Starts empty so that a response without resData counts as a zero-row page
                    // and ends load-more below.
                    List<ZTPassListBean.ZTPassBean> newList = new ArrayList<>();
                    if (response.body().getResData() != null) {
                        newList = response.body().getResData().getList();
                        dataList.addAll(newList);
                    }
                    recyclerView.refreshComplete(dataList.size());
                    // Example: with pageSize 20, a page of 20 rows keeps load-more on, while 7
                    // rows or none mark the list as complete.
                    if (newList.size() < pageSize) {
                        recyclerView.setNoMore(true);
                    }
                    recyclerViewAdapter.notifyDataSetChanged();
                    // Advanced after each handled response, so after page 1 the next load-more
                    // asks for page 2.
                    pageIndex++;
                    // The empty view reflects the whole accumulated list, not just this page.
                    if (dataList.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyText("暂无数据");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing body, ends the spinner and redraws without
                    // advancing pageIndex, so the next load-more asks for the same page again.
                    e.printStackTrace();
                    recyclerView.refreshComplete(dataList.size());
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SkuBaseResponse<ZTPassListBean>> call, Throwable t) {
                // A failed refresh empties the list and shows the empty view, while a failed
                // load-more keeps the rows already loaded; in both cases pageIndex is unchanged.
                if (isRefresh) {
                    dataList.clear();
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyText("暂无数据");
                }
                recyclerView.refreshComplete(dataList.size());
                recyclerViewAdapter.notifyDataSetChanged();
                // Tapping the error footer retries as a load-more of the same pageIndex, with the
                // keyword of the last request.
                recyclerView.setOnNetWorkErrorListener(() -> loadData(false, currentKeyWord));
            }
        });
    }


    //可见区域底部低于根布局高度的三分之二时，视为软键盘已弹出
    private boolean isKeyboardShown() {
        int rootViewHeight = getWindow().getDecorView().getHeight();
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // Example: a root height of 1920 gives a threshold of 1280, so a visible bottom of 1100
        // reads as keyboard shown and 1920 as hidden. Multiplying before dividing limits integer
        // truncation.
        return (2 * rootViewHeight / 3) > outRect.bottom;
    }
}
