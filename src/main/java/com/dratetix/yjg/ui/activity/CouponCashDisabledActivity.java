/*
 * Shows the signed-in user's cash coupons for voucher statuses 4 and 6 as a pull-to-refresh list,
 * using the same layout as the active coupon page. initView picks the empty-state icon from the
 * currency symbol. initData wires the adapters and a refresh listener that resets the list state
 * and calls requestCouponList, then starts that refresh. The response callback appends the
 * returned list, sets the adapter to mode 0, shows either the list or the empty view and ends the
 * refresh state. No item click listener is registered, so rows do not react to taps.
 */
package com.dratetix.yjg.ui.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CouponCashAdapter;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.QueryCouponCashListParam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @描述 过期的现金券列表页
 */
@Route(path = "/CouponCashDisabledActivity/")//路由
public class CouponCashDisabledActivity extends YJGBaseActivity {
    private LRecyclerView recyclerView;
    private RelativeLayout emptyView;
    private CouponCashAdapter adapter;
    /**
     * Static, so the count is shared by every instance of this activity. It is reset to 0 on each
     * refresh and grows by each appended batch.
     */
    private static int loadedCount = 0;//已经加载的优惠卷个数
    private static int lastLoadedCount = 0;
    /**
     * Sent as the page size and passed to refreshComplete. With pageIndex fixed at 1, one response
     * holds the full list.
     */
    private static final int LOAD_ALL_SIZE = 999999;//一次最多加载的优惠卷数量
    private LRecyclerViewAdapter wrapperAdapter = null;
    private int pageIndex = 1;
    /**
     * Holds the list from the latest successful response. It is null from each refresh until a
     * success arrives.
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
        // The empty view's first child is cast to TextView, so the layout must keep that order.
        TextView textView_coupon = (TextView) emptyView.getChildAt(0);
        Drawable drawable = null;
        // HK$ and ¥ each pick an icon. Any other symbol leaves drawable null and removes the top
        // icon. setBounds is needed because setCompoundDrawables uses the bounds as given.
        if("HK$".equals(UserConfigure.currencySymbol)){
            drawable = getResources().getDrawable(R.mipmap.icon_nonequan_hk);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }else if("¥".equals(UserConfigure.currencySymbol)){
            drawable = getResources().getDrawable(R.mipmap.no_coupon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        }
        textView_coupon.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    protected void initData() {
        initTitleBar();//初始化标题
        adapter = new CouponCashAdapter(getActivity());
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Each refresh empties the rows, zeroes the counters and nulls coupons, then asks for
        // statuses 4 and 6 on page 1.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                //刷新重置
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageIndex = 1;
                coupons = null;
                requestCouponList(new int[]{4,6}, pageIndex, LOAD_ALL_SIZE);
            }
        });

        // Load-more is off, so a refresh is the only load path.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Triggers the refresh listener, which performs the first load.
        recyclerView.refresh();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        YJGTitleBar titleBarView = (YJGTitleBar) findViewById(R.id.title_bar);
        // The title comes from a string resource.
        titleBarView.setTitle(R.string.Expired_vouchers);
        titleBarView.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {

            @Override
            public void onLeftClick(View backView) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View rightView) {
            }

        });
    }

    /**
     * 请求优惠券列表
     */
    private void requestCouponList(int[] types, int pageIndexTemp, int pageSize) {
        QueryCouponCashListParam param = new QueryCouponCashListParam();

        // The consumer UID is added only when the user's uid is non-empty.
        if (!TextUtils.isEmpty(LibraryApplication.getInstance().getUserBean().getUid())) {
            param.setConsumerUID(LibraryApplication.getInstance().getUserBean().getUid());
        }
        param.setSalesOutletUID("");
        param.setVoucherStatus(types);
        param.setPageIndex(pageIndexTemp);
        param.setPageSize(pageSize);
        // Gson serialises the parameters into the JSON sent as a UTF-8 body.
        String json = CommonUtils.gson.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponCashList(requestBody),
                new SkuRetrofitManage.RequestCallback<CouponCashBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<CouponCashBean>> call, Response<SkuBaseResponse<CouponCashBean>> response) {
                        // Only isSuccess 1 fills the list, and mode 0 is set after every
                        // successful load.
                        if (response.body().getIsSuccess() == 1) {
                            CouponCashBean couponCashBean = response.body().getResData();
                            lastLoadedCount = couponCashBean.getList().size();
                            coupons = couponCashBean.getList();
                            appendCoupons(coupons);
                            adapter.setMode(0);
                            refreshAdapter();
                        }
                        // This is checked even when isSuccess is not 1. Then coupons stays null
                        // from the refresh reset, so a failed load shows the empty view.
                        if(coupons == null || coupons.size() == 0){
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                        // Ends the refresh indicator whatever the response status.
                        recyclerView.refreshComplete(LOAD_ALL_SIZE);
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<CouponCashBean>> call, Throwable t) {
                        // A transport failure just stops the indicator. The emptied list stays as
                        // it is, with unchanged visibility.
                        recyclerView.refreshComplete(LOAD_ALL_SIZE);
                    }
                });
    }

    /**
     * 将下载的现金券添加到现有的列表中
     */
    private void appendCoupons(List<CouponCashBean.ListBean> coupons) {
        adapter.addAll(coupons);
        // The count is added after the rows, so it matches the number of rows appended since the
        // last refresh.
        loadedCount = loadedCount + coupons.size();
    }

    /**
     * 通知列表刷新
     */
    private void refreshAdapter() {
        // Notifies the wrapper that the list was given, so the new rows are drawn.
        wrapperAdapter.notifyDataSetChanged();
    }

}
