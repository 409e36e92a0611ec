/*
 * Shows the screen for a closed shop, with a back button and a customer-service number the user
 * can tap to call. The back button takes the normal back handling. Tapping the number reads the
 * stored service phone from preferences, falling back to a built-in default, and opens a
 * two-button dialog. In that dialog, one button only closes it and the other dials the number and
 * then closes it.
 */
package com.dratetix.yjg.module.shopEnter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 关店页面
 */
public class ShopClosedActivity extends AppCompatActivity {
    private LinearLayout backButton;
    private TextView customerPhoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_closed);
        backButton = (LinearLayout) findViewById(R.id.btn_back);
        customerPhoneText = (TextView) findViewById(R.id.tv_customer_phone);
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Uses `onBackPressed` rather than `finish`, so the activity's standard back
                // handling applies.
                ShopClosedActivity.this.onBackPressed();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        customerPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Read on each tap, so a number stored while this screen is open is still used.
                // The default applies when the `GwkeyPref` file has no `service_phone` entry.
                String phone = PreferenceUtils.getPrefString(ShopClosedActivity.this, "GwkeyPref", "service_phone", "400-000-0000");
                showCallDialog(phone);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The phone number is shown in the dialog. The first listener just closes it.
     */
    public void showCallDialog(final String phone) {
        TipDialogHelper.getInstance().showTwoButtonTip(this, "", phone, "", getString(R.string.dialog_submit_btn_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                TipDialogHelper.dismissDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dials with the application context, and then closes the dialog whether or not
                // the call screen opened.
                CommonUtils.callPhone(ShopClosedActivity.this.getApplicationContext(), phone);
                TipDialogHelper.dismissDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
