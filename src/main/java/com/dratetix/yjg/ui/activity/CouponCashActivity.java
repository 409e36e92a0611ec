/*
 * Shows the signed-in user's cash coupons for voucher status 2 as a pull-to-refresh list, loaded
 * in a single request. initView picks the empty-state icon from the currency symbol and makes the
 * bottom bar open the expired-coupon page. initData wires the adapters and a refresh listener that
 * resets all list state before calling requestCouponList, then starts that refresh. The response
 * callback stores the list in coupons, appends it to the adapter and sets mode 1, which enables
 * item clicks. It then switches between the list and the empty view and ends the refresh state.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CouponCashAdapter;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.QueryCouponCashListParam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @描述 现金券列表页
 */
@Route(path = "/CouponCashActivity/")//路由
public class CouponCashActivity extends YJGBaseActivity {
    private LRecyclerView recyclerView;
    private RelativeLayout emptyView;
    private CouponCashAdapter adapter;
    /**
     * Static, so one count is shared by every instance of this activity. Each refresh sets it to 0
     * and appendCoupons adds the batch size, so a response of 5 coupons leaves it at 5.
     */
    private static int loadedCount = 0;//已经加载的优惠卷个数
    private static int lastLoadedCount = 0;
    /**
     * Used as the page size, so with load-more off and pageIndex fixed at 1, one response carries
     * the whole list. The same value is passed to refreshComplete.
     */
    private static final int LOAD_ALL_SIZE = 999999;//一次最多加载的优惠卷数量
    private LRecyclerViewAdapter wrapperAdapter = null;
    private int pageIndex = 1;
    /**
     * Holds the list from the latest successful response. The refresh listener sets it to null,
     * and item clicks read it by position.
     */
    private List<CouponCashBean.ListBean> coupons;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_cash;
    }

    @Override
    protected void initView() {
        recyclerView = (LRecyclerView) findViewById(R.id.lv_coupon_cash);
        emptyView = (RelativeLayout) findViewById(R.id.empty_coupon);
        LinearLayout bottomExpired = (LinearLayout) findViewById(R.id.bottom_expired);
        // The empty view's first child must be a TextView, or this cast throws.
        TextView textView_coupon = (TextView) emptyView.getChildAt(0);
        Drawable drawable = null;
        // HK$ gets the HK icon and ¥ gets no_coupon. Any other symbol leaves drawable null, so the
        // text view shows no top icon. setBounds is needed because setCompoundDrawables draws with
        // the bounds it is given, and unset bounds are empty.
        if("HK$".equals(UserConfigure.currencySymbol)){
            drawable = getResources().getDrawable(R.mipmap.icon_nonequan_hk);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }else if("¥".equals(UserConfigure.currencySymbol)){
            drawable = getResources().getDrawable(R.mipmap.no_coupon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }
        textView_coupon.setCompoundDrawables(null, drawable, null, null);
        // The expired-list page uses the same layout but never touches this bar.
        bottomExpired.setVisibility(View.VISIBLE);
        bottomExpired.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                // The enter and exit calls bracket the navigation for the tracing engine, so they
                // must stay paired around it.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                ARouter.getInstance().build("/CouponCashDisabledActivity/").navigation();
                NBSEventTraceEngine.onClickEventExit();
            }});
    }

    @Override
    protected void initData() {
        initTitleBar();//初始化标题
        adapter = new CouponCashAdapter(getActivity());
        // The list gets the wrapper, so change notifications go to wrapperAdapter rather than
        // adapter.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Each refresh clears the rows, zeroes loadedCount, resets pageIndex to 1 and nulls
        // coupons before asking for status 2 with LOAD_ALL_SIZE.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                //刷新重置
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageIndex = 1;
                coupons = null;
                requestCouponList(new int[]{2}, pageIndex, LOAD_ALL_SIZE);
            }
        });

        // With load-more disabled, a refresh is the only way data arrives.
        recyclerView.setLoadMoreEnabled(false);
        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Mode 1 is set only after a successful response, so taps before the first load do
                // nothing.
                if (adapter.getMode() == 1) {
                    // Type 101 opens YJGMainActivity with the extra position "1". Any other type
                    // opens the voucher shop route with that coupon's voucherUID.
                    if(coupons.get(position).getVoucherType() == 101){
                        // 跳首页
                        Intent intent = new Intent(getActivity(), YJGMainActivity.class);
                        intent.putExtra("position", "1");
                        getActivity().startActivity(intent);
                    } else {
                        // 跳转到代金券页面
                        String voucherUID = coupons.get(position).getVoucherUID();
                        ARouter.getInstance().build("/VoucherShopActivity/").withString("voucherUID", voucherUID).navigation();
                    }
                }
            }
        });

        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Starts a refresh, which runs the listener above and so performs the first load.
        recyclerView.refresh();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        YJGTitleBar titleBarView = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBarView.setTitle("会员优惠");
        titleBarView.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {

            @Override
            public void onLeftClick(View backView) {
                // The left action behaves like the system back button, and the right action does
                // nothing.
                onBackPressed();
            }

            @Override
            public void onRightClick(View rightView) {
            }

        });
    }

    /**
     * 将下载的现金券添加到现有的列表中
     */
    private void appendCoupons(List<CouponCashBean.ListBean> coupons) {
        loadedCount = loadedCount + coupons.size();
        // Only one batch is appended per refresh, since the adapter is cleared first and load-more
        // is off.
        adapter.addAll(coupons);
    }

    /**
     * 通知列表刷新
     */
    private void refreshAdapter() {
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * 请求优惠券列表
     */
    private void requestCouponList(int[] types, int pageIndexTemp, int pageSize) {
        QueryCouponCashListParam param = new QueryCouponCashListParam();

        // The consumer UID is set only when the user's uid is non-empty; otherwise it stays unset
        // in the request.
        if (!TextUtils.isEmpty(LibraryApplication.getInstance().getUserBean().getUid())) {
            param.setConsumerUID(LibraryApplication.getInstance().getUserBean().getUid());
        }
        param.setSalesOutletUID("");
        param.setVoucherStatus(types);
        param.setPageIndex(pageIndexTemp);
        param.setPageSize(pageSize);
        // Gson turns the parameter object into the JSON that forms the UTF-8 request body.
        String json = CommonUtils.gson.toJson(param);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponCashList(requestBody),
                new SkuRetrofitManage.RequestCallback<CouponCashBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<CouponCashBean>> call, Response<SkuBaseResponse<CouponCashBean>> response) {
                        // Only isSuccess 1 stores and shows the list. Any other value leaves the
                        // rows empty.
                        if (response.body().getIsSuccess() == 1) {
                            CouponCashBean couponCashBean = response.body().getResData();
                            lastLoadedCount = couponCashBean.getList().size();
                            coupons = couponCashBean.getList();
                            appendCoupons(coupons);
                            adapter.setMode(1);
                            refreshAdapter();
                        }
                        // This runs even when isSuccess is not 1. Then coupons is still null, as
                        // the refresh cleared it, so a failed load shows the empty view.
                        if(coupons == null || coupons.size() == 0){
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                        // Runs on both branches so the refresh indicator always stops after a
                        // response.
                        recyclerView.refreshComplete(LOAD_ALL_SIZE);
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<CouponCashBean>> call, Throwable t) {
                        // A transport failure only ends the refresh. Visibility is left as it was,
                        // and the adapter is already empty from the refresh reset.
                        recyclerView.refreshComplete(LOAD_ALL_SIZE);
                    }
                });
    }


}
