/*
 * Shows the details of one voucher batch and lets the merchant pause or resume its issuing.
 * onCreate reads the batch ID from the intent and the user uid from preferences, then
 * loadCouponCashInfo requests the details, and on a "1000" reply showCouponCashInfo fills the
 * views. The status field is set from the loaded data and decides what a tap on the send/stop text
 * does. switchCouponCashSend sends the toggle request and, when the server returns true, flips the
 * status through updateSendOrStopButton so the next tap sends the opposite request.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.CouponCashInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 代金劵详情
 */
public class CouponCashInfoActivity extends BaseNewActivity {

    private TextView couponTypeText;
    private TextView consumeMoneyText;
    private TextView discountMoneyText;
    private TextView sendNumText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView dateNumText;
    private TextView payMoneyText;
    private TextView payTimeText;
    private LinearLayout refundLayout;
    private TextView refundMoneyText;
    private TextView refundTimeText;
    private TextView sendOrStopText;
    private TextView promotionAreaText;

    /**
     * User ID read from the "GwkeyPref" preferences in onCreate; sent as userUID with the toggle
     * request and stays null if nothing is stored.
     */
    private String uid;
    /**
     * Batch ID from the intent, used both for loading the details and for the toggle request.
     */
    private String batchUniqueId;
    /**
     * Last known batch status, read by the click listener; it is 0 until the details load, so taps
     * before then send nothing.
     */
    private int status;
    private YJGTitleBar titleBar;
    private TextView payTimeNameText;
    private RelativeLayout promotionAreaLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_cash_info);

        // The list screen puts this extra and the voucher type when it opens this screen for a
        // tapped row.
        batchUniqueId = getIntent().getStringExtra("BatchUniqueID");
        uid = PreferenceUtils.getPrefString(mContext, "GwkeyPref", "uid", null);

        initViews();
        initTitleBar();
        // voucherType falls back to 0 when the extra is absent; views must exist before this call
        // because the callback writes into them.
        loadCouponCashInfo(batchUniqueId,getIntent().getIntExtra("voucherType",0));
    }

    private void initViews() {
        couponTypeText = (TextView) findViewById(R.id.tv_coupon_cash_type);//代金劵类型
        consumeMoneyText = (TextView) findViewById(R.id.tv_consume_money);//消费金额
        discountMoneyText = (TextView) findViewById(R.id.tv_discount_money);//优惠金额
        sendNumText = (TextView) findViewById(R.id.tv_send_num);//发放数量
        startTimeText = (TextView) findViewById(R.id.tv_start_time);//开始时间
        endTimeText = (TextView) findViewById(R.id.tv_end_time);//结束时间
        dateNumText = (TextView) findViewById(R.id.tv_date_num);//有效天数
        payMoneyText = (TextView) findViewById(R.id.tv_pay_money);//支付金额
        payTimeText = (TextView) findViewById(R.id.tv_pay_time);//下单时间
        refundLayout= (LinearLayout) findViewById(R.id.ll_refund_view);//退款View
        refundMoneyText= (TextView) findViewById(R.id.tv_refund_money);//退款金额
        refundTimeText= (TextView) findViewById(R.id.tv_refund_time);//退款时间
        sendOrStopText= (TextView) findViewById(R.id.tv_send_or_stop);//发放中、停止发放

        promotionAreaText= (TextView) findViewById(R.id.tv_promotion_area);//促销区域
        payTimeNameText= (TextView) findViewById(R.id.tv_pay_time_name);//下单时间/支付时间
        promotionAreaLayout= (RelativeLayout) findViewById(R.id.layout_promotion_area);//促销区域
        // The only click handling for the send/stop text; whether it sends anything depends on the
        // status field at tap time.
        sendOrStopText.setOnClickListener(new SendOrStopClickListener());
    }

    private void initTitleBar() {
        titleBar =  (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.Check_vouchers);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // The list screen refreshes on request code 1001 whatever the result code, so
                // RESULT_OK here is passed on but not checked there.
                setResult(Activity.RESULT_OK);
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * 查询代金劵详情
     * @param batchUniqueID
     */
    private void loadCouponCashInfo(String batchUniqueID,int voucherType) {
        // The loading dialog is closed first thing in both the response and the failure callback.
        TipDialogHelper.getInstance().showLoading(CouponCashInfoActivity.this, getString(R.string.common_loading_text_load));
        Map<String, String> map = new HashMap<String, String>();
        map.put("batchUniqueID", batchUniqueID);
        // The type is sent as text built by concatenation, e.g. 101 becomes "101".
        map.put("voucherType",voucherType+"");


        SkuRetrofitManage.sendRequest(
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponCashInfo(map),
                new SkuRetrofitManage.RequestCallback<CouponCashInfo>() {

                    @Override
                    public void onResponse(Call<SkuBaseResponse<CouponCashInfo>> call, Response<SkuBaseResponse<CouponCashInfo>> response) {
                        TipDialogHelper.dismissDialog();
                        // "1000" is the success code; a null resData on success leaves every view
                        // as the layout defines it, and any other code shows the server's
                        // description in a one-button notice.
                        if ("1000".equals(response.body().getCode())) {
                            CouponCashInfo couponCashInfo = response.body().getResData();
                            if (couponCashInfo != null) {
                                showCouponCashInfo(couponCashInfo);
                            }
                        } else {
                            TipDialogHelper.getInstance().showOneButtonTip(mContext, getString(R.string.notice),response.body().getDescription(), "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            TipDialogHelper.dismissDialog();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<CouponCashInfo>> call, Throwable t) {
                        // A network failure only closes the loading dialog; no message is shown
                        // and the views keep their layout defaults.
                        TipDialogHelper.dismissDialog();
                    }
                });
    }

    private void showCouponCashInfo(CouponCashInfo couponCashInfo) {
        // Amounts are formatted with fmtMicrometer; only the pay and refund amounts get the
        // currency symbol in front.
        consumeMoneyText.setText(SkuUtils.fmtMicrometer(couponCashInfo.getPaymentAmountThreshold()));
        discountMoneyText.setText(SkuUtils.fmtMicrometer(couponCashInfo.getDeductionValue()));
        sendNumText.setText(couponCashInfo.getTotalNum() + "");
        startTimeText.setText(TimeUtil2.extractDate(couponCashInfo.getValidTime()));
        endTimeText.setText(TimeUtil2.extractDate(couponCashInfo.getExpireTime()));
        dateNumText.setText(couponCashInfo.getValidDays() + "");
        payMoneyText.setText(String.format("%s%s", UserConfigure.currencySymbol, SkuUtils.fmtMicrometer(couponCashInfo.getPayAmount())));
        payTimeText.setText(TimeUtil2.extractDate(couponCashInfo.getPaymentTime()));

        // Type 1 shows the send/stop text and hides the promotion area; type 101 does the reverse
        // and labels the time as order time. Any other type leaves these four views as the layout
        // defines them.
        if(couponCashInfo.getVoucherType()==1){
            //非新人代金券
            couponTypeText.setText(R.string.Recommended_vouchers);
            sendOrStopText.setVisibility(View.VISIBLE);
            payTimeNameText.setText("支付时间");
            promotionAreaLayout.setVisibility(View.GONE);

        }else if(couponCashInfo.getVoucherType()==101){
            //新人代金券
            couponTypeText.setText("拉新代金券");
            sendOrStopText.setVisibility(View.GONE);
            payTimeNameText.setText("下单时间");
            promotionAreaLayout.setVisibility(View.VISIBLE);
        }

        // Status 4 reveals the refund block with amount and time; for other statuses the block
        // keeps whatever visibility the layout gives it.
        if(couponCashInfo.getStatus()== 4) {
            refundLayout.setVisibility(View.VISIBLE);
            refundMoneyText.setText(String.format("%s%s", UserConfigure.currencySymbol, SkuUtils.fmtMicrometer(couponCashInfo.getRefundAmount())));
            String refundDate=TimeUtil2.normalizeDateTime(couponCashInfo.getRefundTime());
            // Only the first 16 characters of the normalized refund time are displayed.
            refundTimeText.setText(refundDate.substring(0,16));
        }


        // Any exception while building the city text, including one from a null city list, is
        // caught and printed, so the button update below still runs.
        try{
            //促销城市以"、"拼接显示
            if(couponCashInfo.getPromotionCityNameList().size()>0){
                // Cities are joined with "、" and no separator after the last one, e.g.
                // ["A","B","C"] gives "A、B、C"; an empty list leaves the text untouched.
                String cityName="";
                for (int i = 0; i < couponCashInfo.getPromotionCityNameList().size(); i++) {
                    if(i==couponCashInfo.getPromotionCityNameList().size()-1){
                        cityName+=couponCashInfo.getPromotionCityNameList().get(i);
                    }else{
                        cityName+=couponCashInfo.getPromotionCityNameList().get(i)+"、";
                    }
                }
                promotionAreaText.setText(cityName);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // updateSendOrStopButton already stores the status, so the following assignment writes the
        // same value again.
        updateSendOrStopButton(couponCashInfo.getStatus());
        status = couponCashInfo.getStatus();

    }

    /**
     * 根据状态更新发放/停止按钮的文字
     * @param status
     */
    private void updateSendOrStopButton(int status) {
        // Status 1 offers stopping, 2 offers starting, 3 and 4 show fixed texts; any other value
        // leaves the text unchanged but is still stored below.
        switch (status) {
            case 1:
                sendOrStopText.setText(R.string.Stop_issuing);
                break;
            case 2:
                sendOrStopText.setText(R.string.Began_issue);
                break;
            case 3:
                sendOrStopText.setText(R.string.Has_been_sent);
                break;
            case 4:
                sendOrStopText.setText(R.string.expired);
                break;
        }
        // Storing the status here is what lets the click listener send the opposite request after
        // a successful toggle.
        this.status = status;
    }

    class SendOrStopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the send/stop view uses this listener, so the id check matches just that view.
            switch (v.getId()) {
                case R.id.tv_send_or_stop://开启、暂停停止发放
                    // Status 1 sends isStop true and status 2 sends isStop false; statuses 0, 3
                    // and 4 send nothing.
                    if (status == 1) {
                        switchCouponCashSend(status, batchUniqueId, true, uid);
                    } else if (status == 2) {
                        switchCouponCashSend(status, batchUniqueId, false, uid);
                    }
                    break;
            }
        }

    }

    /**
     * 暂停、或开始 发送代金劵
     * @param status  当前发放状态
     * @param batchUniqueID
     * @param isStop  true:停止发放,false:开始发放
     */
    private void switchCouponCashSend(final int status, String batchUniqueID, boolean isStop, String uid) {
        // status is final so the callback can compare against the value from the moment of the tap
        // rather than the field, which may change meanwhile.
        TipDialogHelper.getInstance().showLoading(CouponCashInfoActivity.this, getString(R.string.common_loading_text_load));
        Map<String, String> map = new HashMap<String, String>();
        map.put("batchUID", batchUniqueID);
        // Boolean.toString yields "true" or "false" in the form map.
        map.put("isStop", Boolean.toString(isStop));
        map.put("userUID", uid);

        SkuRetrofitManage.sendRequest(
                SkuRetrofitManage.getInstance().getHttpServiceConnection().startCouponCashSend(map),
                new SkuRetrofitManage.RequestCallback<Boolean>() {

                    @Override
                    public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                        TipDialogHelper.dismissDialog();

                        // Success is judged by resData being TRUE, not by the response code; a
                        // false or null resData shows the server's description instead.
                        if (Boolean.TRUE.equals(response.body().getResData())) {
                            String noticeMessage;
                            // A stop request on status 1 moves the button to status 2; any other
                            // starting status means an open request succeeded and moves it to 1.
                            if (status == 1) {
                                noticeMessage = getResources().getString(R.string.Voucher_payment_has_stopped);
                                updateSendOrStopButton(2);
                            } else {
                                noticeMessage = getResources().getString(R.string.Voucher_has_been_opened);
                                updateSendOrStopButton(1);
                            }
                            TipDialogHelper.getInstance().showOneButtonTip(mContext, getString(R.string.notice),
                                    noticeMessage, "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            TipDialogHelper.dismissDialog();
                                        }
                                    });

                        } else {
                            TipDialogHelper.getInstance().showOneButtonTip(mContext, getString(R.string.notice),
                                    response.body().getDescription(), "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            TipDialogHelper.dismissDialog();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                        TipDialogHelper.dismissDialog();
                    }
                });
    }
}
