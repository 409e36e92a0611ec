/*
 * Transfers an entered amount for the current user through one of two transfer types, 5 or 6, with
 * both source and destination set to the stored gw number. The launching intent supplies
 * canTransferBalance, the upper limit as a numeric string, and type. Type "a" selects 5 and "b"
 * selects 6, both for the fee lookup started in initViews and for the transfer sent from onClick.
 * loadWithdrawFee shows the fee rule the server returns. onClick checks the typed amount against a
 * minimum of 1 and the available balance, then transferBalance posts a JSON body and reports the
 * outcome in a dialog.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.MoneyEditText;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.CreditWithdrawFeeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.BalanceTransferParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@NBSInstrumented
public class RollInAccountActivity extends BaseNewActivity implements View.OnClickListener {
    private Activity activity;
    private YJGTitleBar titleBar;
    private TextView canCashMoneyTv;
    private TextView handleFeeTv;
    private MoneyEditText transferMoneyEdit;//转账金额
    private Button confirmButton;
    /**
     * Numeric string from the launching intent, parsed with Double.parseDouble in initViews and
     * onClick; a missing or non-numeric extra makes parseDouble throw there.
     */
    private String canTransferBalance;
    /**
     * "a" maps to transfer type 5 and "b" to 6. Any other value skips the fee lookup, and the
     * confirm button then does nothing after its checks pass.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_in_account);
        activity = this;
        canTransferBalance = getIntent().getStringExtra("canTransferBalance");
        type = getIntent().getStringExtra("type");
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("转入兑换账户");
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

    private void initViews() {
        canCashMoneyTv = (TextView) findViewById(R.id.tv_can_cash_money);
        handleFeeTv = (TextView) findViewById(R.id.tv_handle_fee);
        transferMoneyEdit = (MoneyEditText) findViewById(R.id.ed_transfer_money);
        confirmButton = (Button) findViewById(R.id.btn_confirm_withdrawal);
        confirmButton.setOnClickListener(this);
        if (TextUtils.equals("a", type)) {
            loadWithdrawFee(5);
        } else if (TextUtils.equals("b", type)) {
            loadWithdrawFee(6);
        }
        // Hands the available balance to MoneyEditText as its maximum; onClick still compares the
        // amount against the same limit before sending.
        transferMoneyEdit.setMaxValue(Double.parseDouble(canTransferBalance));
        String currencySymbol = PreferenceUtils.getPrefString(activity, "GwkeyPref", "currencySymbol", "");
        // Shows the balance with the stored currency symbol in front, formatted by fmtMicrometer.
        canCashMoneyTv.setText(String.format("可兑换金额：%s %s", new Object[]{currencySymbol, SkuUtils.fmtMicrometer(canTransferBalance)}));
        Drawable drawable = null;
        // Only HK$ and ¥ get an icon; for any other symbol, drawable stays null and the field
        // shows no left drawable. setBounds is required because setCompoundDrawables draws with
        // the drawable's own bounds, which are empty until set.
        if ("HK$".equals(currencySymbol)) {
            drawable = getResources().getDrawable(R.mipmap.icon_money_withdraw_hk);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else if ("¥".equals(currencySymbol)) {
            drawable = getResources().getDrawable(R.drawable.icon_money);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        transferMoneyEdit.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * transferType should match the type used for the fee lookup. The loading dialog opened here
     * is dismissed first thing in onResponse. Example: type "a" and amount "25.5" produce a body
     * with both user codes, transferAmount "25.5", transferType 5, and the same fixed channel UID
     * for in and out.
     */
    public void transferBalance(String sourceUserCode, String destUserCode, String transferAmount, final int transferType) {
        TipDialogHelper.getInstance().showLoading(activity, activity.getString(R.string.common_loading_text_load));
        BalanceTransferParam balanceTransferParam = new BalanceTransferParam();
        balanceTransferParam.setInChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        balanceTransferParam.setOutChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        balanceTransferParam.setDestUserCode(destUserCode);
        balanceTransferParam.setSourceUserCode(sourceUserCode);
        balanceTransferParam.setTransferAmount(transferAmount);
        balanceTransferParam.setTransferType(transferType);

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Gson g = new Gson();
        // Serialises the parameter object to JSON with Gson, routed through the NBS
        // instrumentation helper so the call is traced.
        String bodyString = g instanceof Gson ? NBSGsonInstrumentation.toJson(g, balanceTransferParam) : g.toJson(balanceTransferParam);
        RequestBody requestBody = RequestBody.create(type, bodyString);

        Call<SkuBaseResponse<Boolean>> getBalanceTransfer = SkuRetrofitManage.getInstance().getHttpServiceConnection().balanceTransfers(requestBody);

        SkuRetrofitManage.sendRequest(activity, getBalanceTransfer, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // A true resData shows a success tip whose button closes the activity. A false one
                // shows the server description in a tip that only dismisses itself, leaving the
                // form open for another try.
                if (response.body().resData) {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice),
                            "转账成功", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            activity.finish();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice),
                            response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server for the fee rule of the given transfer type by posting a JSON body; for type
     * 5 the body is {"type": 5}. A loading dialog stays up until onResponse dismisses it.
     */
    private void loadWithdrawFee(final int transferType) {
        TipDialogHelper.getInstance().showLoading(activity, activity.getString(R.string.common_loading_text_load));
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                        , "{\"type\": " + transferType + "}");

        Call<SkuBaseResponse<CreditWithdrawFeeBean>> getFeeBack
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().getCreditWithdrawFee(requestBody);

        SkuRetrofitManage.sendRequest(activity, getFeeBack, new SkuRetrofitManage.RequestCallback<CreditWithdrawFeeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CreditWithdrawFeeBean>> call, Response<SkuBaseResponse<CreditWithdrawFeeBean>> response) {
                TipDialogHelper.dismissDialog();
                // A code other than "1000" shows the server's description in a tip instead of a
                // fee line.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    final CreditWithdrawFeeBean creditWithdrawFeeBean = response.body().getResData();
                    final int feeType = creditWithdrawFeeBean.getTransferFeeType();
                    final double transferFee = creditWithdrawFeeBean.getTransferFee();
                    // The view updates are posted with runOnUiThread so they happen on the main
                    // thread, whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fee of zero or less leaves handleFeeTv as the layout set it.
                            // feeType 1 shows the fee as an amount in 元; feeType 2 shows it as a
                            // percentage, where %% in the pattern writes a literal %. Other
                            // feeType values set no text. Example: transferType 6, feeType 2 and
                            // fee 1.5 give the B-account text with the formatted 1.5 followed by
                            // %.
                            if (transferFee > 0) {
                                handleFeeTv.setVisibility(View.VISIBLE);
                                if (transferType == 5) {
                                    if (feeType == 1) {
                                        handleFeeTv.setText(String.format("信用账户A转入可兑换手续费%s元", SkuUtils.fmtMicrometer(transferFee)));
                                    } else if (feeType == 2) {
                                        handleFeeTv.setText(String.format("信用账户A转入可兑换手续费%s%%", SkuUtils.fmtMicrometer(transferFee)));
                                    }
                                } else if (transferType == 6) {
                                    if (feeType == 1) {
                                        handleFeeTv.setText(String.format("信用账户B转入可兑换手续费%s元", SkuUtils.fmtMicrometer(transferFee)));
                                    } else if (feeType == 2) {
                                        handleFeeTv.setText(String.format("信用账户B转入可兑换手续费%s%%", SkuUtils.fmtMicrometer(transferFee)));
                                    }
                                }
                            }
                        }
                    });
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice),
                            response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<CreditWithdrawFeeBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Back, whether from the key or the title bar's left button, finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_confirm_withdrawal:
                // Checks run in order: empty, below 1, then above the balance. Each failure
                // returns early, so it closes the NBS trace itself, because return skips the exit
                // call at the end.
                String money = transferMoneyEdit.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    transferMoneyEdit.setError("请输入正确的金额");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Example: with canTransferBalance "100", "0.5" is refused as below the minimum,
                // "150" as over the balance, and "50" goes on to transferBalance.
                if (Double.parseDouble(money) < 1) {
                    ToastUtil.show(activity, "不可小于最低转账金额1元", Toast.LENGTH_LONG);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (Double.parseDouble(canTransferBalance) < Double.parseDouble(money)) {
                    transferMoneyEdit.setError("操作失败：额度不足");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (TextUtils.equals("a", type)) {
                    // Source and destination are both the stored gw number; the two branches
                    // differ only in the transfer type, 5 or 6.
                    transferBalance(UserPrefs.getGwNumber(activity), UserPrefs.getGwNumber(activity), transferMoneyEdit.getText().toString(), 5);
                } else if (TextUtils.equals("b", type)) {
                    transferBalance(UserPrefs.getGwNumber(activity), UserPrefs.getGwNumber(activity), transferMoneyEdit.getText().toString(), 6);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
