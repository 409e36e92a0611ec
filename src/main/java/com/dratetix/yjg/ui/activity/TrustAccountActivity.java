/*
 * Shows the logged-in user's trust accounts in a pull-to-refresh list, with an empty-state view.
 * initView looks up the views. initData then links the accounts list to TrustAccountAdapter and
 * the LRecyclerViewAdapter wrapper, and triggers a refresh. The refresh listener empties accounts
 * and calls loadTrustAccounts. Its callback fills that same list, ends the refresh and switches
 * between the list and the empty view. Load-more is disabled, so one request brings the whole
 * list.
 */
package com.dratetix.yjg.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.TrustAccountAdapter;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.TrustAccountBean;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@Route(path = "/TrustAccountActivity/")
public class TrustAccountActivity extends YJGBaseActivity {

    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;
    private TrustAccountAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * The adapter is given this same list instance, so it is only changed in place (clear, addAll)
     * and each change is followed by notifyDataSetChanged on the wrapper.
     */
    private ArrayList<TrustAccountBean> accounts = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trust_account;
    }

    @Override
    protected void initView() {
        initTitleBar();
        recyclerView = (LRecyclerView) findViewById(R.id.rv_trustaccount);
        emptyView = (CustomEmptyView) findViewById(R.id.empty_layout);
    }

    private void initTitleBar() {
        YJGTitleBar yjgTitleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        yjgTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    @Override
    protected void initData() {
        // The empty view starts visible, so the screen is not blank before the first response
        // picks between list and empty state.
        showEmptyView();
        adapter = new TrustAccountAdapter(getActivity(), accounts);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.gray);
        recyclerView.setLoadMoreEnabled(false);
        // The list is cleared before loading because the response appends with addAll; without the
        // clear, each pull would add the full list again.
        recyclerView.setOnRefreshListener(() -> {
            accounts.clear();
            wrapperAdapter.notifyDataSetChanged();
            loadTrustAccounts();
        });
        // Must follow setOnRefreshListener, since refresh() runs that listener to perform the
        // first load.
        recyclerView.refresh();
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setEmptyImage(R.mipmap.icon_not_recommend_member);
        emptyView.setEmptyText("暂无数据");
    }

    private void loadTrustAccounts() {
        String code = LibraryApplication.getInstance().getUserBean().getCode();
        Map<String, String> params = new HashMap<>();
        params.put("ownerCode", code);
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getTrustListByCode(params), new SkuRetrofitManage.RequestCallback<ArrayList<TrustAccountBean>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ArrayList<TrustAccountBean>>> call, Response<SkuBaseResponse<ArrayList<TrustAccountBean>>> response) {
                // A missing body or any other exception is only logged, so the refresh still ends
                // below and the list shows what it holds, which is nothing after the refresh
                // clear.
                try {
                    if (response.body().getResData() != null) {
                        ArrayList<TrustAccountBean> temp = response.body().getResData();
                        accounts.addAll(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The item count lets the header finish; for example, 3 returned accounts gives
                // refreshComplete(3), then the list replaces the empty view.
                recyclerView.refreshComplete(accounts.size());
                wrapperAdapter.notifyDataSetChanged();
                if (accounts.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ArrayList<TrustAccountBean>>> call, Throwable t) {
                recyclerView.refreshComplete(accounts.size());
                // The failure added nothing to accounts, which the refresh already cleared, so the
                // retry can call loadTrustAccounts directly.
                recyclerView.setOnNetWorkErrorListener(() -> loadTrustAccounts());
            }
        });
    }

}
