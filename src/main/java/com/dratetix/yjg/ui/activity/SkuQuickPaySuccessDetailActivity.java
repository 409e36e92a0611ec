/*
 * Shows the detail of a paid order, using the sales order UID taken from the PayActivityBean
 * intent extra. initData binds the views, wires the order-record button and calls requestDetail.
 * requestDetail shows a loading dialog and fetches the detail through SkuRetrofitManage. Result
 * code "1000" with data fills the order section through fillOrderDetail; any other code shows a
 * one-button tip with the server's description, and a network failure shows a fixed retry-later
 * tip.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.SkuUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SkuQuickPaySuccessDetailActivity extends BaseNewActivity {
    public static final String TAG = "SkuQuickPaySuccessDetai";
    /**
     * Holds this activity, so the anonymous listeners and the request callback can reach it as a
     * context.
     */
    private SkuQuickPaySuccessDetailActivity activity;
    private PayActivityBean payActivityBean;
    private String salesOrderUid;
    private YJGTitleBar titleBar;

    private LinearLayout orderInfoLayout;
    private TextView orderNumView;
    private TextView mobileNumView;
    private TextView merchantNameView;
    private TextView consumeAmountView;
    private TextView payAmountView;
    private TextView payTimeView;
    private TextView checkOrderRecordView;
    private TextView consumeTipsView;

    private  DetailByCodeBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_quick_pay_detail);
        // Must be assigned before initTitleBar and initData, whose listeners and loading dialog
        // use it.
        activity = this;
        initTitleBar();
        initData();
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("买单详情");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    public void initData() {
        // Views are bound first because the listener below and fillOrderDetail both rely on these
        // fields.
        bindViews();
        checkOrderRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, YJGMainActivity.class);
                // The position is passed as the string "3", not an int, and this screen finishes
                // after starting the main activity.
                intent.putExtra("position", "3");
                startActivity(intent);
                activity.finish();
            }
        });
        // If the extra is absent, salesOrderUid stays null and requestDetail is still called with
        // null.
        if (getIntent().getSerializableExtra("PayActivityBean") != null) {
            payActivityBean = (PayActivityBean) getIntent().getSerializableExtra("PayActivityBean");
            salesOrderUid =payActivityBean.getSalesOrderUID();
        }
        requestDetail(salesOrderUid);
    }

    private void bindViews() {
        // 订单信息
        orderNumView = (TextView) findViewById(R.id.tv_order_num);
        mobileNumView = (TextView) findViewById(R.id.tv_mobile_num);
        merchantNameView = (TextView) findViewById(R.id.tv_merchant_name);
        consumeAmountView = (TextView) findViewById(R.id.tv_consume_amount);
        payAmountView = (TextView) findViewById(R.id.tv_pay_amount);
        payTimeView = (TextView) findViewById(R.id.tv_pay_order_time);
        checkOrderRecordView = (TextView) findViewById(R.id.checkOrderRecord);
        consumeTipsView = (TextView) findViewById(R.id.tv_consume_tips);
        orderInfoLayout = (LinearLayout) findViewById(R.id.layout_order_info);
    }

    private void fillOrderDetail() {
        // The order section is shown only here, once a successful response with data has arrived.
        orderInfoLayout.setVisibility(View.VISIBLE);
        orderNumView.setText(detailBean.getSalesOrderCode());
        mobileNumView.setText(PhoneUtils.formatMobile(detailBean.getStoreMobile()));
        merchantNameView.setText(detailBean.getSalesOutletName());
        // Both amounts go through SkuUtils.fmtMicrometer before display.
        consumeAmountView.setText(SkuUtils.fmtMicrometer(detailBean.getTotalAmount()));
        payAmountView.setText(SkuUtils.fmtMicrometer(detailBean.getPayAmount()));
        payTimeView.setText(TimeUtil2.normalizeDateTime(detailBean.getCreateTime()));
        // The tips view is made visible only for a non-empty remark; otherwise it keeps its layout
        // state.
        if (!TextUtils.isEmpty(detailBean.getRemark())) {
            consumeTipsView.setVisibility(View.VISIBLE);
            consumeTipsView.setText(detailBean.getRemark());
        }
    }

    /**
     * 获取订单详情
     * @param salesOrderUid
     */
    private void requestDetail(String salesOrderUid){
        // Each callback dismisses this loading dialog first, before showing data or a tip.
        TipDialogHelper.getInstance().showLoading(activity, "正在加载...");
        Call<SkuBaseResponse<DetailByCodeBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetail(salesOrderUid);

        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
                TipDialogHelper.dismissDialog();
                String code = response.body().getCode();
                // TextUtils.equals returns false for a null code, so a missing code falls into the
                // error-tip branch.
                if (TextUtils.equals("1000",code)) {
                    detailBean = response.body().getResData();
                    // A success code with null resData leaves the section hidden and shows no
                    // message.
                    if (detailBean != null) {
                        fillOrderDetail();
                    }
                } else {
                    // The tip's button text is empty, and its click only dismisses the dialog,
                    // leaving the user on this screen.
                    TipDialogHelper.getInstance().
                            showOneButtonTip(activity,
                                    activity.getString(R.string.notice), response.body().getDescription(),
                                    "", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            TipDialogHelper.dismissDialog();
                                        }
                                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                TipDialogHelper.getInstance().
                        showOneButtonTip(activity,
                                activity.getString(R.string.notice), "网络请求失败，请稍后重试",
                                "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        TipDialogHelper.dismissDialog();
                                    }
                                });
            }

        });
    }

    /**
     * Only finishes; nothing is handed back to the caller.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
