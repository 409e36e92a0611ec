/*
 * Lets the user transfer balance to another account identified by a GW number and a mobile number.
 * On start, loadTransferInfo fetches the effective count, balance, fee rate and rate type, fills a
 * two-row summary list and caps the amount field at the balance. One text watcher enables the
 * transfer button only when all three fields are filled, and refreshes the fee tip as the amount
 * changes; that refresh also rewrites the rates value sent later. A tap on transfer checks the GW
 * number and a nonzero amount, makes sure a payment password exists (cached preference, else a
 * user-info query), verifies a 6-digit password, submits the transfer, and closes on code "1000".
 */
package com.dratetix.yjg.ui.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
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
import com.bellavio.library.bean.CardTransferInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.TransferRatesBean;
import com.bellavio.library.bean.TransferTypeBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 转赠相关
 */
@Route(path = "/YJGCardTransferActivity/")
@NBSInstrumented
public class YJGCardTransferActivity extends YJGBaseActivity implements View.OnClickListener {

    /**
     * The view fields below are filled by ButterKnife.bind in initView and stay null before that
     * call.
     */
    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.trans_gwNum)
    EditText trans_gwNum;
    @BindView(R.id.trans_money_et)
    MoneyEditText trans_money_et;
    @BindView(R.id.btn_transfer)
    Button btn_transfer;
    @BindView(R.id.tips_tv)
    TextView tips_tv;
    @BindView(R.id.transIv)
    ImageView transIv;
    @BindView(R.id.phoneNum_et)
    EditText phoneNum_et;

    @BindView(R.id.rvType)
    RecyclerView mRecyclerView;
    /**
     * Reads transferTypes directly, so rows added to that list show only after a notify call.
     */
    private TransferTypeAdapter typeAdapter;

    /**
     * 转赠类型列表
     */
    private List<TransferTypeBean> transferTypes = new ArrayList<>();

    /**
     * 转赠规则列表
     */
    private List<TransferRatesBean> transferRates = new ArrayList<>();
    private int effectiveNumber = 0; //有效欢换卷张数
    /**
     * Also becomes the upper limit of the amount field through setMaxValue once the info response
     * arrives.
     */
    private double effectiveBalance = 0.00; //可划转的有效余额
    /**
     * Sent as "rates" with the transfer; updateFeeTips replaces it with the fee (0 for the
     * fee-free type).
     */
    private double rates; //手续费率

    /**
     * Rate from the transfer-info response. Stays 0 until the response arrives, so updateFeeTips
     * hides the fee tip until then.
     */
    private double infoRates;

    /**
     * Read only by updateFeeTips; its value matters only once infoRates is above 0, since a rate
     * of 0 or less hides the tip before the type is checked.
     */
    private int ratesType;//0:优惠期间，免手续费。 1: 手续费按点数收取。 2 : 手续费按比例收取



    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_transfer;
    }

    @Override
    protected void initView() {
        // Must run before the title bar calls below, which use bound fields.
        ButterKnife.bind(this);
        title_bar.setTitle("转赠");
        title_bar.setRightText("明细");
        title_bar.setRightTextColor(getResources().getColor(R.color.cyan));
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                YJGCardTransferActivity.this.finish();
            }

            @Override
            public void onRightClick(View view) {
                // The right-hand "明细" text opens the transaction record screen by route path.
                ARouter.getInstance().build("/YJGTransactionRecordActivity/").navigation();
            }
        });
    }

    @Override
    protected void initData() {
        // Asynchronous: the summary rows, balance limit and fee values arrive later in onResponse,
        // after the rest of this method has run.
        loadTransferInfo();

        if (TextUtils.equals("HK$", UserConfigure.currencySymbol)) {
            transIv.setImageResource(R.drawable.trans_money_hk);
        } else {
            transIv.setImageResource(R.drawable.trans_money);
        }

        // A single watcher is shared by all three inputs, so an edit to any of them rechecks all
        // three together.
        textWatcher = new TransferInputWatcher();
        trans_gwNum.addTextChangedListener(textWatcher);
        trans_money_et.addTextChangedListener(textWatcher);
        phoneNum_et.addTextChangedListener(textWatcher);

        btn_transfer.setOnClickListener(this);

        // 数据源

        typeAdapter = new TransferTypeAdapter();
        mRecyclerView.setAdapter(typeAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, true));

    }


    /**
     * Each successful response appends two rows to transferTypes without clearing it first; only
     * initData calls this.
     */
    private void loadTransferInfo() {

        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().balanceTransferInfo(), new SkuRetrofitManage.RequestCallback<CardTransferInfo>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<CardTransferInfo>> call, Response<SkuBaseResponse<CardTransferInfo>> response) {
                // Clears any tip dialog whether the request succeeds or fails.
                TipDialogHelper.dismissDialog();


                // A null body or resData throws inside this block and is only printed, which
                // leaves the fields at their defaults and the list empty.
                try {
                    effectiveNumber = response.body().getResData().getEffectiveNumber();
                    effectiveBalance = response.body().getResData().getEffectiveBalance();
                    rates = response.body().getResData().getRates();
                    // infoRates keeps the server rate while rates may later be overwritten by the
                    // fee, so every recompute starts from the rate. Example: rate 0.5, type 2,
                    // amount 1000 gives fee 5 and rates 5; the next edit still uses 0.5.
                    infoRates = rates;
                    ratesType = response.body().getResData().getRatesType();

                    trans_money_et.setMaxValue(effectiveBalance);
                    TransferTypeBean transferCard = new TransferTypeBean();
                    transferCard.setTransferTypeName("有效张数：");
                    transferCard.setAmount(effectiveNumber);
                    // Type 1 rows show as a whole count with "张", and type 2 rows as a currency
                    // amount; bindTypeViewHolder branches on this value.
                    transferCard.setTransferType(1);
                    transferTypes.add(transferCard);
                    TransferTypeBean transferAmount = new TransferTypeBean();
                    transferAmount.setTransferTypeName("可转赠有效余额：");
                    transferAmount.setAmount(effectiveBalance);
                    transferAmount.setTransferType(2);
                    transferTypes.add(transferAmount);
                    typeAdapter.notifyDataSetChanged();

                    // An amount typed before the response arrived left the tip hidden while
                    // infoRates was 0, so the tip is refreshed now.
                    if (!TextUtils.isEmpty(trans_money_et.getText().toString().trim())) {
                        updateFeeTips(infoRates, ratesType);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<CardTransferInfo>> call, Throwable e) {
                TipDialogHelper.dismissDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_transfer:
                // Only the GW number format is checked here; the mobile field only has to be
                // non-empty for the button to be enabled.
                if (PhoneUtils.isGwNumber(trans_gwNum.getText().toString().trim())) {

                    // The button is enabled only for a non-empty amount, so the text is not empty
                    // here; "0" and "0.00" both parse to 0 and are rejected.
                    if (Double.parseDouble(trans_money_et.getText().toString().trim()) == 0) {

                        ToastUtils.showShortToast("转赠金额必须大于0");

                    } else {
                        // The cached flag skips a network call; when it is false or missing, the
                        // server is asked, and the answer refreshes the flag.
                        if (PreferenceUtils.getPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", false)) {
                            showPayPasswordDialog();
                        } else {
                            checkPayPassword();
                        }
                    }


                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(getActivity(),
                            getString(R.string.notice),
                            "输入的GW号格式不正确",
                            "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    TipDialogHelper.dismissDialog();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                }

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 查询是否已设置支付密码
     */
    public void checkPayPassword() {

        // Asks only for the isMobilePassWord field of the current user's code.
        String code = LibraryApplication.getInstance().getUserBean().getCode();
        String[] fields = new String[]{"isMobilePassWord"};

        SkuRetrofitManage.sendRequest(SkuRetrofitManage
                .getInstance()
                .getHttpServiceConnection()
                .getUserInfo(code, fields), new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {

            // A failed request gives the user no feedback, so the tap does nothing.
            @Override
            public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable e) {

            }

            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {

                // Only isSuccess == 1 is handled; any other result leaves the screen unchanged.
                if (1 == response.body().getIsSuccess()) {

                    if (response.body().resData.isIsMobilePassWord()) {
                        // Caching true lets the next tap go straight to the password dialog.
                        PreferenceUtils.setPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", true);

                        showPayPasswordDialog();

                    } else {
                        PreferenceUtils.setPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", false);
                        // No password yet, so a prompt to set one is shown instead of the password
                        // dialog.
                        DialogHelper.showPayPwdDialog(getActivity(), "请先设置支付密码", false);
                    }

                }


            }
        });
    }


    /**
     * Shows the amount with the currency symbol. A completed password of exactly 6 characters is
     * verified on the server, and only a TRUE result leads to submitTransfer; shorter or empty
     * input is ignored without a message.
     */
    private void showPayPasswordDialog() {
        PayPasswordDialog mHintDialog = new PayPasswordDialog(this, null);

        mHintDialog.showPayAmount(UserConfigure.currencySymbol, CommonUtils.fmtMicrometer(Double.parseDouble(trans_money_et.getText().toString().trim())), new PayPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String pwd) {
                if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {

                    TipDialogHelper.getInstance().showLoading(getActivity(), getString(R.string.common_loading_text_load));
                    HttpManager.getInstance().authByMobilePaymentPassword(getActivity(), pwd, 0, new HttpManager.CustomHttpCallBack<Boolean>() {
                        @Override
                        public void onRequestComplete(SkuBaseResponse<Boolean> bean) {

                            TipDialogHelper.dismissDialog();

                            // Boolean.TRUE.equals treats a null resData as a failed check.
                            if (Boolean.TRUE.equals(bean.getResData())) {
                                // The amount is read again at this moment and rounded; rates is
                                // whatever updateFeeTips last left in it (the fee for type 2, 0
                                // for type 0), or the server rate if it never changed it.
                                submitTransfer(trans_gwNum.getText().toString().trim(), AmountUtils.roundAmount(Double.parseDouble(trans_money_et.getText().toString())), rates,phoneNum_et.getText().toString().trim());
                            } else {
                                DialogHelper.showPayPwdDialog(getActivity(), bean.getDescription(), true);
                            }


                        }
                    });
                }
            }
        });
    }

    // 提交转赠
    private void submitTransfer(String inUserCode, double transferAmount, double rates,String mobile) {

        // Every value is sent as a string; doubles use Java's default text, so a fee of 5 is sent
        // as "5.0".
        Map<String,String> jsonMap = new HashMap<>();
        jsonMap.put("inUserCode",inUserCode+"");
        jsonMap.put("transferAmount",transferAmount +"");
        jsonMap.put("rates",rates+"");
        jsonMap.put("mobile",mobile);


        SkuRetrofitManage.sendRequest(this,SkuRetrofitManage.getInstance().getHttpServiceConnection().rewardRuleTransfer(jsonMap), new SkuRetrofitManage.RequestCallback<Boolean>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                // Only code "1000" counts as success; any other code shows the server's
                // description in a one-button tip and keeps the screen open.
                if ("1000".equals(response.body().getCode())) {
                    ToastUtil.show(getActivity(), "转赠成功", Toast.LENGTH_LONG);
                    finish();  //发送成功后，返回上一页
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(getActivity(),
                            getString(R.string.notice),
                            response.body().getDescription(),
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

            // A network failure shows nothing, so the user may tap transfer again.
            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable e) {

            }
        });
    }


    /**
     * Set once in initData and attached to all three inputs.
     */
    TextWatcher textWatcher;

    /**
     * Only afterTextChanged does any work: it sets the button state and the fee tip after each
     * edit.
     */
    class TransferInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Trimmed text is checked, so whitespace-only input counts as empty and keeps the
            // button disabled.
            if (TextUtils.isEmpty(trans_gwNum.getText().toString().trim()) || TextUtils.isEmpty(trans_money_et.getText().toString().trim())||TextUtils.isEmpty(phoneNum_et.getText().toString().trim())) {
                btn_transfer.setEnabled(false);
            } else {
                btn_transfer.setEnabled(true);
            }


            // Always recomputes from infoRates, not from rates, because rates may already hold a
            // fee from an earlier edit.
            if (!TextUtils.isEmpty(trans_money_et.getText().toString().trim())) {

                updateFeeTips(infoRates, ratesType);

            } else {
                // Clears only the text; the visibility stays as the last updateFeeTips call set
                // it.
                tips_tv.setText("");
            }

        }
    }


    /**
     * 更新手续费提示文字
     */
    private void updateFeeTips(double rates, int ratesType) {
        // A rate of 0 or less, including before the info response arrives, hides the tip and
        // leaves this.rates unchanged.
        if (rates <= 0) {
            tips_tv.setVisibility(View.GONE);
        } else {
            tips_tv.setVisibility(View.VISIBLE);
//0:优惠期间，免手续费。 1: 手续费按点数收取。 2 : 手续费按比例收取
            if (ratesType == 0) {
                tips_tv.setText("优惠期间，免手续费");
                // Fee-free period, so 0 is the value sent as rates.
                this.rates = 0;
            } else if (ratesType == 2) {

                // fee = amount × rate / 100; for example, amount 2000 at rate 1.5 gives 30, and
                // the rounded fee goes both into the tip and into this.rates.
                double fee = CommonUtils.div(CommonUtils.mul(CommonUtils.getValue(trans_money_et, Double.class), rates), 100.00d);
                // %% prints a literal percent sign; the rate uses default double text, so 1.5
                // shows as "1.5%".
                tips_tv.setText(String.format("该笔转赠需要扣除手续费%s,手续费率%s%%", CommonUtils.fmtMicrometer(CommonUtils.round(fee)), rates));
                this.rates = CommonUtils.round(fee);
            } else {
                // Type 1 and any other value: the rate itself is shown as the fee, and this.rates
                // keeps the server rate.
                tips_tv.setText(String.format("该笔转赠需要扣除手续费%s", rates));
            }
        }
    }

    /**
     * 转赠类型适配器
     */
    private class TransferTypeAdapter extends RecyclerView.Adapter<TransferTypeAdapter.TypeViewHolder> {

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTypeViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
            bindTypeViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 if the list is null, though the field is initialised where it is declared.
            return transferTypes != null ? transferTypes.size() : 0;
        }

        @NonNull
        public TypeViewHolder createTypeViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
            return new TypeViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_common, parent, false));
        }

        public void bindTypeViewHolder(@NonNull TypeViewHolder holder, int position) {
            // Each row's text is the stored name prefix followed by the value, formatted by
            // transfer type.
            double amount = transferTypes.get(position).getAmount();
            String typeName = "";

            if (transferTypes.get(position).getTransferType() == 1) {
                // The (int) cast drops any fraction, so 3.0 shows as "3张".
                typeName = transferTypes.get(position).getTransferTypeName() + (int)amount + "张";
            } else if (transferTypes.get(position).getTransferType() == 2) {
                typeName = transferTypes.get(position).getTransferTypeName() + UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(amount);
            }

            SpannableStringBuilder spanStr = new SpannableStringBuilder(typeName);

            // Colours red everything after the full-width colon "：" that both row names end with,
            // so only the value stands out.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3B30")),
                    typeName.indexOf("：") + 1, typeName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.typeName.setText(spanStr);
        }

        public class TypeViewHolder extends RecyclerView.ViewHolder {

            private TextView typeName;

            public TypeViewHolder(View itemView) {
                super(itemView);
                // tvTypeName must exist in item_common; findViewById returns null otherwise.
                typeName = itemView.findViewById(R.id.tvTypeName);
            }
        }
    }
}
