/*
 * Shows a paged list of balance-change records for one of four account kinds, chosen by the
 * integer intent extra "type". initData reads the type, sets the title and configures the
 * LRecyclerView, and the closing refresh() call starts the first load through the refresh
 * listener. loadRecords posts a JSON BankReqParam carrying the page index, balance-type keys and
 * user code. Its callbacks append the returned rows to accountDetails and notify the adapter,
 * which renders that list. pageIndex is shared state: a refresh resets it to 1 and each parsed
 * response advances it.
 */
package com.dratetix.yjg.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.SkuAccountDetailAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.BankReqParam;
import com.bellavio.library.manager.SkuRetrofitManage;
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

/**
 * 账户明细记录
 */
@Route(path = "/SkuAccountDetailActivity/")
@NBSInstrumented
public class SkuAccountDetailActivity extends YJGBaseActivity {

    /**
     * Selects both the title and the balance-type keys sent to the server. Only 1 to 4 have cases;
     * any other value leaves the title unset and sends an empty key list.
     */
    private int type;
    private LRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SkuAccountDetailAdapter adapter;
    private CustomEmptyView emptyView;
    /**
     * Handed to the adapter at construction; the callbacks change this list in place and then call
     * notifyDataSetChanged.
     */
    private List<BankReqParam.AccountDetailsBean.AccountDetailList> accountDetails = new ArrayList<>();
    /**
     * 1-based page to request next.
     */
    private int pageIndex = 1;
    /**
     * Used both as the request size and as the end-of-data threshold checked in onResponse.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_account_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Falls back to 1, the user account, when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        switch (type) {
            case 1:
                titleBar.setTitle("用户账户明细");
                break;
            case 2:
                titleBar.setTitle("赠送账户明细");
                break;
            case 3:
                titleBar.setTitle("信用账户A明细");
                break;
            case 4:
                titleBar.setTitle("信用账户B明细");
                break;
            default:
                break;
        }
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

    private void initRecyclerView() {
        recyclerView = (LRecyclerView) findViewById(R.id.content_view);
        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);

        emptyView.setEmptyText("暂无明细");
        recyclerView.setEmptyView(emptyView);

        // The adapter is wrapped in LRecyclerViewAdapter, which adds the pull-to-refresh header
        // and load-more footer around its rows.
        adapter = new SkuAccountDetailAdapter(recyclerView, accountDetails);

        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // Load-more keeps the current pageIndex, while refresh restarts from page 1.
        recyclerView.setOnLoadMoreListener(() -> loadRecords(type, false));
        recyclerView.setOnRefreshListener(() -> loadRecords(type, true));
        recyclerView.refresh();
    }

    private void loadRecords(int type, boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        BankReqParam bankReqParam = new BankReqParam();
        bankReqParam.setChannelUID("YOUR_CHANNEL_UID");
        bankReqParam.setPageSize(pageSize);
        bankReqParam.setPageIndex(pageIndex);
        List<String> keyS = new ArrayList<>();
        // Type 1 asks for three balance types at once, and types 2 to 4 ask for one each.
        if (type == 1) {
            keyS.add("1");
            keyS.add("11");
            keyS.add("26");
        } else if (type == 2) {
            keyS.add("2");
        } else if (type == 3) {
            keyS.add("16");
        } else if (type == 4) {
            keyS.add("17");
        }
        bankReqParam.setBalanceTypes(keyS);
        // A missing or empty UserCode extra is sent as "" rather than null.
        String userCode = getIntent().getStringExtra("UserCode");
        if (TextUtils.isEmpty(userCode)) {
            bankReqParam.setUserCode("");
        } else {
            bankReqParam.setUserCode(userCode);
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(JSON,
                !(gson instanceof Gson) ? gson.toJson(bankReqParam) : NBSGsonInstrumentation.toJson((Gson) gson, bankReqParam));
        Call<SkuBaseResponse<BankReqParam>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceChangeRecord(requestBody);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<BankReqParam>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<BankReqParam>> call, Response<SkuBaseResponse<BankReqParam>> response) {
                try {
                    // The old rows are cleared only once the response arrives, so they stay
                    // visible while a refresh is in flight.
                    if (refresh) {
                        accountDetails.clear();
                    }
                    List<BankReqParam.AccountDetailsBean.AccountDetailList> accountDetailLists = new ArrayList<>();
                    // A null list appends nothing and leaves accountDetailLists empty, so its size
                    // 0 is below pageSize and paging stops.
                    if (response.body().getResData().getDetails().getListX() != null) {
                        accountDetailLists = response.body().getResData().getDetails().getListX();
                        accountDetails.addAll(accountDetailLists);
                    }
                    recyclerView.refreshComplete(accountDetails.size());
                    // With pageSize 20, a full page of 20 leaves load-more enabled, while a page
                    // of 7 marks the list as exhausted.
                    if (accountDetailLists.size() < pageSize) {
                        recyclerView.setNoMore(true);
                    }
                    adapter.notifyDataSetChanged();
                    pageIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                    recyclerView.refreshComplete(accountDetails.size());
                    adapter.notifyDataSetChanged();
                    recyclerView.setOnNetWorkErrorListener(() -> loadRecords(SkuAccountDetailActivity.this.type, false));
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<BankReqParam>> call, Throwable t) {
                // A failed refresh empties the list so stale rows are not shown, and a failed
                // load-more keeps what was already loaded.
                if (refresh) {
                    accountDetails.clear();
                    adapter.notifyDataSetChanged();
                }
                recyclerView.refreshComplete(accountDetails.size());
                recyclerView.setOnNetWorkErrorListener(() -> loadRecords(SkuAccountDetailActivity.this.type, false));
            }
        });
    }
}
