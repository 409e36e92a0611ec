/*
 * Lets the user pick a discount coupon for an order. It reads the supermarket UID, order total and
 * item count passed by the previous screen, and fetches the user's coupons once. The response is
 * split into usable and disabled lists, and each list gets its own adapter. Only the usable list
 * responds to taps, which move a single selection mark. The two coupon lists are created in
 * initTitleBar, so that method must run before the request callback fills them.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CouponAdapter2;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.CouponBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.QueryCouponListParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SelectCouponActivity extends BaseNewActivity {
    /**
     * Holds the activity itself so the anonymous callback and listeners can pass it to the
     * adapters and toast helper.
     */
    private Context                     context;
    private YJGTitleBar                 titleBar;
    private ListViewForScrollView       usableCouponList;
    private ListViewForScrollView       disabledCouponList;
    /**
     * Adapter for the usable list, created with mode 1. CouponItemClickListener refreshes it after
     * each tap, so it must be set before any tap can happen.
     */
    private CouponAdapter2              usableAdapter;
    /**
     * Adapter for the disabled list, created with mode 0. It is built only when at least one
     * coupon is disabled.
     */
    private CouponAdapter2              disabledAdapter;
    //Textview控件(不使用)
    private TextView                    unusedView;
    //布局控件
    private LinearLayout                disabledCouponLayout;
    /**
     * Shown only when the response yields no coupon in either list.
     */
    private RelativeLayout              noCouponLayout;
    //请求返回数据对象
    private List<CouponBean.ListBean>   fetchedCoupons;
    /**
     * Coupons that belong to this supermarket and meet their threshold. They are filled only by
     * the request callback.
     */
    private List<CouponBean.ListBean>   usableCoupons;
    /**
     * Coupons from another supermarket or below their threshold. These are display-only.
     */
    private List<CouponBean.ListBean>   disabledCoupons;
    //上页值(关联超市ID、消费品总金额、商品总数额)
    private String                      superMarketUid;
    /**
     * Order amount checked against money-based coupon thresholds (conditions 2 and 3). It defaults
     * to 0 when the extra is absent.
     */
    private double                      totalMoney;
    /**
     * Item count checked against count-based coupon thresholds (conditions 0 and 1). It defaults
     * to 0.
     */
    private int                         goodsNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        context     =   this;
        //获取上页值
        if(getIntent()!=null) {
            superMarketUid = getIntent().getStringExtra("SuperMarketUID");
        }
        // This and the next line read extras without the null guard used for the UID. Missing
        // numeric extras fall back to 0, which makes every threshold above 0 unmet.
        totalMoney  =   getIntent().getDoubleExtra("TotalMoney", 0);
        goodsNum    =   getIntent().getIntExtra("GoodsNum", 0);
        //初始化控件
        initViews();
        initTitleBar();
        // Asks for status 1, page 1, and up to 1000 coupons per page. The method's second and
        // third parameters end up as page index and page size.
        requestCoupons(1, 1, 1000);
    }
    //初始化控件
    private void initViews() {
        usableCouponList        =    (ListViewForScrollView) findViewById(R.id.lv_coupon_usable);
        disabledCouponList      =    (ListViewForScrollView) findViewById(R.id.lv_coupon_disable);
        disabledCouponLayout    =    (LinearLayout) findViewById(R.id.ll_disable_coupon);
        noCouponLayout          =    (RelativeLayout) findViewById(R.id.rl_no_coupon);
        unusedView              =    (TextView) findViewById(R.id.tv_unused);
    }
    //初始化标题栏
    private void initTitleBar() {
        titleBar  =   (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("优惠券");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }
            @Override
            public void onRightClick(View view) {
            }
        });
        unusedView.setOnClickListener(new UnusedClickListener());
        // Both lists are created here, not in onCreate directly. The request started after this
        // call adds to them, so moving the call order would leave them null.
        usableCoupons     =   new ArrayList<>();
        disabledCoupons   =   new ArrayList<>();
    }
    //请求优惠券
    private void requestCoupons(int couponType, int CouponConditionOne, int CouponConditionTwo){
        // The user UID comes from shared preferences and is null if it was never stored. It is
        // sent as is.
        String uid = PreferenceUtils.getPrefString(context, "GwkeyPref", "uid", null);
        // 设置查询参数
        QueryCouponListParam param=new QueryCouponListParam();
        param.setUserUID(uid);
        param.setCouponStatus(couponType);
        param.setPageIndex(CouponConditionOne);
        param.setPageSize(CouponConditionTwo);
        String requestJsonString = CommonUtils.gson.toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJsonString);
        Call<SkuBaseResponse<CouponBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponList(body);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<CouponBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponBean>> call, Response<SkuBaseResponse<CouponBean>> response) {
                // The request succeeds only on code "1000" with non-null data. Any other code
                // shows the server's description as a long toast.
                if ("1000".equals(response.body().getCode()) && response.body().getResData()!=null) {
                    CouponBean couponBean =   response.body().getResData();
                    if(couponBean != null && couponBean.getList()!=null) {
                        fetchedCoupons     =   couponBean.getList();
                        for(CouponBean.ListBean coupon : fetchedCoupons) {
                            // A coupon from another supermarket goes straight to the disabled
                            // list, whatever its threshold. The call throws if superMarketUid was
                            // never passed.
                            if(superMarketUid.equals(coupon.getSuperMarketUID())) {
                                // The condition value picks the threshold type. With 0 or 1 the
                                // threshold is an item count, and with 2 or 3 it is an amount. Any
                                // other value matches no case, so the coupon lands in neither list
                                // and is not shown.
                                switch (coupon.getCouponCondition()) {
                                    case 0:
                                    case 1:
                                        // Meeting the threshold exactly counts as usable. With
                                        // goodsNum 3 and a threshold of 5 the coupon is disabled,
                                        // and with goodsNum 5 it is usable.
                                        if(goodsNum<coupon.getCouponConditionOne())
                                            disabledCoupons.add(coupon);
                                        else
                                            usableCoupons.add(coupon);
                                        break;
                                    case 2:
                                    case 3:
                                        // This uses the same rule for money. A total of 99.5
                                        // against a threshold of 100 disables the coupon.
                                        if(totalMoney<coupon.getCouponConditionOne()) {
                                            disabledCoupons.add(coupon);
                                        } else {
                                            usableCoupons.add(coupon);
                                        }
                                        break;
                                }
                            } else {
                                disabledCoupons.add(coupon);
                            }
                        }
                        // Adapters and visibility are set only for non-empty lists. This keeps the
                        // empty sections in their layout-default state.
                        if(usableCoupons.size()>0) {
                            usableAdapter     =   new CouponAdapter2(context, 1, usableCoupons);
                            usableCouponList.setAdapter(usableAdapter);
                            //item点击选中优惠券
                            usableCouponList.setOnItemClickListener(new CouponItemClickListener(usableCoupons));
                            usableCouponList.setVisibility(View.VISIBLE);
                            // The "don't use" button appears only when there is something to
                            // choose from.
                            unusedView.setVisibility(View.VISIBLE);
                        }
                        if(disabledCoupons.size()>0) {
                            disabledAdapter   =   new CouponAdapter2(context, 0, disabledCoupons);
                            disabledCouponList.setAdapter(disabledAdapter);
                            disabledCouponLayout.setVisibility(View.VISIBLE);
                        }
                        // The empty state appears only after a successful response with a non-null
                        // list. A failure or a non-"1000" code never shows it.
                        if(usableCoupons.size()<1 && disabledCoupons.size()<1) {
                            noCouponLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.show (context, response.body().description,
                            Toast.LENGTH_LONG);
                }
            }

            // A network failure is ignored, so the screen stays blank with no message.
            @Override
            public void onFailure(Call<SkuBaseResponse<CouponBean>> call, Throwable t) { }
        });
    }

    //不使用按钮点击监听器
    @NBSInstrumented
    class UnusedClickListener implements View.OnClickListener {
        /**
         * Goes back without setting a result, so the caller gets no coupon back.
         */
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                //不使用
                case R.id.tv_unused:
                    onBackPressed();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    //列表项选中标记
    @NBSInstrumented
    class CouponItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Remembers which index was marked last, or -1 before the first tap. This lets only that
         * one flag be cleared on the next tap.
         */
        private int selectedPosition = -1;
        private List<CouponBean.ListBean>    coupons;
        public CouponItemClickListener(List<CouponBean.ListBean> coupons) {
            this.coupons          =  coupons;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // On the first tap nothing needs clearing. After that, the previous flag is cleared
            // before the new one is set. Tapping 2 then 4 leaves only item 4 selected, and tapping
            // the same item twice keeps it selected.
            if(selectedPosition==-1) {
                coupons.get(position).setSeclet(true);
            } else {
                coupons.get(selectedPosition).setSeclet(false);
                coupons.get(position).setSeclet(true);
            }
            // Refreshes usableAdapter directly rather than the tapped parent. This works because
            // the listener is attached only to the usable list.
            usableAdapter.notifyDataSetChanged();
            selectedPosition              =   position;
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
