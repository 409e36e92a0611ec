/*
 * Shows the detail of one recharge card, identified by the "UID" intent extra, and lets the user
 * activate it. onCreate binds the title bar and views, then queryCardDetail fetches the card and
 * fills the card view and consumption texts. For status 1 or 2 it calls loadAgreementConfig, which
 * stores consentUrl and whetherToOpen through parseConsentConfig and then sets which agreement
 * views and buttons are visible. Activation runs from the checkbox, to the button, to a confirm
 * dialog, to activateCard. On success activateCard updates the shared cardListItem and the views,
 * then reloads the config with the activated layout.
 */
package com.dratetix.yjg.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGCardView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.RechargeCardDetailBean;
import com.bellavio.library.bean.RechargeCardList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The views, the last fetched card and the agreement config are held in fields, and every network
 * callback writes its result back into them.
 */
@NBSInstrumented
public class SkuCardPackageDetailActivity extends BaseNewActivity {

    private YJGTitleBar titleBar;

    /**
     * Draws cardListItem and is redrawn after activation so the new status shows.
     */
    private YJGCardView cardView;
    private LinearLayout consumeLayout;//本期消费金额
    private TextView monthConsumeText;//累计有效消费
    private TextView dateText;//本期时间
    private TextView lastConsumeText;//上期累计
    /**
     * Bound in initViews like the others.
     */
    private LinearLayout useInfoLayout;
    private TextView useInfoText;
    private TextView canBePostponedText;
    private TextView serviceAgreementText;//查看服务协议
    private Button activateButton;//激活按钮
    private CheckBox agreeCheckBox;//同意协议
    private LinearLayout agreementLayout;//协议布局
    private TextView seeAgreementText;//查看协议


    private DialogCreate dialog; //弹框

    /**
     * The last successful detail response. activateCard reads it again to refill the texts, so
     * activation needs a completed detail query first.
     */
    private RechargeCardDetailBean cardDetail;
    /**
     * A list bean built from cardDetail because cardView.setData takes that type. After a
     * successful activation its status is set to 2 locally.
     */
    private RechargeCardList.DataBean.ListBean cardListItem;

    /**
     * Set only when the extra is non-empty; otherwise it stays null and is still passed to
     * queryCardDetail and activateCard.
     */
    private String uid;
    /**
     * Filled by parseConsentConfig and appended to a fixed base address in openAgreement.
     */
    private String consentUrl;//充值卡服务协议地址
    /**
     * setAgreementVisibility checks this against "1"; any other value, including an empty string
     * or null, hides the agreement layout.
     */
    private String whetherToOpen;//充值卡协议是否开启  1=开启

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_card_package_detail);


        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so uid keeps its default in both cases.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("UID"))) {
            uid = getIntent().getStringExtra("UID");
        }
        initTitleBar();
        initViews();
    }

    private void initViews() {
        cardView = (YJGCardView) findViewById(R.id.id_yjg_card_view);
        consumeLayout = (LinearLayout) findViewById(R.id.layout_consume);
        monthConsumeText = (TextView) findViewById(R.id.tv_month_consume_amount);
        dateText = (TextView) findViewById(R.id.tv_current_date);
        lastConsumeText = (TextView) findViewById(R.id.tv_last_consume);
        useInfoLayout = (LinearLayout) findViewById(R.id.layout_use_info);
        useInfoText = (TextView) findViewById(R.id.tv_use_info1);
        canBePostponedText = (TextView) findViewById(R.id.tv_canbepostponed);
        serviceAgreementText = (TextView) findViewById(R.id.activate_service_agreement);
        activateButton = (Button) findViewById(R.id.btn_activate_card);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        agreementLayout = (LinearLayout) findViewById(R.id.layout_agreement);
        seeAgreementText = (TextView) findViewById(R.id.tv_see_agreement);

        // Starts the asynchronous detail load. The views are filled only in its callback, not
        // here.
        queryCardDetail(uid);

        // The service-agreement text and the see-agreement text both open the same agreement page.
        serviceAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                openAgreement();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        seeAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                openAgreement();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Keeps the activate button enabled exactly while the agreement box is checked.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    activateButton.setEnabled(true);
                } else {
                    activateButton.setEnabled(false);
                }
            }
        });
        // A click only opens the confirm dialog; the request is sent from that dialog's confirm
        // button.
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                showActivateDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /**
     * Routes to the "/WebViewActivity/" path with a title and a URL, built by appending consentUrl
     * to a fixed base.
     */
    private void openAgreement() {
        String url = "http://images.example/" + consentUrl;
        ARouter.getInstance().build("/WebViewActivity/").withString("title", "充值卡协议").withString("url", url)
                .navigation();
    }

    /**
     * Posts a JSON body naming the RechargeCardAgreementConfig key and shows a loading dialog
     * until the response or failure arrives. needShowAgreement is passed on as the activated flag
     * of setAgreementVisibility.
     */
    private void loadAgreementConfig(final boolean needShowAgreement){
        TipDialogHelper.getInstance().showLoading(C, getString(R.string.common_loading_text_load));
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String postBody = "{\"ConfigKey\":\"RechargeCardAgreementConfig\"}";
        RequestBody requestBody = RequestBody.create(JSON,postBody);
        // Unlike the detail and activation requests, this sendRequest call is given no activity
        // argument.
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getYJGConfigValue(requestBody), new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {
                TipDialogHelper.dismissDialog();
                // The block runs only when C.isDestroyed() returns false. A null body or resData,
                // or any other exception inside, is caught and printed, and visibility is left
                // unchanged.
                if (!C.isDestroyed()){
                    try {
                        // The config value is itself a JSON string, which parseConsentConfig
                        // parses separately.
                        String value = response.body().getResData().getConfigValue();
                        parseConsentConfig(value);
                        setAgreementVisibility(needShowAgreement);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * optString returns "" for a missing key, so a parsed object without a key sets that field to
     * an empty string. Malformed JSON throws before either assignment and keeps the previous
     * values. For example, {"ConsentURL":"a.html","WhetherToOpen":"1"} gives consentUrl "a.html"
     * and whetherToOpen "1".
     */
    private void parseConsentConfig(String json){
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(json);
            consentUrl = object.optString("ConsentURL");
            whetherToOpen = object.optString("WhetherToOpen");
            Log.i("tag", "ConsentURL=" + consentUrl + ",WhetherToOpen=" + whetherToOpen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-button confirm dialog and stores it in the shared dialog field. The click
     * handlers dismiss whatever that field holds when they run, which is the most recently built
     * dialog.
     */
    private void showActivateDialog(){
        dialog = new DialogCreate.Builder(this).setAddViewId(R.layout.dialog_common_operate_content).setIsHasCloseView(false).setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View view) {
                ((TextView)view.findViewById(R.id.tv_dialog_content)).setText("确认激活该充值卡？");
                ((TextView)view.findViewById(R.id.tv_dialog_confirm)).setText("确认");
                view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The dialog is dismissed before the activation request starts its own
                        // loading indicator.
                        dialog.dismiss();
                        activateCard(uid);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }).build();
        dialog.show();
    }

    /**
     * A left click goes back through onBackPressed; a right click does nothing.
     */
    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("卡片详情");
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
     * Fetches the card by id and fills every detail text from the response. It then picks the
     * agreement layout by card status.
     */
    private void queryCardDetail(String id) {
        TipDialogHelper.getInstance().showLoading(C, "正在查询...");
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getRechargeCardDetails(id), new SkuRetrofitManage.RequestCallback<RechargeCardDetailBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<RechargeCardDetailBean>> call, Response<SkuBaseResponse<RechargeCardDetailBean>> response) {
                TipDialogHelper.dismissDialog();
                // response.body() is used without a null check. Any isSuccess other than 1 only
                // dismisses the loading dialog and shows nothing.
                if (response.body().getIsSuccess() == 1) {
                    if (response.body().getResData() != null) {
                        cardDetail = response.body().getResData();
                        // Copies code, balance, reward total and status into a list bean. The
                        // transfer flag comes from the "isTransferCard" extra and defaults to
                        // false.
                        cardListItem = new RechargeCardList.DataBean.ListBean();
                        cardListItem.setCode(cardDetail.getCode());
                        cardListItem.setBalance(cardDetail.getBalance());
                        cardListItem.setTotalRewardAmount(cardDetail.getTotalRewardAmount());
                        cardListItem.setStatus(cardDetail.getStatus());
                        cardListItem.setTransferCard(getIntent().getBooleanExtra("isTransferCard", false));
                        cardView.setData(cardListItem,false,"");
                        // Amounts are formatted by CommonUtils.fmtMicrometer and prefixed with
                        // UserConfigure.currencySymbol. The same strings are rebuilt in
                        // activateCard.
                        monthConsumeText.setText(String.format("本期累计有效消费：%s %s", UserConfigure.currencySymbol, CommonUtils.fmtMicrometer(cardDetail.getCumulativeConsumption())));
                        lastConsumeText.setText(String.format("上期累计有效消费：%s %s", UserConfigure.currencySymbol, CommonUtils.fmtMicrometer(cardDetail.getCumulativeConsumptionLastMonth())));
                        useInfoText.setText(String.format("• 每期累计可兑换资金与第三方支付消费%s元，即可解冻该充值卡%s元至消费账户；",
                                CommonUtils.fmtMicrometer(cardDetail.getMinConsumePerMonth()),
                                CommonUtils.fmtMicrometer(cardDetail.getRewardPerStage())));
                        dateText.setText(String.format("本期时间：%s", cardDetail.getPeriodTime()));
                        canBePostponedText.setText("• 同时激活多张卡将叠加计算有效消费，按激活顺序解冻；");

                        // Status 1 hides see-agreement and loads the config with false, which
                        // shows the activate button and shows the agreement layout only when
                        // whetherToOpen is "1". Status 2 shows the service agreement and
                        // consumption rows and loads with true, which shows see-agreement and
                        // hides the button. For any other status no config request is made and
                        // visibility stays as laid out.
                        if (cardDetail.getStatus() == 1) {
                            seeAgreementText.setVisibility(View.GONE);
                            loadAgreementConfig(false);
                        } else if (cardDetail.getStatus() == 2) {
                            serviceAgreementText.setVisibility(View.VISIBLE);
                            consumeLayout.setVisibility(View.VISIBLE);
                            loadAgreementConfig(true);
                        }
                    } else {
                        // A success flag with a null resData shows the server's description as a
                        // long toast.
                        ToastUtil.show(SkuCardPackageDetailActivity.this, response.body().getDescription(), Toast.LENGTH_LONG);
                    }

                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<RechargeCardDetailBean>> call, Throwable t) {
                // On network failure only the loading dialog is dismissed, and the screen stays
                // unfilled.
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * Single-button dialog showing message. It reuses the dialog field, so it replaces any earlier
     * reference.
     */
    private void showMessageDialog(final String message) {
        dialog = new DialogCreate.Builder(this).setAddViewId(R.layout.dialog_common_content).setIsHasCloseView(false).setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View view) {
                ((TextView)view.findViewById(R.id.tv_dialog_content)).setText(message);
                ((TextView)view.findViewById(R.id.tv_dialog_confirm)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }).build();
        dialog.show();
    }

    /**
     * Sends the activation request for uid. On success it updates the screen in place instead of
     * fetching the detail again.
     */
    private void activateCard(String uid) {
        TipDialogHelper.getInstance().showLoading(C, "正在激活...");
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().activateRechargeCard(uid), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Boolean.TRUE.equals treats a null resData the same as false, so both go to the
                // message dialog.
                if (Boolean.TRUE.equals(response.body().getResData())) {
                    ToastUtil.show(SkuCardPackageDetailActivity.this, "激活成功", Toast.LENGTH_LONG);
                    // Status 2 is set locally so the card view shows the activated state. The
                    // texts below reuse the earlier cardDetail values.
                    cardListItem.setStatus(2);
                    cardView.setData(cardListItem,false,"");
                    consumeLayout.setVisibility(View.VISIBLE);
                    agreementLayout.setVisibility(View.GONE);
                    useInfoText.setText(String.format("• 每期累计可兑换资金与第三方支付消费%s元，即可解冻该充值卡%s元至消费账户；",
                            CommonUtils.fmtMicrometer(cardDetail.getMinConsumePerMonth()),
                            CommonUtils.fmtMicrometer(cardDetail.getRewardPerStage())));
                    monthConsumeText.setText(String.format("本期累计有效消费：%s %s", UserConfigure.currencySymbol, CommonUtils.fmtMicrometer(cardDetail.getCumulativeConsumption())));
                    dateText.setText(String.format("本期时间：%s", cardDetail.getPeriodTime()));
                    lastConsumeText.setText(String.format("上期累计有效消费：%s %s",UserConfigure.currencySymbol,CommonUtils.fmtMicrometer(cardDetail.getCumulativeConsumptionLastMonth())));
                    // Reloads the config with true, which ends by showing see-agreement and hiding
                    // the activate button.
                    loadAgreementConfig(true);
                } else {
                    // Reads the description field directly, where queryCardDetail uses
                    // getDescription().
                    showMessageDialog(response.body().description);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                // Only transport failures reach this toast; a server refusal is shown by
                // showMessageDialog instead.
                ToastUtil.show(SkuCardPackageDetailActivity.this, "激活失败，请稍后重试", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * When true, the activated layout shows see-agreement and hides the activate button, and
     * agreementLayout is left untouched. When false, agreementLayout follows whetherToOpen and the
     * button is shown.
     */
    private void setAgreementVisibility(boolean isAfterActivated){
        if (isAfterActivated){
            seeAgreementText.setVisibility(View.VISIBLE);
            activateButton.setVisibility(View.GONE);
        }else {
            if ("1".equals(whetherToOpen)){
                agreementLayout.setVisibility(View.VISIBLE);
            }else {
                agreementLayout.setVisibility(View.GONE);
            }
            activateButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached from the title bar's left click as well as the system back action.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
