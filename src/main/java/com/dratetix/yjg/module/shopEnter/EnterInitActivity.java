/*
 * Shows the shop entry intro screen with three actions: the left area closes it, the enter button
 * starts a blank application, and the phone text offers to call customer service. getLayoutId
 * names the layout, initView looks up the four views and initData attaches their listeners, so
 * initData relies on initView having run first. The service number comes from the GwkeyPref
 * preferences, falling back to a fixed default.
 */
package com.dratetix.yjg.module.shopEnter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.ShopApplyInfo;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class EnterInitActivity extends YJGBaseActivity {

    private Button enterButton;
    private ImageView backButton;
    private TextView phoneText;
    private LinearLayout leftLayout;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenants;
    }

    @Override
    protected void initView() {
        enterButton = (Button) findViewById(R.id.btn_immediately_enter);
        phoneText = (TextView) findViewById(R.id.tv_customer_phone);
        backButton = (ImageView) findViewById(R.id.iv_back);
        leftLayout = (LinearLayout)findViewById(R.id.left_ll);
    }

    @Override
    protected void initData() {
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                // Starts the first application step with an empty ShopApplyInfo and finishes this
                // screen, so going back from that step does not return here.
                Intent intent = new Intent(EnterInitActivity.this, StoreMsgOneActivity.class);
                intent.putExtra("storeInfo", new ShopApplyInfo());
                startActivity(intent);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                // Reads service_phone from the GwkeyPref file, using the built-in number when it
                // is absent.
                String phone = PreferenceUtils.getPrefString(EnterInitActivity.this, "GwkeyPref", "service_phone", "400-555-0100");
                showCallDialog(phone);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void showCallDialog(final String phone) {
        // Two-button tip dialog with the number as its message: the first listener only dismisses,
        // and the second dials the number through CommonUtils.callPhone and then dismisses.
        TipDialogHelper.getInstance().showTwoButtonTip(this, "", phone, "", getString(R.string.dialog_submit_btn_call), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                TipDialogHelper.dismissDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                CommonUtils.callPhone(getActivity(), phone);
                TipDialogHelper.dismissDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
