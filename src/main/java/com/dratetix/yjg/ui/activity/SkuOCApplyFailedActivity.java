/*
 * Shows why an application was not approved. The reason comes from the "approveNote" Intent extra,
 * and when that extra is missing or empty a fixed prompt to contact customer service appears
 * instead.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;

public class SkuOCApplyFailedActivity extends BaseNewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_apply_failed);
        initTitleBar();
        TextView failedReasonText = (TextView) findViewById(R.id.tv_detail_failed_reason);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("approveNote"))) {
            failedReasonText.setText(getIntent().getStringExtra("approveNote"));
        } else {
            failedReasonText.setText("如有疑问请联系我们客服。");
        }
    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("审批不通过原因");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                // The back arrow goes through onBackPressed, so it uses the same handling as the
                // system back key.
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }
}
