/*
 * Lets the user exchange part of a withdrawable balance into one of their bank accounts. On
 * creation it reads the allowed maximum from the launching intent, shows it with a currency icon,
 * loads the fee settings and the user's bank accounts, and preselects the account flagged as
 * default. Typing an amount refreshes a fee hint built from feeType and feeRate. Confirming
 * validates the bank and amount, then asks the server whether the account holder name matches the
 * default account. A match submits at once; otherwise a disclaimer dialog appears, and agreeing
 * records consent before submitting. The bank sheet switches cards or adds one after pay-password
 * checks, and EventBus messages drive reloads and the post-success notice.
 */
package com.dratetix.yjg.ui.activity;

import com.dratetix.yjg.data.UserPrefs;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.AmountUtils;
import com.dratetix.yjg.util.AppInfoUtil;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.MoneyEditText;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.baselib.util.NetworkUtils;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.BankFeeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.requestjsonbean.BankReqParam;
import com.bellavio.library.bean.requestjsonbean.WithdrawalBean;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 兑换页
 */
@NBSInstrumented
public class SkuWithdrawalCashActivity extends BaseNewActivity implements View.OnClickListener {

    public static final String TAG = SkuWithdrawalCashActivity.class.getSimpleName();
    private TextView withdrawalAmountView;
    private MoneyEditText amountEdit;
    private Button selectBankButton;
    private Button confirmButton;
    private RelativeLayout bankInfoLayout;
    private ImageView bankLogoView;
    private TextView bankNameView;
    private TextView bankNoView;
    private Activity activity;
    /**
     * Upper bound for the amount, from the intent extra "withdrawalAmount" with default 0. It caps
     * the input field and is checked again on confirm, so with the default 0 every positive amount
     * is rejected.
     */
    private double withdrawableAmount;
    private BottomSheetDialog bankListDialog;
    private BankReqParam bankListResponse;
    /**
     * Set whenever a bank becomes selected, either the default from the server or a row tapped in
     * the sheet. An empty value blocks confirmation with a "select a card" toast.
     */
    private String bankName;
    /**
     * UID of the selected account; it is the only bank identifier written into the withdrawal
     * request.
     */
    private String bankAccountUid;
    private BankListAdapter bankListAdapter;
    private TextView feeView;
    /**
     * Channel identifier passed to the fee lookup; the same literal is set as the channel UID in
     * submitWithdrawal, so the fee shown and the request use one channel.
     */
    private static final String EXCHARGE_RATE = "C70FC61F-5DAB-439F-B713-E4E30E44C898";
    /**
     * Stays 0 until a fee response with code "1000" arrives, and becomes -1 if the fee text cannot
     * be parsed. The text watcher treats any value at or below 0 as fee-free.
     */
    private double feeRate;
    private AlertDialog disclaimerDialog;
    AlertDialog.Builder dialogBuilder;
    /**
     * Shared list of the user's accounts: filled by loadBankAccounts, wrapped by the sheet
     * adapter, and indexed by position in the item-click handler and in getView.
     */
    private ArrayList<BankReqParam.BankInfoList> bankInfoList = new ArrayList<>();
    /**
     * Read by the confirm handler and the disclaimer's agree button; it stays null until a default
     * account loads or the user taps a row.
     */
    BankReqParam.BankInfoList selectedBank;
    private BankReqParam.BankInfoList currentBankInfo;
    /**
     * -1 until the fee call succeeds. The hint shows feeRate as a fixed amount when this is 0 and
     * as a percentage of the entered amount when it is 1. Any other value with a positive rate
     * leaves the hint text unchanged.
     */
    private int feeType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_withdrawal_cash);
        // Registration lets receiveBankInfo get StringHolder events; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
        activity = this;
        withdrawableAmount = getIntent().getDoubleExtra("withdrawalAmount", 0);
        initTitleBar();
        initViews();
        // Runs asynchronously, so the fee hint uses whatever feeRate and feeType hold at the time
        // of each keystroke; before the reply that means the fee-free text.
        loadWithdrawFee(EXCHARGE_RATE);
    }

    /**
     * Only code "1000" updates the fee fields. Other codes and onFailure leave feeType at -1 and
     * feeRate at 0, and the screen then shows the fee-free message.
     */
    private void loadWithdrawFee(String exchargeRate) {
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().GetWithdrawFee(exchargeRate);

        SkuRetrofitManage.sendRequest(this, call, new SkuRetrofitManage.RequestCallback<BankFeeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<BankFeeBean>> call, Response<SkuBaseResponse<BankFeeBean>> response) {
                if ("1000".equals(response.body().getCode())) {
                    feeType = response.body().getResData().getFeeType();
                    try {
                        // The fee arrives as text. A parse failure sets -1 rather than leaving an
                        // old value, so the hint falls back to fee-free.
                        feeRate = Double.parseDouble(response.body().getResData().getFee());
                    } catch (Exception e) {
                        e.printStackTrace();
                        feeRate = -1;
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<BankFeeBean>> call, Throwable t) {
            }
        });
    }


    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("兑换");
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
        withdrawalAmountView = (TextView) findViewById(R.id.tv_withdrawal_amount);
        amountEdit = (MoneyEditText) findViewById(R.id.edit_withdrawal_amount);
        selectBankButton = (Button) findViewById(R.id.btn_select_bank_card);
        confirmButton = (Button) findViewById(R.id.btn_confirm_withdrawal);
        bankInfoLayout = (RelativeLayout) findViewById(R.id.layout_bank_info);
        bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
        bankNameView = (TextView) findViewById(R.id.tv_bank_name);
        bankNoView = (TextView) findViewById(R.id.tv_bank_no);
        feeView = (TextView) findViewById(R.id.fee_tv);
        selectBankButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bankInfoLayout.setVisibility(View.GONE);
        selectBankButton.setVisibility(View.VISIBLE);
        // Caps what the money field accepts at the withdrawable balance; confirm still rechecks
        // the bound.
        amountEdit.setMaxValue(withdrawableAmount);
        Drawable drawable = null;
        // Only "HK$" and "¥" set the input icon and the balance label. Any other stored symbol
        // leaves drawable null, so the field gets no left icon and the label keeps its layout
        // text.
        String currencySymbol = PreferenceUtils.getPrefString(activity, "GwkeyPref", "currencySymbol", "");
        if ("HK$".equals(currencySymbol)) {
            drawable = getResources().getDrawable(R.mipmap.icon_money_withdraw_hk);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            withdrawalAmountView.setText(String.format("可兑换金额：%s%s", "HK$", SkuUtils.fmtMicrometer(withdrawableAmount)));
        } else if ("¥".equals(currencySymbol)) {
            drawable = getResources().getDrawable(R.drawable.icon_money);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            withdrawalAmountView.setText(String.format("可兑换金额：%s%s", "¥", SkuUtils.fmtMicrometer(withdrawableAmount)));
        }
        amountEdit.setCompoundDrawables(drawable, null, null, null);
        // The account request starts before the text watcher is attached; its reply may preselect
        // the default card while the user is already typing.
        loadBankAccounts();
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the fee hint. Any non-empty text shows one of the fee
                // messages.
                if (s.length() > 0) {
                    feeView.setVisibility(View.VISIBLE);
                    if (feeRate <= 0) {
                        feeView.setText("优惠期间，免手续费");
                    } else {
                        if (feeType == 0) {
                            feeView.setText(String.format("需在余额中扣除%s手续费", SkuUtils.fmtMicrometer(feeRate)));
                        } else if (feeType == 1) {
                            // This fee value is only logged; the text shown comes from the mul and
                            // divide path below.
                            double fee = SkuUtils.finalMoney(Double.parseDouble(amountEdit.getText().toString().trim())) * feeRate / 100;
                            SkuUtils.printf("fee===========", fee + "");
                            double mul = SkuUtils.mul(SkuUtils.getText(amountEdit, Double.class), feeRate);
                            SkuUtils.printf("mul===========", mul + "");
                            // Worked example: amount 200 and feeRate 0.5 give mul 100.0 and divide
                            // 1.0. finalMoney(1.0) then fills the first placeholder and 0.5 the
                            // rate, followed by a literal percent sign.
                            double divide = SkuUtils.divide(mul, 100);
                            SkuUtils.printf("divide===========", divide + "");
                            SkuUtils.printf("divide===========", SkuUtils.finalMoney(divide) + "");
                            feeView.setText(String.format("需在余额中扣除%s手续费,手续费率为%s%%", SkuUtils.fmtMicrometer(SkuUtils.finalMoney(divide)), SkuUtils.fmtMicrometer(feeRate)));
                        }
                    }
                } else {
                    feeView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Every exit path, including each early return below, calls onClickEventExit so the enter
        // and exit trace calls stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_select_bank_card:
                showBankSelector();
                break;
            case R.id.btn_confirm_withdrawal:
                final String amountString = amountEdit.getText().toString();
                // Checks run in this order: a bank must be selected, the amount must be non-empty,
                // it must not exceed withdrawableAmount, and it must be at least 1. For example,
                // with a 500 balance, 600 sets an error on the field and 0.5 shows the minimum
                // toast.
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtil.show(activity, "请选择银行卡", Toast.LENGTH_LONG);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (TextUtils.isEmpty(amountString)) {
                    ToastUtil.show(activity, "请输入可兑换金额", Toast.LENGTH_LONG);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (withdrawableAmount < Double.parseDouble(amountString)) {
                    amountEdit.setError("不可大于可兑换金额");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (Double.parseDouble(amountString) < 1) {
                    ToastUtil.show(activity, "不可小于最低可兑换金额1元", Toast.LENGTH_LONG);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Starts the name check with the user's code and the selected account's holder
                // name. Submission continues from that request's callback, not from here.
                checkDefaultBankAccount(UserPrefs.getGwNumber(activity), selectedBank.getAccountName());
                break;


        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Sends the consent record built by the disclaimer's agree button. Both callbacks close the
     * loading tip and the disclaimer dialog before acting on the result.
     */
    private void recordDisclaimer(String UserCode, String IpAddress, String DeviceID, String os, String osVersion, int type, String bankName, String bankAccountNO) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        Map<String, String> params = new HashMap<>();
        params.put("userCode", UserCode);
        params.put("ipAddress", IpAddress);
        params.put("deviceID", DeviceID);
        params.put("os", os);
        params.put("osVersion", osVersion);
        // Every parameter travels as a string, so the numeric type is concatenated into text.
        params.put("type", type + "");
        params.put("bankName", bankName);
        params.put("bankAccountNO", bankAccountNO);
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().addDisclaimerRecord(params);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                if (disclaimerDialog != null && disclaimerDialog.isShowing()) {
                    disclaimerDialog.dismiss();
                }
                // A true result submits the withdrawal directly. Otherwise the server description
                // is shown in a one-button tip, and nothing is shown when that description is
                // empty.
                if (response.body().getResData()) {
                    //免责声明确认，直接提交
                    submitWithdrawal();
                } else {
                    if (!TextUtils.isEmpty(response.body().getDescription())) {
                        TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice),
                                response.body().getDescription(), "", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                        TipDialogHelper.dismissDialog();
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                if (disclaimerDialog != null && disclaimerDialog.isShowing()) {
                    disclaimerDialog.dismiss();
                }
                // On a network failure the disclaimer is closed without submitting, so the user
                // must press confirm again.
                ToastUtil.show(activity, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 免责法声明Dialog
     */
    private void showDisclaimerDialog() {
        View disclaimerView = LayoutInflater.from(activity).inflate(R.layout.dialog_disclaimer_protocol, null);
        // Agreeing collects the user code, IP address, device ID, OS details and the selected
        // bank's name and number, then hands them to recordDisclaimer. Submission waits for that
        // call to return true.
        disclaimerView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //记录免责声明
                String UserCode = UserPrefs.getGwNumber(activity);
                String IpAddress = NetworkUtils.getIPAddress(true);
                String DeviceID = PhoneUtil.getUniqueID();
                String os = "Android";
                String osVersion = AppInfoUtil.getOsVersion(activity);
                // The type value sent with the consent record is fixed at 1 for this screen.
                int type = 1;
                String bankName = selectedBank.getBankName();
                String bankAccountNO = selectedBank.getAccountNO();
                recordDisclaimer(UserCode, IpAddress, DeviceID, os, osVersion, type, bankName, bankAccountNO);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Refusing only closes the dialog; the withdrawal is not submitted and the form keeps its
        // input.
        disclaimerView.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (disclaimerDialog != null && disclaimerDialog.isShowing()) {
                    disclaimerDialog.dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The dialog is stored in disclaimerDialog so the refuse button and both recordDisclaimer
        // callbacks can dismiss it.
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(disclaimerView);
        disclaimerDialog = dialogBuilder.show();
    }

    /**
     * 判断款项卡银行名称与收款人姓名是否匹配
     *
     * @param name     银行账户姓名
     */
    private void checkDefaultBankAccount(String UserCode, String name) {

        // The loading tip stays up until one of the callbacks below closes it.
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        Map<String, String> params = new HashMap<>();
        params.put("userCode", UserCode);
        params.put("name", name);

        Call checkBankAccount = SkuRetrofitManage.getInstance().getHttpServiceConnection().isDefaultBankAccountName(params);
        SkuRetrofitManage.sendRequest(checkBankAccount, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                boolean result = response.body().getResData();
                // False means the name does not match the default account, so the user must accept
                // the disclaimer first. True goes straight to submission.
                if (!result) {
                    showDisclaimerDialog();
                } else {
                    submitWithdrawal();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(activity, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 提交申请兑换
     */
    private void submitWithdrawal() {
        // Reads the user UID from preferences, with an empty default. Because the amount field is
        // parsed again here, it must still hold the validated number when the callbacks above
        // reach this method.
        String userUID = PreferenceUtils.getPrefString(activity, "GwkeyPref", "uid", "");
        WithdrawalBean bean = new WithdrawalBean();
        bean.setUserUID(userUID);
        bean.setChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        bean.setBankAccountUID(bankAccountUid);
        // Currency 0, exchange rate 1.0 and type 3 are fixed for every request from this screen.
        bean.setCurrency(0);
        bean.setExchageRate(1.0);
        bean.setType(3);
        double amount = Double.parseDouble(amountEdit.getText().toString());
        // The parsed amount is rounded to cents by AmountUtils before it is sent.
        bean.setWithdrawAmount(AmountUtils.roundToCents(amount));
        bean.setNote("用户兑换");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        Gson gson = new Gson();

        RequestBody body = RequestBody.create(mediaType, NBSGsonInstrumentation.toJson(gson, bean));

        // The request is dropped with a network-error toast only when neither the mobile nor the
        // Wi-Fi check passes. The body is already built at that point but goes unused.
        if (!NetworkUtils2.isNetworkAvailable(activity) && !NetworkUtils2.isWifiAvailable(activity)) {
            ToastUtil.show(activity, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            return;
        }
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().applyWithdrawal(body);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                // Code "1000" with true shows success, posts StringHolder("1") and closes the
                // screen. Code "1000" with false does nothing, and any other code shows the server
                // description.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    boolean resData = response.body().getResData();
                    if (resData) {
                        ToastUtil.show(activity, "兑换成功", Toast.LENGTH_LONG);
                        // This screen also receives its own post, but receiveBankInfo reacts only
                        // to "ok", so the "1" does not trigger a reload here.
                        EventBus.getDefault().post(new StringHolder("1"));
                        activity.finish();
                    }
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice),
                            response.body().getDescription(),
                            "", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSEventTraceEngine.onClickEventEnter(view, this);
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

    private void loadBankAccounts() {
        TipDialogHelper.getInstance().showLoading(activity, activity.getString(R.string.common_loading_text_load));
        String userUID = PreferenceUtils.getPrefString(activity, "GwkeyPref", "uid", "");
        BankReqParam bean = new BankReqParam();
        bean.setUserUID(userUID);
        // Requests only the first page of 20 accounts; accounts beyond that never appear in the
        // sheet.
        bean.setPageIndex(1);
        bean.setPageSize(20);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        Gson gson = new Gson();

        RequestBody body = RequestBody.create(mediaType, NBSGsonInstrumentation.toJson(gson, bean));
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBankAccountList(body);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<BankReqParam>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<BankReqParam>> call, Response<SkuBaseResponse<BankReqParam>> response) {
                TipDialogHelper.dismissDialog();
                // Code "1000" refreshes the account list, "2000" shows a "no bank card added" tip,
                // and any other code is ignored after the loading tip closes.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    bankListResponse = response.body().getResData();
                    if (bankListResponse != null && bankListResponse.getList() != null && bankListResponse.getList().size() >= 0) {
                        ArrayList<BankReqParam.BankInfoList> bankInfoLists = bankListResponse.getList();
                        // An empty list changes nothing: the previous accounts and selection stay
                        // in place.
                        if (!bankInfoLists.isEmpty()) {
                            // Clearing before adding makes a reload after adding a card replace
                            // the list instead of appending duplicates.
                            bankInfoList.clear();
                            bankInfoList.addAll(bankInfoLists);
                            // Every account flagged default is applied in turn, so if several
                            // carry the flag the last one becomes the selection.
                            for (int i = 0; i < bankInfoList.size(); i++) {
                                if (bankInfoList.get(i).isDefault()) {
                                    bankInfoLayout.setVisibility(View.VISIBLE);
                                    Glide.with(activity).load(SkuUtils.getImageUrlPath(bankInfoList.get(i).getBankLogoURL())).into(bankLogoView);
                                    bankName = bankInfoList.get(i).getBankName();
                                    SkuUtils.printf("选中银行", bankName);
                                    bankNameView.setText(bankInfoList.get(i).getBankName());
                                    String bankNo = bankInfoList.get(i).getAccountNO();
                                    bankNoView.setText(maskAccountNo(bankNo));
                                    bankAccountUid = bankInfoList.get(i).getUid();
                                    selectedBank = bankInfoList.get(i);
                                }
                            }
                            // The adapter exists only after the sheet has been opened once; before
                            // that the sheet builds a fresh adapter over the refilled list.
                            if (bankListAdapter != null) {
                                bankListAdapter.updateData(bankInfoList);
                            }
                        }
                    }
                } else if (TextUtils.equals("2000", response.body().getCode())) {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), "暂无添加银行卡", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<BankReqParam>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(activity, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
        });
    }

    private void showBankSelector() {
        // A new sheet and adapter are built on every open, both reading the shared bankInfoList.
        bankListDialog = new BottomSheetDialog(activity);
        View layout = LayoutInflater.from(activity).inflate(R.layout.sku_bank_list_bottom, null);
        ListViewForScrollView listView = (ListViewForScrollView) layout.findViewById(R.id.list);
        final TextView titleView = (TextView) layout.findViewById(R.id.tv_cancel);
        final RelativeLayout bankAddView = (RelativeLayout) layout.findViewById(R.id.layout_bank_add);
        final ScrollView scrollView = (ScrollView) layout.findViewById(R.id.scrollView);
        bankAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A cached true flag goes straight to password entry. Otherwise the server is
                // asked, which either opens entry or prompts the user to set a pay password.
                if (PreferenceUtils.getPrefBoolean(activity, "GwkeyPref", "isHasPayPassword", false)) {
                    showPayPasswordDialog();
                } else {
                    checkPayPassword();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                bankListDialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        bankListAdapter = new BankListAdapter(bankInfoList);
        listView.setAdapter(bankListAdapter);
        // Tapping a row updates the same fields as the default preselection in loadBankAccounts,
        // so either path leaves confirm with a complete selection.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                bankListDialog.dismiss();
                bankInfoLayout.setVisibility(View.VISIBLE);
                Glide.with(activity).load(SkuUtils.getImageUrlPath(bankInfoList.get(position).getBankLogoURL())).into(bankLogoView);
                selectedBank = bankInfoList.get(position);
                bankName = bankInfoList.get(position).getBankName();
                SkuUtils.printf("选中银行", bankName);
                bankNameView.setText(bankInfoList.get(position).getBankName());
                SkuUtils.printf("bankNo", bankInfoList.get(position).getAccountNO());
                String bankNo = bankInfoList.get(position).getAccountNO();
                bankNoView.setText(maskAccountNo(bankNo));
                bankAccountUid = bankInfoList.get(position).getUid();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        // Measuring with UNSPECIFIED specs gives the list's full natural height before it is laid
        // out.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = scrollView.getMeasuredHeight();
        int screenHeight = GwtKeyApp.getInstance().getScreenHeight();
        // 列表高度最多占屏幕的五分之二
        if (height > (screenHeight / 5 * 2)) {
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            params.height = screenHeight / 5 * 2;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            scrollView.setLayoutParams(params);
        }
        bankListDialog.setContentView(layout);
        bankListDialog.setCancelable(true);
        showBankSheet();
    }


    public void checkPayPassword() {
        // Asks the server for the single field isMobilePassWord for the current user code.
        String userCode = LibraryApplication.getInstance().getUserBean().getCode();
        String[] fields = {"isMobilePassWord"};
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(userCode, fields);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
                // Only isSuccess 1 acts. The flag is cached in preferences so the next tap on the
                // add-card row can skip this request when it is true; failures do nothing.
                if (response.body().getIsSuccess() == 1) {
                    if (response.body().resData.isIsMobilePassWord()) {
                        //已经设置支付密码，弹验证支付密码的框
                        PreferenceUtils.setPrefBoolean(activity, "GwkeyPref", "isHasPayPassword", true);
                        showPayPasswordDialog();
                    } else {
                        //未设置支付密码 弹设置支付密码的框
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
        PayPasswordDialog dialog = new PayPasswordDialog(this, null);
        dialog.showWithTitle(new PayPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String password) {
                // Only a non-empty six-character password is sent for verification; other input is
                // ignored and the dialog's own behaviour decides what follows.
                if (!TextUtils.isEmpty(password) && password.length() == 6) {
                    //验证支付密码
                    TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
                    HttpManager.getInstance().authByMobilePaymentPassword(activity, password, 0, new HttpManager.CustomHttpCallBack<Boolean>() {
                        @Override
                        public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                            TipDialogHelper.dismissDialog();
                            Boolean result = response.getResData();
                            // Boolean.TRUE.equals treats a null result like false, which shows the
                            // server description in the pay-password dialog.
                            if (Boolean.TRUE.equals(result)) {
                                //进入添加银行卡界面
                                Intent intent = new Intent(activity, SkuAddBankActivity.class);
                                // Passes this class's TAG under "tag" to the add-bank screen, then
                                // closes the sheet. The new account arrives later through the "ok"
                                // event.
                                intent.putExtra("tag", TAG);
                                startActivity(intent);
                                bankListDialog.dismiss();
                            } else {
                                DialogHelper.showPayPwdDialog(activity, response.getDescription(), true);

                            }
                        }
                    });
                }
            }
        }, getString(R.string.mycard_rl_tv_add_card), getString(R.string.input_pay_pwd_verify));

    }


    public void showBankSheet() {
        // Guards against a call made before showBankSelector has created the sheet.
        if (bankListDialog != null) {
            bankListDialog.show();
        }
    }

    private String maskAccountNo(String bankNo) {
        // Keeps the last four characters after a fixed mask; bankNo must be non-null and at least
        // four characters long. For example, "6222021234567890" gives "**** **** **** 7890".
        String secondStr = bankNo.substring(bankNo.length() - 4, bankNo.length());
        return String.format("**** **** **** %s", secondStr);
    }

    @Override
    public void onBackPressed() {
        // Closes the sheet before finishing the screen.
        if (bankListDialog != null) {
            bankListDialog.dismiss();
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBankInfo(StringHolder holder) {
        // Only the value "ok" reloads the accounts, which refreshes both the default selection and
        // an open sheet's list.
        if ("ok".equals(holder.getValue())) {
            //重新加载银行账户数据
            loadBankAccounts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Rows are read from the activity's bankInfoList by position; the constructor receives that
     * same list.
     */
    private class BankListAdapter extends BaseAdapter {
        private List<BankReqParam.BankInfoList> bankInfos;

        public BankListAdapter(List<BankReqParam.BankInfoList> bankInfos) {
            this.bankInfos = bankInfos;
        }

        @Override
        public int getCount() {
            // Returns the list size, or 0 when the list is empty.
            return bankInfos.size() > 0 ? bankInfos.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return bankInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates once and keeps its child views in a ViewHolder tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_bank_list, null);
                holder.logoView = (ImageView) convertView.findViewById(R.id.iv_bank_logo);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_bank_name);
                holder.numView = (TextView) convertView.findViewById(R.id.tv_bank_num);
                holder.defaultView = (ImageView) convertView.findViewById(R.id.iv_bank_default);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(activity).load(SkuUtils.getImageUrlPath(bankInfoList.get(position).getBankLogoURL())).into(holder.logoView);
            holder.nameView.setText(bankInfoList.get(position).getBankName());
            holder.numView.setText(maskAccountNo(bankInfoList.get(position).getAccountNO()));
            // The default badge is set explicitly both ways, so a recycled row never keeps another
            // account's badge.
            if (bankInfoList.get(position).isDefault()) {
                holder.defaultView.setVisibility(View.VISIBLE);
            } else {
                holder.defaultView.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches a row's four child views so getView can rebind a recycled row without looking
         * them up again.
         */
        private class ViewHolder {
            private ImageView logoView;
            private TextView nameView;
            private TextView numView;
            private ImageView defaultView;
        }

        /**
         * Replaces the activity's list field with the given list and redraws. The list passed in
         * from loadBankAccounts is that same field.
         */
        private void updateData(ArrayList<BankReqParam.BankInfoList> infos) {
            bankInfoList = infos;
            notifyDataSetChanged();
        }
    }
}
