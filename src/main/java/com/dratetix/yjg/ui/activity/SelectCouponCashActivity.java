/*
 * Lets the user choose a cash voucher for a payment and returns the choice to the caller with
 * result code 444. It fetches vouchers with status 2 for the given outlet in a single large page.
 * The main list is split by payment-amount threshold. Every entry of the extended list is
 * disabled, and two flags record why. A voucher whose UID matches the caller's current choice is
 * pre-marked. Choosing a voucher goes through SelectionHandler, which the adapters receive and
 * which closes the screen. The "don't use" button returns a null voucher instead.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.CouponCashAdapter2;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.QueryCouponCashListParam;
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

public class SelectCouponCashActivity extends BaseNewActivity {
    /**
     * Holds the activity itself for use inside the anonymous callback and the adapters.
     */
    private Context                         context;
    private ListViewForScrollView           usableCouponList;
    private ListViewForScrollView           disabledCouponList;
    /**
     * Adapter for usable vouchers, created in mode 1. Both CashItemClickListener and
     * SelectionHandler refresh it.
     */
    private CouponCashAdapter2              usableAdapter;
    private CouponCashAdapter2              disabledAdapter;
    //TextView控件(不使用)
    private TextView                        unusedView;
    //布局控件
    private LinearLayout                    disabledCouponLayout;
    /**
     * Its first child must be an ImageView, because the empty-state code casts getChildAt(0).
     */
    private RelativeLayout                  noCouponLayout;
    //请求返回数据对象
    private List<CouponCashBean.ListBean>   fetchedCoupons;
    /**
     * Vouchers meeting the threshold. SelectionHandler indexes into this list by the position the
     * adapter sends.
     */
    private List<CouponCashBean.ListBean>   usableCoupons;
    /**
     * Vouchers either below the threshold or taken from the extended list.
     */
    private List<CouponCashBean.ListBean>   disabledCoupons;
    //上页值(超市ID、需支付金额、已选在线支付优惠劵ID)
    private String                          superMarketUid;
    /**
     * Amount compared against each voucher's threshold. It is 0 if the extra is missing, which
     * disables every voucher with a positive threshold.
     */
    private double                          payAmount;
    /**
     * UID of the voucher to pre-mark. The "" default is replaced in onCreate by the extra, which
     * is null when absent.
     */
    private String                          checkedVoucherUid   =   "";
    //控件选中监听器
    private SelectionHandler                selectionHandler;
    //请求分页参数
    private int                             pageIndex   =   1;
    /**
     * A very large page size so that one request covers all vouchers, since no further pages are
     * requested.
     */
    private int                             pageSize    =   999999;

    /**
     * Passed unchanged to both adapters. It is never null, because a missing or empty extra
     * becomes "".
     */
    private String  quickPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon_cash);
        context                 =   this;
        //获取上页值
        superMarketUid          =   getIntent().getStringExtra("SuperMarketUID");
        payAmount               =   getIntent().getDoubleExtra("PayAmount",0);
        CommonUtils.logValue("PayAmount",payAmount+"");
        if(!TextUtils.isEmpty(getIntent().getStringExtra("quickPay"))){  //是否是快捷支付的代金卷数据

            quickPay=getIntent().getStringExtra("quickPay");
        }else{
            quickPay="";
        }
        checkedVoucherUid       =   getIntent().getStringExtra("checkVoucherUID");
        selectionHandler        =   new SelectionHandler();
        //初始化控件
        initViews();
        initTitleBar();
        // Only vouchers with status 2 are requested.
        int[]   voucherStatus   =   {2};
        requestCashCoupons(superMarketUid, voucherStatus, pageIndex, pageSize);
    }
    //初始化控件
    private void initViews() {
        usableCouponList        =   (ListViewForScrollView) findViewById(R.id.lv_coupon_cash_usable);
        disabledCouponList      =   (ListViewForScrollView) findViewById(R.id.lv_coupon_cash_disable);
        disabledCouponLayout    =   (LinearLayout) findViewById(R.id.ll_disable_coupon);
        noCouponLayout          =   (RelativeLayout) findViewById(R.id.rl_no_coupon);
        unusedView              =   (TextView) findViewById(R.id.tv_unused);
    }
    //初始化标题栏
    private void initTitleBar() {
        YJGTitleBar titleBar    =   (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("代金券");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }
            @Override
            public void onRightClick(View view) {
            }
        });
        unusedView.setOnClickListener(new UnusedCashClickListener());
        usableCoupons        =   new ArrayList<>();
        disabledCoupons      =   new ArrayList<>();
    }
    //请求代金券
    private void requestCashCoupons(String superMarketUID, int[] voucherStatus, int pageIndex, int pageSize){
        // The loading dialog is dismissed in both onResponse and onFailure, so it does not stay
        // open after the request ends.
        TipDialogHelper.getInstance().showLoading(context,getString(R.string.common_loading_text_load));
        String consumerUID      =   PreferenceUtils.getPrefString(context, "GwkeyPref", "uid", null);
        // 设置查询参数
        QueryCouponCashListParam param=new QueryCouponCashListParam();
        param.setConsumerUID(consumerUID);
        param.setSalesOutletUID(superMarketUID);
        param.setVoucherStatus(voucherStatus);
        param.setPageIndex(pageIndex);
        param.setPageSize(pageSize);
        String requestJsonString = CommonUtils.gson.toJson(param);
        RequestBody body         = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJsonString);
        Call<SkuBaseResponse<CouponCashBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponCashList(body);
        SkuRetrofitManage.sendRequest(this,call, new SkuRetrofitManage.RequestCallback<CouponCashBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponCashBean>> call, Response<SkuBaseResponse<CouponCashBean>> response) {
                TipDialogHelper.dismissDialog();
                // TextUtils.equals returns false for a null code, so a missing code counts as
                // failure without throwing. Unlike the coupon screen, no toast is shown.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    CouponCashBean couponCashBean   =   response.body().getResData();
                    if(couponCashBean!=null && couponCashBean.getList()!=null ) {
                        fetchedCoupons              =   couponCashBean.getList();
                        for(CouponCashBean.ListBean couponCash : fetchedCoupons) {
                            //满足支付金额门槛
                            if(couponCash.getPaymentAmountThreshold() <=  payAmount) {
                                // Both reason flags are written on every voucher, so values left
                                // from any earlier state are overwritten.
                                couponCash.setHasDisableReasonFirst(false);
                                couponCash.setHasDisableReasonSecond(false);
                                usableCoupons.add(couponCash);
                            }
                            //未满足支付金额门槛
                            else {
                                couponCash.setHasDisableReasonFirst(true);
                                couponCash.setHasDisableReasonSecond(false);
                                disabledCoupons.add(couponCash);
                            }
                        }
                        // Extended-list vouchers always go to the disabled list. The second reason
                        // is always set, and the first is added when the threshold is also unmet.
                        // A 30 threshold against 20 gives both flags, and against 40 gives only
                        // the second.
                        List<CouponCashBean.ListBean> extCoupons;
                        if(couponCashBean.getExtList()!=null){
                            extCoupons=couponCashBean.getExtList();
                            for(CouponCashBean.ListBean couponCash : extCoupons) {
                                if(couponCash.getPaymentAmountThreshold() <=  payAmount) {
                                    couponCash.setHasDisableReasonFirst(false);
                                    couponCash.setHasDisableReasonSecond(true);
                                } else{
                                    couponCash.setHasDisableReasonFirst(true);
                                    couponCash.setHasDisableReasonSecond(true);
                                }
                                disabledCoupons.add(couponCash);
                            }
                        }
                        if(usableCoupons.size()>0) {
                            unusedView.setVisibility(View.VISIBLE);
                            for(CouponCashBean.ListBean usableCoupon : usableCoupons) {
                                // Pre-marks the voucher the caller had chosen. It calls equals on
                                // the voucher's UID, so that UID must not be null, while a null
                                // checkedVoucherUid simply matches nothing.
                                if(usableCoupon.getVoucherUID().equals(checkedVoucherUid)) {
                                    usableCoupon.setSeclet(true);
                                }
                            }
                            // Both adapters get the same handler, but SelectionHandler always
                            // reads from usableCoupons. Only messages from the usable adapter
                            // therefore index the right list.
                            usableAdapter   =   new CouponCashAdapter2(context,quickPay, 1, usableCoupons, selectionHandler);
                            usableCouponList.setAdapter(usableAdapter);
                            //item点击选中优惠券
                            usableCouponList.setOnItemClickListener(new CashItemClickListener(usableCoupons));
                            usableCouponList.setVisibility(View.VISIBLE);
                        }
                        if(disabledCoupons.size()>0) {
                            disabledAdapter = new CouponCashAdapter2(context,quickPay, 0, disabledCoupons, selectionHandler);
                            disabledCouponList.setAdapter(disabledAdapter);
                            disabledCouponLayout.setVisibility(View.VISIBLE);
                        }
                    }else if(couponCashBean!=null && couponCashBean.getExtList()!=null){ /*这里是扩展的内容，包裹了有条件引起的无法使用的代金卷*/
                        List<CouponCashBean.ListBean>   disableCoupons =   couponCashBean.getExtList();
                        for(CouponCashBean.ListBean couponCash : disableCoupons) {
                            if(couponCash.getPaymentAmountThreshold() <=  payAmount) {
                                couponCash.setHasDisableReasonFirst(false);
                                couponCash.setHasDisableReasonSecond(true);
                            } else{
                                couponCash.setHasDisableReasonFirst(true);
                                couponCash.setHasDisableReasonSecond(true);
                            }
                            disabledCoupons.add(couponCash);
                        }
                        disabledAdapter = new CouponCashAdapter2(context,quickPay, 0, disabledCoupons, selectionHandler);
                        disabledCouponList.setAdapter(disabledAdapter);
                        disabledCouponLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for every response, including a code other than "1000". The empty state
                // therefore also appears when the server reports an error.
                if(usableCoupons.size()==0 && disabledCoupons.size()==0) {
                    String currency = PreferenceUtils.getPrefString(context, "GwkeyPref", "currencySymbol", "");
                    ImageView imageView = (ImageView) noCouponLayout.getChildAt(0);
                    // The placeholder image depends on the stored currency symbol. Any symbol
                    // other than these two keeps the layout's default image.
                    if("HK$".equals(currency)){
                        imageView.setImageResource(R.mipmap.icon_nonequan_hk);
                    }else if("\u00A5".equals(currency)){
                        imageView.setImageResource(R.mipmap.no_coupon_cash);
                    }
                    noCouponLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<SkuBaseResponse<CouponCashBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    //不使用按钮点击监听器
    @NBSInstrumented
    class UnusedCashClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                //不使用
                case R.id.tv_unused:
                    // Returns code 444 with a null "Intent" extra and "notUse" set to true, so the
                    // caller can tell "no voucher" apart from a plain back press.
                    Intent intent   =   new Intent();
                    intent.putExtra("Intent",(java.io.Serializable)null);
                    intent.putExtra("notUse",true);
                    setResult(444,intent);
                    // Back is pressed after setResult so that the result is already set when the
                    // activity finishes.
                    onBackPressed();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
    //列表项选中标记
    @NBSInstrumented
    class CashItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Marks the tapped row and tracks its index. The list is the same object the usable
         * adapter displays.
         */
        private List<CouponCashBean.ListBean>  coupons;
        private int selectedPosition = -1;
        public CashItemClickListener(List<CouponCashBean.ListBean> coupons) {
            this.coupons=coupons;
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // The first tap clears every flag, including any mark pre-set from checkedVoucherUid.
            // Later taps clear only the last index this listener set.
            if(selectedPosition==-1) {
                for(CouponCashBean.ListBean coupon : coupons) {
                    coupon.setSeclet(false);
                }
                coupons.get(position).setSeclet(true);
            } else {
                coupons.get(selectedPosition).setSeclet(false);
                coupons.get(position).setSeclet(true);
            }
            usableAdapter.notifyDataSetChanged();
            selectedPosition              =   position;
            NBSEventTraceEngine.onItemClickExit();
        }
    }
    //自定义selectionHandler
    class SelectionHandler extends Handler {
        /**
         * Tracked separately from CashItemClickListener, so a mark set by a row tap is not cleared
         * here.
         */
        private int  selectedPosition   =   -1;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int position;//selectedposition
                    if(msg.getData()!=null) {
                        //得到选中position
                        position = msg.getData().getInt("mPosition");
                        if(selectedPosition==-1) {
                            usableCoupons.get(position).setSeclet(true);
                        } else {
                            usableCoupons.get(selectedPosition).setSeclet(false);
                            usableCoupons.get(position).setSeclet(true);
                        }
                        usableAdapter.notifyDataSetChanged();
                        selectedPosition              =   position;
                        // The result reuses the launching intent, so the caller also gets back its
                        // own original extras.
                        setResult(444, getIntent().putExtra("Intent",usableCoupons.get(position)));
                        finish();
                    }
                    break;
            }
        }
    }
}
