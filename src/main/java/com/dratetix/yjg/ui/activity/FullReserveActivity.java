/*
 * Shows the details of one full-reserve promotion, identified by the "promotionUniqueId" intent
 * extra. On creation it requests the detail from the server and fills in the promotion name, set
 * count, reserved, remaining and used amounts, validity period, HTML description and status. Two
 * entries open the package list and the discount store, each passed the same id. If the request
 * fails or returns a code other than "1000", the views keep their layout defaults and no message
 * is shown.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.FullReverseDetailBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.SkuUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import retrofit2.Call;
import retrofit2.Response;

public class FullReserveActivity extends BaseNewActivity {
    private TextView packageNameView;//套餐名称
    private TextView packageNumView;//套餐数量
    private TextView reserveAmountView;//储备额度
    private TextView usedAmountView;//已消费额度
    private TextView limitAmountView;//可用余额
    private TextView activeValidTimeView;//活动有效期
    private TextView activeUseInfoView;//活动及使用说明
    private TextView activeStatusView;//活动状态
    /**
     * Set only when the extra is non-empty; otherwise it stays null and is still sent to the
     * server and passed to both follow-up screens.
     */
    private String promotionUniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_reserve);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("promotionUniqueId"))) {
            promotionUniqueId = getIntent().getStringExtra("promotionUniqueId");
        }
        initTitleBar();
        initViews();
        loadReserveDetail();
    }


    private void initViews() {
        packageNameView = (TextView) findViewById(R.id.tv_package_name);
        packageNumView = (TextView) findViewById(R.id.tv_package_num);
        reserveAmountView = (TextView) findViewById(R.id.tv_reserve_amount);
        usedAmountView = (TextView) findViewById(R.id.tv_used_amount);
        limitAmountView = (TextView) findViewById(R.id.tv_limit_amount);
        activeValidTimeView = (TextView) findViewById(R.id.tv_active_valid_time);
        activeUseInfoView = (TextView) findViewById(R.id.tv_active_use_info);
        // Hides the cursor in the usage text view.
        activeUseInfoView.setCursorVisible(false);
        activeStatusView = (TextView) findViewById(R.id.tv_active_status);

        // Opens ShopListActivity for the same promotion.
        findViewById(R.id.layout_see_packages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(FullReserveActivity.this, ShopListActivity.class);
                intent.putExtra("promotionUniqueId", promotionUniqueId);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Opens DiscountStoreActivity for the same promotion.
        findViewById(R.id.btn_see_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(FullReserveActivity.this, DiscountStoreActivity.class);
                intent.putExtra("promotionUniqueId", promotionUniqueId);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    /**
     * 加载全额储备详情
     */
    private void loadReserveDetail() {
        // activityContext comes from BaseNewActivity, and the loading dialog is closed in both
        // callbacks.
        TipDialogHelper.getInstance().showLoading(activityContext, getString(R.string.common_loading_text_load));
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getFullReverseDetail(promotionUniqueId), new SkuRetrofitManage.RequestCallback<FullReverseDetailBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<FullReverseDetailBean>> call, Response<SkuBaseResponse<FullReverseDetailBean>> response) {
                TipDialogHelper.dismissDialog();
                if (FullReserveActivity.this == null) return;
                // Fills the views only when the code is "1000" and resData is present; otherwise
                // they keep whatever they already show.
                if (TextUtils.equals("1000", response.body().getCode()) && response.body().getResData() != null) {
                    FullReverseDetailBean detailBean = response.body().getResData();
                    // An empty promotion name leaves the layout's text in place instead of
                    // blanking it.
                    if (!TextUtils.isEmpty(detailBean.getPromotionName())) {
                        packageNameView.setText(detailBean.getPromotionName());
                    }
                    // The set count is followed by the unit character "套".
                    packageNumView.setText(detailBean.getUserGroupCount() + "套");
                    // Each amount is shown as UserConfigure.currencySymbol, a space, then the
                    // value formatted by SkuUtils.fmtMicrometer. Remaining goes to limitAmountView
                    // and used goes to usedAmountView.
                    reserveAmountView.setText(UserConfigure.currencySymbol + " " + SkuUtils.fmtMicrometer(detailBean.getPrice()));
                    limitAmountView.setText(UserConfigure.currencySymbol + " " + SkuUtils.fmtMicrometer(detailBean.getRemainPrice()));
                    usedAmountView.setText(UserConfigure.currencySymbol + " " + SkuUtils.fmtMicrometer(detailBean.getUsedPrice()));
                    // The period is shown only when both times are present, as the normalized
                    // start, " - ", then the normalized end.
                    if (!TextUtils.isEmpty(detailBean.getStartTime()) && !TextUtils.isEmpty(detailBean.getEndTime()))
                        activeValidTimeView.setText(TimeUtil2.normalizeDateTime(detailBean.getStartTime()) + " - " + TimeUtil2.normalizeDateTime(detailBean.getEndTime()));
                    if (!TextUtils.isEmpty(detailBean.getPromotionContent())) {
                        // Html.fromHtml renders the server's markup as styled text.
                        activeUseInfoView.setText(Html.fromHtml(detailBean.getPromotionContent()));
                    }
                    // Status 1, 2 and 3 each map to a fixed label. Any other status leaves the
                    // view unchanged.
                    if (detailBean.getStatus() == 1) {
                        activeStatusView.setText("进行中");
                    } else if (detailBean.getStatus() == 2) {
                        activeStatusView.setText("已发完");
                    } else if (detailBean.getStatus() == 3) {
                        activeStatusView.setText("已暂停");
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<FullReverseDetailBean>> call, Throwable t) {
                // A failure only closes the loading dialog and shows no toast.
                TipDialogHelper.dismissDialog();
            }
        });
    }

}
