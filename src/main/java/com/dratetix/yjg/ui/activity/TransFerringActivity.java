/*
 * Runs the screen for transferring a balance to another account, named by a GW number, with a fee
 * that depends on the amount and the chosen transfer type. On start it asks the server whether an
 * SMS code is required and for the list of transfer types. Picking a type in the spinner then
 * fetches that type's fee sections. Any edit in the four input fields re-checks whether the submit
 * button may be enabled, and recomputes the fee tip from the current sections. Submitting
 * validates the GW number and amount, makes sure a payment password exists, verifies the entered
 * password with the server, and only then posts the transfer with the last computed fee.
 */
package com.dratetix.yjg.ui.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.receiver.SmsObserver;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.AmountUtils;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.widget.MoneyEditText;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.TransferRatesBean;
import com.bellavio.library.bean.TransferTypeBean;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.requestjsonbean.CheckCodeParam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reachable through ARouter at this path.
 */
@Route(path = "/TransFerringActivity/")
@NBSInstrumented
public class TransFerringActivity extends YJGBaseActivity implements View.OnClickListener, SmsObserver.SmsCodeListener {
    /**
     * Created only when READ_SMS is granted after the code button is tapped; onCodeReceived uses
     * it to extract the code from a message, so it stays null until then.
     */
    private SmsObserver smsReceiver;
    private String mobile;
    /**
     * Set from the BalanceTransferConfig response. A value of 1 shows the code row and makes the
     * code field required before the button enables. Any other value, including the initial 0 or
     * an unparsed config, leaves the code optional.
     */
    private int verificationRequired = 0;
    /**
     * Type id of the spinner's current selection; used to request that type's fee sections and
     * sent with the transfer.
     */
    private int transferType;
    /**
     * Fee computed by updateFee for the current amount and sections; reset to 0 on each recompute
     * and sent as the rates parameter of the transfer.
     */
    private double fee;
    /**
     * Drives the cooldown on the code button; created in initData, started after a code is sent
     * and cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    @BindView(R.id.tvBindMobile)
    TextView tvBindMobile;
    @BindView(R.id.checkCodeBtn)
    Button checkCodeBtn;
    @BindView(R.id.checkCodeEt)
    EditText checkCodeEt;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.layoutCode)
    RelativeLayout layoutCode;
    @BindView(R.id.trans_gwNum)
    EditText trans_gwNum;
    @BindView(R.id.trans_money_et)
    MoneyEditText trans_money_et;
    @BindView(R.id.phoneNum_et)
    EditText phoneNum_et;
    @BindView(R.id.tips_tv)
    TextView tips_tv;
    @BindView(R.id.btn_transfer)
    Button btn_transfer;
    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.transIv)
    ImageView transIv;
    @BindView(R.id.rvType)
    RecyclerView mRecyclerView;
    private TransferTypeAdapter typeAdapter;
    /**
     * Filled by loadTransferTypes; the list adapter and the spinner both index into it by
     * position, so both show the types in the server's order.
     */
    private List<TransferTypeBean> transferTypes = new ArrayList<>();
    private List<TransferRatesBean> transferRates = new ArrayList<>();
    /**
     * Fee sections of the selected type, each a Double array of {min, max, rate, rate type} built
     * from transferRates. updateFee scans them in order by those four indexes. Cleared on each
     * spinner selection and refilled when the rates arrive.
     */
    private List<Double[]> rateSections = new ArrayList<>();
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * One InputWatcher instance shared by all four input fields, so any edit re-runs the same
     * button and fee check.
     */
    TextWatcher inputWatcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans_ferring;
    }

    @Override
    protected void initView() {
        // Binding must come first: every @BindView field below is null until this call.
        ButterKnife.bind(this);
        title_bar.setTitle("转赠");
        // Only the left action is handled, closing the screen; the right action does nothing.
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        // 60 000 ms in total, with a tick each 1 000 ms, so the code button counts down in whole
        // seconds.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        // Picks the icon by exact match of the configured currency symbol with "HK$"; any other
        // symbol, or none, gets the default icon.
        if (TextUtils.equals("HK$", UserConfigure.currencySymbol)) {
            transIv.setImageResource(R.drawable.trans_money_hk);
        } else {
            transIv.setImageResource(R.drawable.trans_money);
        }
        // The bound-phone line is only filled when a logged-in user with a non-empty mobile
        // exists; otherwise it keeps its layout text.
        if (LibraryApplication.getInstance().getUserBean() != null && !TextUtils.isEmpty(LibraryApplication.getInstance().getUserBean().getMobile())) {
            mobile = LibraryApplication.getInstance().getUserBean().getMobile();
            // Masks the middle of the number: the first three characters are kept, the characters
            // at indexes 3 to 6 become four asterisks, and the rest from index 7 follows, so an
            // 11-digit number shows three digits, ****, then four digits.
            String mblFormat = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            tvBindMobile.setText("已绑定手机号：" + mblFormat);
        }
        inputWatcher = new InputWatcher();
        trans_gwNum.addTextChangedListener(inputWatcher);
        trans_money_et.addTextChangedListener(inputWatcher);
        phoneNum_et.addTextChangedListener(inputWatcher);
        checkCodeEt.addTextChangedListener(inputWatcher);
        btn_transfer.setOnClickListener(this);
        checkCodeBtn.setOnClickListener(this);
        // Both requests are only sent here; their callbacks arrive later and update the code row,
        // the spinner and the list.
        loadVerificationConfig();


        // The type-list callback notifies typeAdapter, which is assigned just below, before this
        // method returns.
        loadTransferTypes();

        typeAdapter = new TransferTypeAdapter();
        mRecyclerView.setAdapter(typeAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL, true));
    }

    /**
     * Fetches the transfer types and feeds them to both views: the list shows each type's
     * available amount, and the spinner offers the type names. The amount field's cap starts at
     * the first type's amount, matching the spinner's default position 0. A later spinner choice
     * replaces that cap.
     */
    private void loadTransferTypes() {
        SkuRetrofitManage.sendRequest(this,
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceTransferTypeConfig()
                , new SkuRetrofitManage.RequestCallback<List<TransferTypeBean>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<List<TransferTypeBean>>> call, Response<SkuBaseResponse<List<TransferTypeBean>>> response) {
                        // The code "1000" takes the data path. Any other code shows the server's
                        // description in a one-button notice that only closes itself. A network
                        // failure is ignored, leaving the list and spinner empty.
                        if ("1000".equals(response.body().getCode())) {
                            transferTypes = response.body().getResData();
                            typeAdapter.notifyDataSetChanged();
                            List<String> mTransferTypeNames = new ArrayList<>();
                            for (int i = 0; i < transferTypes.size(); i++) {
                                mTransferTypeNames.add(transferTypes.get(i).getTransferTypeName());
                            }
                            trans_money_et.setMaxValue(transferTypes.get(0).getAmount());

                            spinnerAdapter = new ArrayAdapter<>(TransFerringActivity.this, android.R.layout.simple_spinner_item, mTransferTypeNames);
                            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(spinnerAdapter);
                            // The selection listener gets the same list the spinner names were
                            // built from, so a spinner position maps one to one onto
                            // transferTypes.
                            setupSpinner(transferTypes);


                        } else {
                            TipDialogHelper.getInstance().showOneButtonTip(getActivity(), getString(R.string.notice), response.body().getDescription(), "", new View
                                    .OnClickListener() {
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
                    public void onFailure(Call<SkuBaseResponse<List<TransferTypeBean>>> call, Throwable t) {

                    }
                });
    }

    /**
     * Fetches the fee sections for one transfer type and rebuilds rateSections from them in server
     * order.
     */
    private void loadTransferRates(int transferType) {
        SkuRetrofitManage.sendRequest(this,
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceTransferRatesConfig(transferType)
                , new SkuRetrofitManage.RequestCallback<List<TransferRatesBean>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<List<TransferRatesBean>>> call, Response<SkuBaseResponse<List<TransferRatesBean>>> response) {
                        if ("1000".equals(response.body().getCode())) {
                            transferRates = response.body().getResData();

                            // The sections are emptied before refilling, so sections from an
                            // earlier response are never mixed with the new ones.
                            if (rateSections != null && rateSections.size() > 0) {
                                rateSections.clear();
                            }
                            for (int i = 0; i < transferRates.size(); i++) {
                                rateSections.add(new Double[]{transferRates.get(i).getMin(), transferRates.get(i).getMax(), transferRates.get(i).getRates(), transferRates.get(i)
                                        .getRatesType()});
                            }

                            // An amount typed while the request was pending gets its fee tip
                            // recomputed at once against the new sections, rather than waiting for
                            // the next edit.
                            if (!TextUtils.isEmpty(trans_money_et.getText().toString().trim())) {
                                updateFee();
                            }
                        } else {
                            TipDialogHelper.getInstance().showOneButtonTip(getActivity(), getString(R.string.notice), response.body().getDescription(), "", new View
                                    .OnClickListener() {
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
                    public void onFailure(Call<SkuBaseResponse<List<TransferRatesBean>>> call, Throwable t) {

                    }
                });
    }

    /**
     * Wires the spinner so each selection switches the whole fee context to that type.
     */
    private void setupSpinner(List<TransferTypeBean> transferTypeList) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemSelectedEnter(view, position, this);
                // Order matters here. The previous type's sections are dropped, so no amount is
                // priced by them. Clearing the amount fires the input watcher, which blanks the fee
                // tip. Next the new cap is applied. Finally the rates are requested, and they
                // refill the sections.
                transferType = transferTypeList.get(position).getTransferType();
                rateSections.clear();
                trans_money_et.setText("");
                trans_money_et.setMaxValue(transferTypeList.get(position).getAmount());
                loadTransferRates(transferType);
                NBSEventTraceEngine.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // InputWatcher disables this button while a required field is empty. The GW number is
            // checked first with PhoneUtils.isValidGwNum, and a bad one only shows a notice.
            case R.id.btn_transfer:
                if (PhoneUtils.isValidGwNum(trans_gwNum.getText().toString().trim())) {
                    double money = Double.parseDouble(trans_money_et.getText().toString().trim());
                    // A zero amount stops here with a toast; break leaves the switch but still
                    // reaches the trace exit call below.
                    if (money == 0) {
                        ToastUtils.showShortToast("转赠金额必须大于0");
                        break;
                    }
                    // A cached true flag skips the server check and asks for the password at once.
                    // Otherwise checkPayPassword asks the server, caches the answer, and either
                    // opens the same dialog or prompts the user to set a password.
                    if (PreferenceUtils.getPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", false))
                        showPaymentDialog();
                    else
                        checkPayPassword();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(getActivity(), getString(R.string.notice), "输入的GW号格式不正确", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                }
                break;
            case R.id.checkCodeBtn:
                // The READ_SMS request and the code request run independently. sendCheckCode below
                // is called without waiting for the permission result, and the SMS observer is
                // only created if the permission is granted.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.requestEach(Manifest.permission.READ_SMS)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                // The observer gets this activity as its listener, so incoming
                                // messages arrive in onCodeReceived.
                                smsReceiver = new SmsObserver(this);
                            }
                        });
                if (LibraryApplication.getInstance().getUserBean() != null
                        && !TextUtils.isEmpty(LibraryApplication.getInstance().getUserBean().getMobile())) {
                    // The code goes to the logged-in user's bound mobile with type 6, not to the
                    // number typed in phoneNum_et.
                    sendCheckCode(LibraryApplication.getInstance().getUserBean().getMobile(), 6);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Posts a JSON body asking for the BalanceTransferConfig value. That value is itself a JSON
     * string, read for its VerificationCode flag.
     */
    private void loadVerificationConfig() {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String json = "{\"ConfigKey\":\"BalanceTransferConfig\"}";
        RequestBody requestBody = RequestBody.create(JSON, json);
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getYJGConfigValue(requestBody)
                , new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {
                        if (response.body() != null
                                && response.body().getResData() != null
                                && "1000".equals(response.body().getCode())) {

                            String configValue = response.body().getResData().getConfigValue();
                            try {
                                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(configValue);
                                // optInt yields 0 when the key is absent or not a number, which
                                // hides the code row. A configValue that is not valid JSON lands
                                // in the empty catch and leaves the flag and views as they were.
                                verificationRequired = jsonObject.optInt("VerificationCode");
                                // The code row and the bound-phone line are shown or hidden
                                // together. The new flag only affects the button at the next edit,
                                // when InputWatcher runs again.
                                if (verificationRequired == 1) {
                                    layoutCode.setVisibility(View.VISIBLE);
                                    tvBindMobile.setVisibility(View.VISIBLE);
                                } else {
                                    layoutCode.setVisibility(View.GONE);
                                    tvBindMobile.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {

                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCheckCode(String mobile, int type) {
        // The loading dialog is dismissed in both onResponse and onFailure.
        TipDialogHelper.getInstance().showLoading(getActivity(), getString(R.string.dialog_sendcode_tv_msg));
        CheckCodeParam param = new CheckCodeParam();
        param.setMobile(mobile);
        param.setType(type);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        Gson gson = new Gson();
        String jsonParams;
        if (gson instanceof Gson) {
            jsonParams = NBSGsonInstrumentation.toJson(gson, param);
        } else {
            jsonParams = gson.toJson(param);
        }
        RequestBody requestBody = RequestBody.create(JSON, jsonParams);

        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getMobileValidCode(requestBody);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                // Only a resData of exactly Boolean.TRUE starts the cooldown. False or null shows
                // the server's description instead, and the button stays usable.
                if (Boolean.TRUE.equals(response.body().getResData())) {
                    // The timer's first tick disables the button, so no second code can be
                    // requested until onFinish restores it.
                    countDownTimer.start();
                    ToastUtils.showShortToast("验证码已发送，请注意查收");
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(getActivity(), getString(R.string.notice), response.body().getDescription(), "", new View
                            .OnClickListener() {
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
                TipDialogHelper.dismissDialog();
                ToastUtils.showShortToast("验证码发送失败");
            }
        });
    }

    /**
     * Disables the code button and shows the remaining seconds on each tick, then restores its
     * label on finish. The null checks skip both when the button is not bound.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long l, long i) {
            super(l, i);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (checkCodeBtn != null) {
                checkCodeBtn.setEnabled(false);
                // Integer division truncates, e.g. a tick with 42 700 ms left shows "42s".
                checkCodeBtn.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (checkCodeBtn != null) {
                checkCodeBtn.setEnabled(true);
                checkCodeBtn.setText(getString(R.string.get_verification_code));
            }
        }
    }

    /**
     * Asks the server for the single isMobilePassWord user field and records the answer under
     * GwkeyPref/isHasPayPassword, so later taps skip this request once a password is known.
     */
    public void checkPayPassword() {
        String strUserCode = LibraryApplication.getInstance().getUserBean().getCode();
        String fields[] = new String[]{"isMobilePassWord"};
        Call<SkuBaseResponse<SkuUserInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(strUserCode, fields);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
                // Only getIsSuccess() == 1 is handled; any other result or a network failure does
                // nothing, so the tap has no visible effect.
                if (response.body().getIsSuccess() == 1) {
                    SkuUserInfo result = (SkuUserInfo) response.body().resData;
                    if (result.isIsMobilePassWord()) {
                        PreferenceUtils.setPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", true);
                        showPaymentDialog();
                    } else {
                        PreferenceUtils.setPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", false);
                        DialogHelper.showPayPwdDialog(getActivity(), "请先设置支付密码", false);
                    }

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the password dialog with the amount currently typed, formatted by
     * CommonUtils.fmtMicrometer, and goes on only when a six-character password is entered.
     */
    private void showPaymentDialog() {
        new PayPasswordDialog(this, null).showPayAmount(UserConfigure.currencySymbol,
                CommonUtils.fmtMicrometer(Double.parseDouble(trans_money_et.getText().toString().trim())), new PayPasswordDialog.OnPasswordCompleteListener() {
                    @Override
                    public void onPasswordComplete(String pwd) {
                        if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                            TipDialogHelper.getInstance().showLoading(getActivity(), getString(R.string.common_loading_text_load));
                            // The password is verified on the server first. The transfer is posted
                            // only if the server answers Boolean.TRUE; otherwise its description
                            // goes to DialogHelper.showPayPwdDialog with true as the last
                            // argument, where the no-password case passes false.
                            HttpManager.getInstance().authByMobilePaymentPassword(getActivity(), pwd, 0,
                                    new HttpManager.CustomHttpCallBack<Boolean>() {
                                        @Override
                                        public void onRequestComplete(SkuBaseResponse<Boolean> result) {
                                            TipDialogHelper.dismissDialog();
                                            if (Boolean.TRUE.equals(result.getResData())) {
                                                // Field values are read again here, after the
                                                // password check, so the text present at this moment
                                                // is what gets sent; fee is the value from the last
                                                // updateFee run.
                                                submitTransfer(trans_gwNum.getText().toString().trim(), AmountUtils.roundToCents(Double.parseDouble(trans_money_et.getText()
                                                                .toString())),
                                                        fee, transferType, phoneNum_et.getText().toString().trim(), checkCodeEt.getText().toString().trim());
                                            } else {
                                                DialogHelper.showPayPwdDialog(getActivity(), result.getDescription(), true);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Sends all values as strings in one map; Java concatenation turns the doubles into text such
     * as "250.0". The fee goes out under the key "rates", and balanceTransferType carries the
     * selected type id.
     */
    private void submitTransfer(String userCode, double transferAmount, double rates, int balanceTransferType, String mobile,String checkCode) {
        Map<String, String> params = new HashMap<>();
        params.put("inUserCode", userCode + "");
        params.put("transferAmount", transferAmount + "");
        params.put("rates", rates + "");
        params.put("balanceTransferType", balanceTransferType + "");
        params.put("mobile", mobile);
        params.put("checkCode",checkCode);
        SkuRetrofitManage.sendRequest(this,
                SkuRetrofitManage.getInstance().getHttpServiceConnection().balanceTransfer(params)
                , new SkuRetrofitManage.RequestCallback<String>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                        // On code "1000" the screen closes after a toast. Any other code shows the
                        // description with a confirm button and keeps the form as it was.
                        if ("1000".equals(response.body().getCode())) {
                            ToastUtil.show(getActivity(), "转赠成功", Toast.LENGTH_LONG);
                            finish();
                        } else {

                            TipDialogHelper.getInstance().showOneButtonTip(getActivity(), getString(R.string.notice), response.body().getDescription(),
                                    getString(R.string.confirm),
                                    new View.OnClickListener() {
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
                    public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {

                    }
                });


    }

    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // With GW number, amount and phone all filled, the button is enabled, unless
            // verification is required and the code field is empty. Otherwise it is disabled.
            if (!TextUtils.isEmpty(trans_gwNum.getText().toString().trim()) && !TextUtils.isEmpty(trans_money_et.getText().toString().trim())
                    && !TextUtils.isEmpty(phoneNum_et.getText().toString().trim())) {
                if (verificationRequired == 1 && TextUtils.isEmpty(checkCodeEt.getText().toString().trim())) {
                    btn_transfer.setEnabled(false);
                } else {
                    btn_transfer.setEnabled(true);
                }
            } else {
                btn_transfer.setEnabled(false);
            }
            // The fee is recomputed on every edit of any of the four fields, not only the amount;
            // an empty amount clears the tip.
            if (!TextUtils.isEmpty(trans_money_et.getText().toString().trim())) {
                updateFee();
            } else {
                tips_tv.setText("");
            }
        }


    }

    // 按金额所在区间计算手续费：费率为0免手续费，费率类型为2时按百分比计算，否则为固定手续费
    private void updateFee() {
        // Bounds are inclusive at both ends, and the first matching section wins. If no section
        // contains the amount, there is no fee and no tip.
        fee = 0;
        // The tip is blanked first, so an amount outside every section shows nothing.
        tips_tv.setText("");
        for (int i = 0; i < rateSections.size(); i++) {
            // Example: with sections {0,100,0,1} and {100,1000,1.5,2}, an amount of 100 matches
            // the first section and is free. An amount of 250 matches only the second and costs
            // 250 × 1.5 ÷ 100 = 3.75 before CommonUtils.roundAmount.
            if (AmountUtils.roundToCents(Double.parseDouble(trans_money_et.getText().toString().trim())) >= rateSections.get(i)[0]
                    && AmountUtils.roundToCents(Double.parseDouble(trans_money_et.getText().toString().trim())) <= rateSections.get(i)[1]) {
                CommonUtils.log("dev", "sectionList========" + rateSections.size());
                if (rateSections.get(i)[2] == 0) {
                    tips_tv.setText("优惠期间，免手续费");
                    fee = 0;
                } else if (rateSections.get(i)[3] == 2) {
                    // The percentage fee uses the CommonUtils multiply and divide helpers on the
                    // field's value. The rounded result is both shown and stored, so the tip and
                    // the sent fee agree.
                    double fen = CommonUtils.divide(CommonUtils.multiply(CommonUtils.parseValue(trans_money_et, Double.class), rateSections.get(i)[2]), 100);
                    tips_tv.setText(String.format("该笔转赠需要扣除手续费%s,手续费率%s%%", CommonUtils.fmtMicrometer(CommonUtils.roundAmount(fen)), rateSections.get(i)[2]));
                    fee = CommonUtils.roundAmount(fen);
                } else {
                    // A fixed fee is the section's rate value itself, shown and stored without
                    // rounding.
                    tips_tv.setText(String.format("该笔转赠需要扣除手续费%s", rateSections.get(i)[2]));
                    fee = rateSections.get(i)[2];
                }
                break;
            }
        }
    }

    /**
     * Called by SmsObserver for incoming messages. The code field is only filled when the text
     * contains both fixed markers, and any exception from extraction is printed rather than
     * thrown.
     */
    @Override
    public void onCodeReceived(String code) {
        try {
            if (!TextUtils.isEmpty(code) && code.contains("壹键哥") && code.contains("验证码")) {
                checkCodeEt.setText(smsReceiver.extractCode(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the code button once the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Shows each transfer type's available amount as one row. It reads transferTypes directly, so
     * loadTransferTypes must call notifyDataSetChanged after replacing the list.
     */
    private class TransferTypeAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindTypeViewHolder((TypeViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTypeViewHolder(parent, viewType);
        }

        @NonNull
        private TypeViewHolder createTypeViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use item_common, whose tvTypeName view holds the text.
            return new TypeViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_common, parent, false));
        }

        private void bindTypeViewHolder(@NonNull TypeViewHolder holder, int position) {
            double amount = transferTypes.get(position).getAmount();
            String text = "可转赠" + transferTypes.get(position).getTransferTypeName() + "：" + UserConfigure.currencySymbol
                    + CommonUtils.fmtMicrometer(amount);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The red span starts after the first full-width colon and runs to the end, so only
            // the currency symbol and amount are colored.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3B30")), text.indexOf("：") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.setText(style);

        }

        @Override
        public int getItemCount() {
            // A null transferTypes counts as zero rows.
            return transferTypes != null ? transferTypes.size() : 0;
        }

        class TypeViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            TypeViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tvTypeName);
            }
        }
    }
}
