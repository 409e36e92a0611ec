/*
 * Lists the merchant's own voucher batches in a pull-to-refresh list and opens a batch's details
 * on tap. A refresh resets paging and empties both lists, then requestOwnCodeList posts the issuer
 * uid, page index and page size as a JSON body. A "1000" reply with page info appends the items to
 * dataList and to the adapter and records the server's total count. Load-more asks for another
 * page only while loadedCount is below totalCount. The list reloads on return from the detail
 * screen and when an EventBus StringHolder with value "1" arrives, for as long as the subscription
 * from onCreate lasts until onDestroy.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CouponCashOwnCodeAdapter;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.DialogFragmentBottom;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.CouponCashOwnCodeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.CouponCashOwnCodeParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.DialogCreate;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 商家代金劵列表
 */
public class CouponCashOwnCodeActivity extends BaseNewActivity {

    /**PageSize固定为一个较大的数值*/
    private static final int PAGE_SIZE = 999999;

    /**
     * Static, so both counts are shared by every instance of this screen and outlive it; a refresh
     * resets loadedCount, while totalCount keeps the last reply's value until the next successful
     * reply.
     */
    private static int totalCount = 0;//总条数
    private static int loadedCount = 0;//已加载的数量

    /**
     * 0 until the first refresh sets it to 1; load-more increments it before each further request.
     */
    private int pageIndex;
    private Context context;

    private TextView createCouponButton;
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    private CouponCashOwnCodeAdapter ownCodeAdapter;

    /**
     * Holds the same items in the same order as the adapter; item clicks index into this list, so
     * it must be cleared and appended together with the adapter.
     */
    private List<CouponCashOwnCodeBean.ListBean> dataList;
    private DialogFragmentBottom explainDialog;
    private RelativeLayout noCouponLayout;
    private YJGTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_cash_owncode);
        // Registration here pairs with the unregister in onDestroy; refreshList receives events on
        // the main thread.
        EventBus.getDefault().register(this);//注册
        context = this;

        initViews();
        initRecyclerView();
    }

    private void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.lv_coupon_cash_owncode);
        createCouponButton = (TextView) findViewById(R.id.tv_create_coupon_cash);
        noCouponLayout= (RelativeLayout) findViewById(R.id.rl_no_coupon);
        createCouponButton.setOnClickListener(new CreateCouponClickListener());//发起新建代金劵

    }

    private void initRecyclerView() {
        titleBar =  (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.Merchant_Manager_Voucher);
        titleBar.setRightImg(R.mipmap.icon_explain);
        titleBar.setOnToolBarActionListener(new TitleBarActionListener());//title回调事件

        dataList = new ArrayList<>();
        ownCodeAdapter = new CouponCashOwnCodeAdapter(context);

        recyclerViewAdapter = new LRecyclerViewAdapter(ownCodeAdapter);
        recyclerViewAdapter.setOnItemClickListener(new OwnCodeItemClickListener());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 设置为垂直布局，这是默认的
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Counters, footer, both item lists and the adapter are reset before the request,
                // so a reply never lands on top of stale rows.
                loadedCount = 0;
                pageIndex = 1;
                recyclerViewAdapter.removeFooterView();
                dataList.clear();
                ownCodeAdapter.clear();
                recyclerViewAdapter.notifyDataSetChanged();
                requestOwnCodeList(pageIndex, PAGE_SIZE);

            }
        });

        //滚动到底部，自动加载更多
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With PAGE_SIZE 999999 the first page normally holds every item, e.g. totalCount
                // 12 and loadedCount 12 end paging with the no-more footer.
                if (loadedCount < totalCount) {
                    pageIndex++;
                    requestOwnCodeList(pageIndex, PAGE_SIZE);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Starting a refresh from code runs the refresh listener above, which issues the first
        // request.
        recyclerView.refresh();
    }

    /**
     * 请求自己代金劵列表
     * @param pageIndex
     * @param pageSize
     */
    private void requestOwnCodeList(int pageIndex, int pageSize) {

        // The uid may be null when none is stored; it is sent as the issuer ID.
        String uidANDcookies = PreferenceUtils.getPrefString(context, "GwkeyPref",
                "uid", null);
        CouponCashOwnCodeParam couponCashOwnCodeParam = new CouponCashOwnCodeParam();
        couponCashOwnCodeParam.setIssuerUID(uidANDcookies);
        couponCashOwnCodeParam.setPageIndex(pageIndex);
        couponCashOwnCodeParam.setPageSize(pageSize);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The parameter object is serialized with the shared Gson instance into a UTF-8 JSON body.
        RequestBody body = RequestBody.create(JSON, CommonUtils.gson.toJson(couponCashOwnCodeParam));

        SkuRetrofitManage.sendRequest(this,
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponCashOwnCodeList(body),
                new SkuRetrofitManage.RequestCallback<CouponCashOwnCodeBean>() {

                    @Override
                    public void onResponse(Call<SkuBaseResponse<CouponCashOwnCodeBean>> call, Response<SkuBaseResponse<CouponCashOwnCodeBean>> response) {
                        // The refresh indicator is completed before the code is checked, so it
                        // stops on success and on server errors alike.
                        recyclerView.refreshComplete(PAGE_SIZE);
                        if (response.body().getCode().equals("1000")) {
                            noCouponLayout.setVisibility(View.GONE);
                            CouponCashOwnCodeBean couponCashOwnCodeBean = response.body().getResData();
                            // Without page info nothing is appended and totalCount is kept, while
                            // the empty-state layout stays hidden.
                            if (couponCashOwnCodeBean.getPageInfo()!=null) {
                                totalCount = couponCashOwnCodeBean.getPageInfo().getTotalCount();
                                dataList.addAll(response.body().getResData().getList());
                                appendList(response.body().getResData().getList());
                                notifyDataChanged();
                            }
                        } else {
                            // Any code other than "1000" shows the empty-state layout and the
                            // server's description, without clearing rows already shown.
                            noCouponLayout.setVisibility(View.VISIBLE);
                            TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice),
                                    response.body().getDescription(), "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<CouponCashOwnCodeBean>> call, Throwable t) {
                        // A network failure only completes the refresh with the current item
                        // count; rows already loaded stay visible.
                        recyclerView.refreshComplete(dataList.size());
                    }
                });
    }

    private void appendList(List<CouponCashOwnCodeBean.ListBean> list) {
        ownCodeAdapter.addAll(list);
        // loadedCount grows by the page size received, e.g. 12 items after a reset gives 12, which
        // load-more compares with totalCount.
        loadedCount += list.size();
    }//start to add data


    private void notifyDataChanged() {
        recyclerViewAdapter.notifyDataSetChanged();
    }//update data



    class OwnCodeItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // The clicked position indexes dataList, which matches the adapter's order because
            // both are filled in the same step.
            CouponCashOwnCodeBean.ListBean listbean = dataList.get(position);
            String batchUID = listbean.getBatchUID();
            Intent intent = new Intent(context, CouponCashInfoActivity.class);
            intent.putExtra("BatchUniqueID", batchUID);
            intent.putExtra("voucherType",listbean.getVoucherType());
            // Request code 1001 is the one matched in onActivityResult to reload the list.
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code from the detail screen triggers a refresh, so a status toggled there
        // shows up here.
        switch (requestCode) {
            case 1001://CouponCashInfoActivity
                recyclerView.refresh();
                break;

        }
    }

    /**
     * 收到值为"1"的事件时刷新列表
     *
     * @param stringHolder
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(StringHolder stringHolder) {
        // TextUtils.equals treats a null value as not equal to "1", so such events are ignored.
        if (TextUtils.equals("1", stringHolder.getValue())) {
            recyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销
    }

    @NBSInstrumented
    class CreateCouponClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_create_coupon_cash://新建代金券
                    Intent intent = new Intent(context, CreateCouponCashActivity.class);
                    startActivity(intent);

                    break;
            }
        }

    }

    /**
     * Empty date callback handed to the explanation dialog; its layout is shown without any setup.
     */
    class EmptyDateCallback implements DialogCreate.DialogSetDateInterface {

        @Override
        public void setDate(View contentView) {

        }
    }

    class TitleBarActionListener implements YJGTitleBar.OnToolBarActionListener {

        @Override
        public void onLeftClick(View v) {
            onBackPressed();
        }

        @Override
        public void onRightClick(View v) {
            // A new explanation dialog is built on every tap of the right title icon and made
            // non-cancelable before it is shown.
            DialogFragmentBottom.Builder builder = new DialogFragmentBottom.Builder(context);
            explainDialog = builder.setLayout(R.layout.dialog_coupon_cash_explain)//
                    .setDateCallback(new EmptyDateCallback())//
                    .setCancelable(false)//
                    .build();
            explainDialog.show(getSupportFragmentManager(), "DialogFragmentBottom");
        }
    }

}
