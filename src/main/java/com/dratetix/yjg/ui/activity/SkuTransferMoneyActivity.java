/*
 * Lets the user move money from credit account A or B to another GW number. The "type" extra ("a"
 * or "b") picks the account, which the server receives as transfer type 3 or 4. onCreate reads the
 * balances from the intent, initViews shows them and caps the amount field, and initTitleBar sets
 * the title and requests the fee shown under the form. A tap on the transfer button checks the
 * inputs, makes sure a payment password exists (cached preference first, server check otherwise),
 * shows the password dialog, verifies the password with the server and only then sends the
 * transfer request.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.widget.MoneyEditText;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.CreditWithdrawFeeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.requestjsonbean.BalanceTransferParam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.rengwuxian.materialedittext.MaterialEditText;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 转入可兑换账户
 */

public class SkuTransferMoneyActivity extends BaseNewActivity implements View.OnClickListener {
    private TextView tvAccountBalance;
    private TextView tvWithdrawalBalance;
    /**
     * Raw balance string from the "accountBalance" extra; it is both displayed and parsed as the
     * upper limit for the amount field and for the check in onClick.
     */
    private String accountBalance;
    //可兑换余额
    private String canTransferBalance;
    private MaterialEditText etTransferInGw;
    private MoneyEditText etTransferAmount;
    private Button btnTransfer;
    private Activity activity;
    /**
     * Expected to be "a" or "b"; any other value keeps the default title, loads no fee, and makes
     * a verified password send no transfer.
     */
    private String transferType;
    private YJGTitleBar titleBar;
    //转账手续费
    private TextView tvTransferFee;
    private TextView tvRemind;
    /**
     * Copied from UserConfigure in initViews and later handed to the password dialog together with
     * the formatted amount.
     */
    private String currencySymbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_transfer_money);
        activity = this;
        accountBalance = getIntent().getStringExtra("accountBalance");
        canTransferBalance = getIntent().getStringExtra("canTransferBalance");
        transferType = getIntent().getStringExtra("type");
        // initViews has to run first, because initTitleBar changes the visibility of tvRemind,
        // which initViews looks up.
        initViews();
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("转入可兑换账户");
        // The fee codes match the transfer types sent in showPayPasswordDialog: 3 for account A
        // and 4 for account B. The reminder line is shown only for A.
        if (TextUtils.equals("a", transferType)) {
            titleBar.setTitle("信用账户A转账");
            tvRemind.setVisibility(View.VISIBLE);
            loadTransferFee(3);
        } else if (TextUtils.equals("b", transferType)) {
            titleBar.setTitle("信用账户B转账");
            tvRemind.setVisibility(View.GONE);
            loadTransferFee(4);
        }
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                // Goes through the overridden onBackPressed, which simply finishes the screen.
                onBackPressed();
            }
        });
    }

    private void initViews() {
        tvAccountBalance = (TextView) findViewById(R.id.tv_account_balance);
        tvWithdrawalBalance = (TextView) findViewById(R.id.tv_withdrawal_balance);
        etTransferInGw = (MaterialEditText) findViewById(R.id.edit_transfer_in_gw);
        etTransferAmount = (MoneyEditText) findViewById(R.id.edit_transfer_amount);
        tvTransferFee = (TextView) findViewById(R.id.id_transfer_handle_fee);
        tvRemind = (TextView) findViewById(R.id.tv_remind);

        currencySymbol = UserConfigure.currencySymbol;
        // The balance labels are written only when the symbol is exactly "HK$" or "¥"; with any
        // other symbol both labels keep their layout text.
        if ("HK$".equals(currencySymbol)) {
            tvAccountBalance.setText(String.format("账户余额：%s%s", "HK$", CommonUtils.fmtMicrometer(accountBalance)));
            tvWithdrawalBalance.setText(String.format("可用于兑换的余额：%s%s", "HK$", CommonUtils.fmtMicrometer(canTransferBalance)));
        } else if ("¥".equals(currencySymbol)) {
            tvAccountBalance.setText(String.format("账户余额：%s%s", "¥", CommonUtils.fmtMicrometer(accountBalance)));
            tvWithdrawalBalance.setText(String.format("可用于兑换的余额：%s%s", "¥", CommonUtils.fmtMicrometer(canTransferBalance)));
        }

        btnTransfer = (Button) findViewById(R.id.btn_transfer_money);
        btnTransfer.setOnClickListener(this);
        // The input limit comes from the full account balance, the same value onClick compares
        // against, not from canTransferBalance.
        etTransferAmount.setMaxValue(Double.parseDouble(accountBalance));
    }

    /**
     * 交易转账
     *
     * @param sourceUserCode 要转出的gw
     * @param destUserCode 转入的gw
     * @param amount         金额
     * @param transferType   3 信用A转账，4 信用B转账
     */
    public void transfer(String sourceUserCode, String destUserCode, String amount, int transferType) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        // Both channel identifiers are set to the same fixed value; the rest of the body comes
        // from the method arguments.
        final BalanceTransferParam param = new BalanceTransferParam();
        param.setInChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        param.setOutChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        param.setDestUserCode(destUserCode);
        param.setSourceUserCode(sourceUserCode);
        param.setTransferAmount(amount);
        param.setTransferType(transferType);
        final okhttp3.MediaType MEDIA_TYPE_MARKDOWN = okhttp3.MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // gson is a freshly created Gson, so the instanceof test is true and the JSON is always
        // produced through NBSGsonInstrumentation.toJson.
        String material = !(gson instanceof Gson) ? gson.toJson(param) : NBSGsonInstrumentation.toJson(gson, param);
        okhttp3.RequestBody tmp = okhttp3.RequestBody.create(MEDIA_TYPE_MARKDOWN, material);
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().balanceTransfers(tmp);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<Boolean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // A true resData means the transfer succeeded: the success tip closes the screen
                // when its button is tapped. Otherwise the server's description is shown in a tip
                // that only dismisses itself, so the form stays filled for another try.
                if (response.body().resData) {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), "转账成功", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }
    private void loadTransferFee(final int type) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        final okhttp3.MediaType MEDIA_TYPE_MARKDOWN = okhttp3.MediaType.parse("application/json; charset=utf-8");
        //传到服务器上的值转成json，type: 3 信用账户A，4 信用账户B
        okhttp3.RequestBody tmp = okhttp3.RequestBody.create(MEDIA_TYPE_MARKDOWN, "{\"type\": " + type +"}");
        Call<SkuBaseResponse<CreditWithdrawFeeBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getCreditWithdrawFee(tmp);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<CreditWithdrawFeeBean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<CreditWithdrawFeeBean>> call, Response<SkuBaseResponse<CreditWithdrawFeeBean>> response) {
                TipDialogHelper.dismissDialog();
                // "1000" is the success code; any other code shows the server's description in a
                // one-button tip.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    CreditWithdrawFeeBean resData = response.body().getResData();
                    final int feeType = resData.getTransferFeeType();
                    final double transferFee = resData.getTransferFee();
                    // The fee values are read first, then the label is updated inside
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A fee of zero or less leaves the label's visibility unchanged. Fee
                            // type 1 is a fixed amount shown with 元. Fee type 2 is a percentage,
                            // where %% in the format prints one percent sign. Any other fee type
                            // makes the label visible without setting new text.
                            if (transferFee > 0) {
                                tvTransferFee.setVisibility(View.VISIBLE);
                                if (type == 3) {
                                    if (feeType == 1) {
                                        //1.固定金额
                                        tvTransferFee.setText(String.format("信用账户A转账手续费%s元", CommonUtils.fmtMicrometer(transferFee)));
                                    } else if (feeType == 2) {
                                        //2.百分比
                                        tvTransferFee.setText(String.format("信用账户A转账手续费%s%%", CommonUtils.fmtMicrometer(transferFee)));
                                    }
                                } else if (type == 4) {
                                    if (feeType == 1) {
                                        //1.固定金额
                                        tvTransferFee.setText(String.format("信用账户B转账手续费%s元", CommonUtils.fmtMicrometer(transferFee)));
                                    } else if (feeType == 2) {
                                        //2.百分比
                                        tvTransferFee.setText(String.format("信用账户B转账手续费%s%%", CommonUtils.fmtMicrometer(transferFee)));
                                    }
                                }
                            }
                        }
                    });
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(SkuTransferMoneyActivity.this.activity, SkuTransferMoneyActivity.this.activity.getString(R.string.notice), response.body().description, "", new View.OnClickListener() {
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<CreditWithdrawFeeBean>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes the screen directly instead of using the default back handling, so the title
        // bar's left button and the system back key behave the same.
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_transfer_money:
                // Checks run in this order and stop at the first failure: GW number empty, GW
                // format, amount empty, amount below 1, amount above accountBalance.
                String inputGwType = etTransferInGw.getText().toString().trim();
                String account = etTransferAmount.getText().toString().trim();
                if (TextUtils.isEmpty(inputGwType)) {
                    etTransferInGw.setError("GW号不能为空");
                    return;
                }
                if (!PhoneUtils.isGwNumber(inputGwType)) {
                    etTransferInGw.setError("输入的GW号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    etTransferAmount.setError("转账金额不能为空");
                    return;
                }
                // For example, "0.5" shows the minimum-amount toast, while "1" passes this check.
                if (Double.parseDouble(account) < 1) {
                    ToastUtil.show(activity, "不可小于最低转账金额1元", Toast.LENGTH_LONG);
                    return;
                }
                // For example, with accountBalance "500", an amount of "600" puts an error on the
                // amount field, and "500" passes.
                if (Double.parseDouble(accountBalance) < Double.parseDouble(account)) {
                    etTransferAmount.setError("您输入的金额大于可转账金额");
                    return;
                }

                btnTransfer.setEnabled(true);
                // A cached true skips the server round trip. A false or missing flag goes to
                // checkPayPassword, which asks the server and refreshes this same preference.
                if (PreferenceUtils.getPrefBoolean(activity, "GwkeyPref", "isHasPayPassword",
                        false)) {
                    showPayPasswordDialog();
                } else {
                    checkPayPassword();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 检查支付密码
     */
    public void checkPayPassword() {
        // Asks the server only for the isMobilePassWord field of the logged-in user. On code
        // "1000" the answer is stored in the "GwkeyPref"/"isHasPayPassword" preference that
        // onClick reads. The password dialog then opens, or the user is told to set a payment
        // password first. Other codes produce no visible result.
        String usercode = LibraryApplication.getInstance().getUserBean().getCode();
        String[] fields = new String[]{"isMobilePassWord"};
        Call<SkuBaseResponse<SkuUserInfo>> call;
        call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(usercode, fields);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {

                if ("1000".equals(response.body().getCode())) {
                    SkuUserInfo data = response.body().resData;
                    if (data.isIsMobilePassWord()) {
                        PreferenceUtils.setPrefBoolean(activity, "GwkeyPref", "isHasPayPassword", true);
                        showPayPasswordDialog();
                    } else {
                        PreferenceUtils.setPrefBoolean(activity, "GwkeyPref", "isHasPayPassword", false);
                        DialogHelper.showPayPwdDialog(activity, "请先设置支付密码", false);
                    }
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable t) {

            }
        });
    }

    private void showPayPasswordDialog() {
        // The amount is formatted here only for display in the dialog; the raw field text is read
        // again when the transfer is sent.
        String amount =  etTransferAmount.getText().toString().trim();
        String formatAmount = CommonUtils.fmtMicrometer(amount);
        PayPasswordDialog passwordDialog = new PayPasswordDialog(this, null);
        passwordDialog.showPayAmount(currencySymbol,formatAmount, new PayPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                // Only a non-empty password of exactly six characters is sent for verification;
                // anything else is ignored by this listener.
                if (!TextUtils.isEmpty(password) && password.length() == 6) {
                    TipDialogHelper.getInstance().showLoading(SkuTransferMoneyActivity.this.activity, SkuTransferMoneyActivity.this.getString(R.string.common_loading_text_load));
                    // A TRUE result sends the transfer from the user's own GW number (from
                    // UserPrefs) to the entered GW number, using the current amount text. A false
                    // or null result shows the server description through
                    // DialogHelper.showPayPwdDialog.
                    HttpManager.getInstance().authByMobilePaymentPassword(SkuTransferMoneyActivity.this.activity, password, 0, new HttpManager.CustomHttpCallBack<Boolean>() {
                        public void onRequestComplete(SkuBaseResponse<Boolean> skuBaseResponse) {
                            TipDialogHelper.dismissDialog();
                            if (Boolean.TRUE.equals(skuBaseResponse.getResData())) {
                                if (TextUtils.equals("a", SkuTransferMoneyActivity.this.transferType)) {//入可兑换金账户（A信用账号）
                                    transfer(UserPrefs.getGwNumber(activity), etTransferInGw.getText().toString().trim(), etTransferAmount.getText().toString().trim(), 3);
                                } else if (TextUtils.equals("b", SkuTransferMoneyActivity.this.transferType)) {// 入可兑换金账户（B信用账号）
                                    transfer(UserPrefs.getGwNumber(activity), etTransferInGw.getText().toString().trim(), etTransferAmount.getText().toString().trim(), 4);
                                }
                            } else {
                                DialogHelper.showPayPwdDialog(activity, skuBaseResponse.getDescription(), true);
                            }
                        }
                    });
                }
            }
        });
    }

	
}
