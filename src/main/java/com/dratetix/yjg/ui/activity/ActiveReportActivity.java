package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;

/**
 * 活动报告: one promotion's report, opened from ReportListActivity and from a type-22 message with
 * the extras "UserUniqueID" and "PromotionUniqueID". Its entries open the report's lists (the
 * stores taking part, the stores' new-member ranking, the service-code profit), which load the
 * report for these two ids.
 */
public class ActiveReportActivity extends BaseNewActivity implements View.OnClickListener {

    private String userUniqueId;
    private String promotionUniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_report);
        userUniqueId = getIntent().getStringExtra("UserUniqueID");
        promotionUniqueId = getIntent().getStringExtra("PromotionUniqueID");

        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("活动报告");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        findViewById(R.id.tv_report_store_list).setOnClickListener(this);
        findViewById(R.id.tv_report_store_referral).setOnClickListener(this);
        findViewById(R.id.tv_report_service_code_profit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        switch (v.getId()) {
            case R.id.tv_report_store_list:
                screen = SuperMarketListActivity.class;
                break;
            case R.id.tv_report_store_referral:
                screen = SuperMarketReferralActivity.class;
                break;
            case R.id.tv_report_service_code_profit:
                screen = ServiceCodeProfitActivity.class;
                break;
            default:
                return;
        }
        // The list screens read the ids under these lower-case keys.
        Intent intent = new Intent(this, screen);
        intent.putExtra("userUniqueID", userUniqueId);
        intent.putExtra("promotionUniqueID", promotionUniqueId);
        startActivity(intent);
    }
}
