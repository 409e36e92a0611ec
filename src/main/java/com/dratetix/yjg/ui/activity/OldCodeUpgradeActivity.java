/*
 * Lets the user upgrade an old code. The code passed in the SkuCode extra is shown, the user types
 * an upgrade code, and confirm posts both as JSON to the oldCodeUpgrade service. Every outcome
 * ends in showResultDialog. Closing a success dialog returns result 805 with upgradeSuccess true
 * to the caller and finishes; closing a failure dialog leaves the screen open for another try.
 * ButterKnife fills the annotated views and routes both buttons to onViewClicked.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.OldCodeUpgradePar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class OldCodeUpgradeActivity extends BaseNewActivity {
    @BindView(R.id.title_bar)
    YJGTitleBar titleBar;
    /**
     * Holds the latest result dialog. Each showResultDialog call replaces it, and the close icon's
     * listener dismisses whatever this field holds when clicked.
     */
    private DialogCreate dialog;
    @BindView(R.id.tv_sku_code_number)
    TextView mSkuCodeNumberTv;
    @BindView(R.id.edt_upgrade_code_number)
    EditText mUpgradeCodeNumberTv;
    /**
     * The code from the SkuCode extra, shown as text and sent as the service code.
     */
    private String skuCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_code_upgrade);
        // Must come before initTitleBar and initSkuCode, which use the bound titleBar and
        // mSkuCodeNumberTv.
        ButterKnife.bind(this);
        initTitleBar();
        initSkuCode();
    }

    private void initSkuCode() {
        skuCode = getIntent().getStringExtra("SkuCode");
        mSkuCodeNumberTv.setText(skuCode);
    }

    private void initTitleBar() {
        titleBar.setTBackgroundRes(R.color.white);
        titleBar.setTitle("旧码升级");
        titleBar.setTitleColor(getResources().getColor(R.color.black));
        titleBar.setTitleEnableClick(false);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confrim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confrim:
                // The empty-string prefix keeps the check on a non-null string. Any non-empty
                // text, even only spaces, is submitted; empty text shows a toast instead.
                if(("" + mUpgradeCodeNumberTv.getText().toString()).length() > 0) {
                    submitUpgrade();
                } else {
                    Toast.makeText(this, "先填写升级码编号再升级", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the body from skuCode and the typed upgrade code, then reports every outcome through
     * showResultDialog.
     */
    private void submitUpgrade() {
        OldCodeUpgradePar par = new OldCodeUpgradePar();
        par.setSerciveCode(skuCode);
        par.setUpgradeCode("" + mUpgradeCodeNumberTv.getText().toString());
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(mediaType,
                !(gson instanceof Gson) ? gson.toJson(par) : NBSGsonInstrumentation.toJson((Gson) gson, par));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().oldCodeUpgrade(requestBody), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                try {
                    // resData is unboxed from Boolean here, so a null resData throws and lands in
                    // the catch, which shows failure with the server description.
                    boolean result = response.body().getResData();
                    if(result) {
                       showResultDialog(true, null);
                    } else {
                        // A false result shows failure with the server's description appended.
                        showResultDialog(false, response.body().description);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    showResultDialog(false, response.body().description);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                // A transport failure shows the failure text with no message.
                showResultDialog(false, null);
            }
        });
    }

    private void showResultDialog(final boolean exchangeSuccess, final String message) {
        dialog = new DialogCreate(mContext, R.layout.dialog_exchange_status, false, new DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View view) {
                ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
                ImageView iv_exchange_status = (ImageView) view.findViewById(R.id.iv_status);
                TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);

                if (exchangeSuccess) {
                    iv_exchange_status.setImageResource(R.drawable.progress_check);
                    tv_msg.setText("升级成功");
                } else {
                    iv_exchange_status.setImageResource(R.drawable.icon_fail);
                    // A null message adds nothing after the failure text.
                    tv_msg.setText("升级失败！" + (message != null ? message : ""));
                }

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Instrumentation enter and exit calls bracket the click handling.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.dismiss();

                        // On failure the close icon only dismisses. On success it also passes back
                        // result code 805 with upgradeSuccess true and ends the activity.
                        if (exchangeSuccess) {
                            Intent intent = new Intent();
                            intent.putExtra("upgradeSuccess", true);
                            setResult(805, intent);
                            finish();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        });

        dialog.show();
    }
}
