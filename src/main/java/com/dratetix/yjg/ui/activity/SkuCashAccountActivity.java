/*
 * Shows the cash-account screen: the balances for each account type, plus the withdrawal, transfer
 * and records actions. initData reads the currency symbol, sets up the title bar and asks the
 * server whether the withdrawal and transfer buttons should be visible. onResume calls
 * loadBalances, which fills the balance fields and views from one list response. Those fields
 * (exchangeStatus, exchangeBalance, reserveLimit, availableAmount) are later read by
 * showWithdrawalDialog when the withdrawal button is tapped. Network replies arrive in
 * SkuRetrofitManage callbacks, which update views and dismiss the shared TipDialogHelper loading
 * dialog.
 */
package com.dratetix.yjg.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.TransferBean;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.requestjsonbean.BalanceListPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.DialogCreate;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description：变现账户页面
 */
@NBSInstrumented
@Route(path = "/SkuCashAccountActivity/")
public class SkuCashAccountActivity extends YJGBaseActivity implements View.OnClickListener {    //SkuCashAccountActivity变现账户
    private TextView totalCashAmountView;//变现总额
    private TextView consumeAmountView;//消费账户余额
    private TextView cashWithdrawalView;//兑换账户余额
    private Button withdrawalButton;//提现按钮
    private Button transferButton;// 转赠按钮
    private TextView giftAmount1View;//服务礼券1余额
    private TextView giftAmount2View;//服务礼券2余额
    private TextView effectiveAmountView;//可用余额
    private TextView withdrawalRecordsView;//查看赠送转账记录
    /**
     * These balance strings start as "0.00" and are overwritten by loadBalances. Until a response
     * arrives, a withdrawal tap sees reserveLimit "0.00" and passes exchangeBalance 0.0 to the
     * withdrawal screen.
     */
    private String consumeBalance = "0.00";//消费账户余额
    private String exchangeBalance = "0.00";//兑换账户余额
    /**
     * This stays null until a type "1" entry is received. TextUtils.equals("2", null) is false, so
     * a null status takes the normal withdrawal path.
     */
    private String exchangeStatus;//兑换账户状态
    private String availableAmount = "0.00";//可用余额
    /**
     * showWithdrawalDialog parses this value. A positive limit shows the confirmation dialog, zero
     * or less skips it, and an empty string makes the tap do nothing.
     */
    private String reserveLimit = "0.00";// 保留限额

    /**
     * This is kept as a field so the anonymous button listeners inside the dialog layout can
     * dismiss the same instance that was shown.
     */
    private DialogCreate dialog;
    /**
     * This is copied from UserConfigure in initData and prefixed to each formatted balance. In
     * initView it also picks the icon: "HK$" gives one icon, the yen sign gives another, and
     * anything else gives no icon.
     */
    String currencySymbol = ""; // 币种符号
    private double giftAmount1 = 0.00;
    private static String chineseCharPattern = "[\u4e00-\u9fa5]";

    /**
     * Balances are reloaded every time the screen comes to the foreground, so returning from the
     * withdrawal or transfer screens shows fresh amounts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBalances();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_cash_account;
    }

    /**
     * The transfer button is shown only when the reply code is "1000" and resData.isOpen() is
     * true. Any other code, or a network failure, hides it.
     */
    private void loadTransferButtonVisibility() {
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .getBalanceTransferOpenConfig(), new SkuRetrofitManage.RequestCallback<TransferBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<TransferBean>> call, Response<SkuBaseResponse<TransferBean>> response) {
                // This assumes response.body() is non-null, and on success that getResData() is
                // non-null.
                if ("1000".equals(response.body().getCode())) {
                    if (response.body().getResData().isOpen()) {
                        transferButton.setVisibility(View.VISIBLE);
                    } else {
                        transferButton.setVisibility(View.GONE);
                    }
                } else {
                    transferButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<TransferBean>> call, Throwable t) {
                transferButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载YJG提现配置，控制YJG提现按钮的显示：configValue等于1的时候显示，否则隐藏
     */
    private void loadWithdrawalButtonConfig() {
        // The server is asked for the value under a fixed config key, and the button is shown only
        // when that value is exactly the string "1".
        TipDialogHelper.getInstance().showLoading(getActivity(), getString(R.string.common_loading_text_load));
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        // The JSON body is written as a literal string here rather than serialized with Gson as
        // loadBalances does.
        String requsetjson = "{\"ConfigKey\":\"WhetherToOpenYJGAPPWithdrawalConfigurationConfig\"}";
        RequestBody body = RequestBody.create(type, requsetjson);
        Call<SkuBaseResponse<YJGConfigBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .getYJGConfigValue(body);

        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {
                TipDialogHelper.dismissDialog();
                // Activity.isDestroyed needs API 17, hence the @TargetApi on this method. The
                // check stops views from being touched after the screen has been torn down.
                if (!getActivity().isDestroyed()) {
                    // A null body or null resData throws inside the try and is only printed, so
                    // the button keeps its current visibility.
                    try {
                        if ("1".equals(response.body().getResData().getConfigValue())) {
                            withdrawalButton.setVisibility(View.VISIBLE);
                        } else {
                            withdrawalButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {

            }
        });
    }

    /**
     * 加载YJG提现开关，控制YJG提现按钮的显示与隐藏
     */
    private void loadWithdrawalOpenConfig() {
        // Unlike loadWithdrawalButtonConfig, the reply here is a plain Boolean. True shows the
        // withdrawal button and false hides it.
        TipDialogHelper.getInstance().showLoading(getActivity(), getString(R.string.common_loading_text_load));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .getWithdrawalOpenConfig(), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                if (!getActivity().isDestroyed()) {
                    try {
                        // Unboxing a null Boolean throws a NullPointerException, which the catch
                        // below absorbs, leaving the visibility unchanged.
                        if (response.body().getResData()) {
                            withdrawalButton.setVisibility(View.VISIBLE);
                        } else {
                            withdrawalButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // This callback is empty: on failure, the loading dialog and the button's visibility
            // are left as they were.
            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initView() {
        totalCashAmountView = (TextView) findViewById(R.id.tv_total_cash_amount);
        consumeAmountView = (TextView) findViewById(R.id.tv_consume_amount);
        cashWithdrawalView = (TextView) findViewById(R.id.tv_cash_withdrawal);
        giftAmount1View = (TextView) findViewById(R.id.tv_avalue_a1_amount);//服务礼券1余额
        giftAmount2View = (TextView) findViewById(R.id.tv_avalue_a2_amount);//服务礼券2余额
        effectiveAmountView = (TextView) findViewById(R.id.tv_effective_amount);//可用余额(圆圈里的)
        withdrawalRecordsView = (TextView) findViewById(R.id.tv_check_withdrawal_records);//查看赠送转账记录
        withdrawalButton = (Button) findViewById(R.id.btn_cash_withdrawal);//提现按钮
        transferButton = (Button) findViewById(R.id.btn_cash_transferring);// 转赠按钮

        // All three clickable views share this activity's onClick, which dispatches on the view
        // id.
        transferButton.setOnClickListener(this);
        withdrawalButton.setOnClickListener(this);
        withdrawalRecordsView.setOnClickListener(this);
        // The icon label is assumed to be the first child of the LinearLayout that holds the total
        // amount view. A different layout structure would break this cast.
        TextView balance_item_img_tv = (TextView) ((LinearLayout) totalCashAmountView.getParent()).getChildAt(0);
        Drawable gishUnActiveLogo = null;
        if ("HK$".equals(currencySymbol)) {
            gishUnActiveLogo = getResources().getDrawable(R.mipmap.icom_xianjin_hk);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its minimum size first. Without this the icon would have empty bounds.
            gishUnActiveLogo.setBounds(0, 0, gishUnActiveLogo.getMinimumWidth(), gishUnActiveLogo.getMinimumHeight());
        } else if ("\u00a5".equals(currencySymbol)) {
            gishUnActiveLogo = getResources().getDrawable(R.mipmap.icon_xianjin);
            gishUnActiveLogo.setBounds(0, 0, gishUnActiveLogo.getMinimumWidth(), gishUnActiveLogo.getMinimumHeight());
        }
        // When the symbol matches neither case, null is passed, which leaves the label with no top
        // drawable.
        balance_item_img_tv.setCompoundDrawables(null, gishUnActiveLogo, null, null);


    }

    @Override
    protected void initData() {
        // The symbol is read here, before the requests below, so their callbacks format amounts
        // with it. Each request shows the shared loading dialog.
        currencySymbol = UserConfigure.currencySymbol;
        initTitleBar();
        loadWithdrawalOpenConfig();
        // 是否显示转赠按钮
        loadTransferButtonVisibility();
    }

    /**
     * 余额
     */
    private void loadBalances() {
        TipDialogHelper.getInstance().showLoading(getActivity(), getString(R.string.common_loading_text_load));
        // The user id comes from the "GwkeyPref" preferences and defaults to an empty string when
        // none is stored.
        String userUID = PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "uid", "");
        // This list tells the server which fields to fill in each BalanceListResp. The getters
        // used in the callback below read these fields.
        List<String> requiredFields = new ArrayList<>();
        requiredFields.add("type");
        requiredFields.add("amount");
        requiredFields.add("uid");
        requiredFields.add("code");
        requiredFields.add("name");
        requiredFields.add("creditTranferWithdrawAmount");
        requiredFields.add("status");
        requiredFields.add("availableAmount");
        requiredFields.add("reserveLimit");
        BalanceListPar par = new BalanceListPar();
        par.setChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        par.setRequiredFields(requiredFields);
        par.setUserUID(userUID);

        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The parameter object is serialized with Gson into a JSON body sent with a UTF-8 content
        // type.
        RequestBody body = RequestBody.create(type, gson.toJson(par));
        Call<SkuBaseResponse<List<BalanceListResp>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                .getBalanceList(body);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<List<BalanceListResp>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<BalanceListResp>>> call, Response<SkuBaseResponse<List<BalanceListResp>>> response) {
                TipDialogHelper.dismissDialog();
                // "1000" is the success code. Any other code shows the server's description as a
                // long toast instead of updating balances.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    List<BalanceListResp> resDate = response.body().getResData();
                    if (resDate != null && resDate.size() > 0) {
                        // Each entry is matched by type: "11" is the consume account, "1" the
                        // exchange account, "99" and "26" the two gift balances, and "10001" the
                        // total. Entries with other types are skipped.
                        for (int i = 0; i < resDate.size(); i++) {
                            if (TextUtils.equals("11", resDate.get(i).getType())) {
                                // Status "2" shows the consume balance as 0.00, whatever amount
                                // the server reports.
                                if (TextUtils.equals("2", resDate.get(i).getStatus())) {
                                    consumeBalance = "0.00";
                                } else {
                                    consumeBalance = resDate.get(i).getAmount();
                                }
                                consumeAmountView.setText(String.format("%s：%s%s", "消费账户余额", currencySymbol, CommonUtils.fmtMicrometer(consumeBalance)));
                            } else if (TextUtils.equals("1", resDate.get(i).getType())) {
                                // The status is kept for showWithdrawalDialog. With status "2" the
                                // balance is forced to 0.00 and reserveLimit and availableAmount
                                // keep their earlier values. That does not matter there, because
                                // status "2" is checked first.
                                exchangeStatus = resDate.get(i).getStatus();
                                if (TextUtils.equals("2", exchangeStatus)) {
                                    exchangeBalance = "0.00";
                                } else {
                                    exchangeBalance = resDate.get(i).getAmount();
                                    reserveLimit = resDate.get(i).getReserveLimit();
                                    availableAmount = resDate.get(i).getAvailableAmount();
                                }
                                cashWithdrawalView.setText(String.format("%s：%s%s", "兑换账户余额", currencySymbol, CommonUtils.fmtMicrometer(exchangeBalance)));
                            }
                            else if (TextUtils.equals("99", resDate.get(i).getType())) {
                                // Double.parseDouble throws on a null or non-numeric amount, which
                                // would abort the rest of this loop.
                                giftAmount1 = Double.parseDouble(resDate.get(i).getAmount());

                                // A gift view is made visible and filled only when its amount is
                                // positive. For example, "0" leaves the view as the layout
                                // declared it.
                                if (giftAmount1 > 0) {
                                    giftAmount1View.setVisibility(View.VISIBLE);
                                    giftAmount1View.setText(String.format("%s%s%s", "服务礼券1余额：", currencySymbol, CommonUtils.fmtMicrometer(giftAmount1)));
                                }
                            } else if (TextUtils.equals("26", resDate.get(i).getType())) {
                                double giftAmount2 = Double.parseDouble(resDate.get(i).getAmount());
                                if (giftAmount2 > 0) {
                                    giftAmount2View.setVisibility(View.VISIBLE);
                                    giftAmount2View.setText(String.format("%s%s%s", "服务礼券2余额：", currencySymbol, CommonUtils.fmtMicrometer(giftAmount2)));
                                }
                            } else if (TextUtils.equals("10001", resDate.get(i).getType())) {
                                // The total is shown without the currency symbol, unlike the other
                                // balances.
                                totalCashAmountView.setText(CommonUtils.fmtMicrometer(resDate.get(i).getAmount()));
                            }
                        }
                    }
                } else {
                    ToastUtil.show(getActivity(), response.body().getDescription(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<BalanceListResp>>> call, Throwable t) {
                // On failure only the loading dialog is dismissed, and the views keep their
                // previous values.
                TipDialogHelper.dismissDialog();
            }
        });
    }

    // 转赠
    private void transfer() {

    }

    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.wallet_cash_account));
        // The right-hand "明细" text opens SkuAccountDetailActivity with the extra type set to 1.
        titleBar.setRightText("明细");
        titleBar.setRightTextColor(getResources().getColor(R.color.cyan));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(getActivity(), SkuAccountDetailActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cash_transferring:
                // Transfer requires a logged-in user with a non-empty mobile number. Without a
                // mobile number a toast explains why, and with no user at all the tap does
                // nothing.
                if(LibraryApplication.getInstance().getUserBean() != null){
                    if(!TextUtils.isEmpty(LibraryApplication.getInstance().getUserBean().getMobile())){
                        ARouter.getInstance().build("/TransFerringActivity/").navigation();
                    }else{
                        ToastUtils.showShortToast("您未绑定手机号，不能进行转赠操作");
                    }

                }
                break;
            case R.id.btn_cash_withdrawal:
                showWithdrawalDialog();
                break;
            case R.id.tv_check_withdrawal_records:
                ARouter.getInstance().build("/SkuWithdrawalRecordsActivity/").navigation();
                break;
            default:
                break;
        }

    }

    private void showWithdrawalDialog() {
        // Status "2" blocks withdrawal with an informational dialog. Both of its buttons only
        // close the dialog.
        if (TextUtils.equals("2", exchangeStatus)) {
            dialog = new DialogCreate.Builder(getActivity())
                    .setAddViewId(R.layout.dialog_common_operate)
                    .setIsHasCloseView(false)
                    .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                        @Override
                        public void setDate(View view) {
                            ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("无法兑换");
                            ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("可兑换金额被冻结，\n详情请咨询客服");
                            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            dialog.show();
        } else {
            // An empty reserveLimit skips both branches, so the tap has no visible effect.
            if (!TextUtils.isEmpty(reserveLimit)) {
                // Example: reserveLimit "50.00" with availableAmount "150.00" shows a dialog
                // citing both amounts, and confirming opens the withdrawal screen with 150.0. With
                // reserveLimit "0.00", the screen opens directly with the full exchangeBalance.
                if (Double.parseDouble(reserveLimit) > 0) {                 //判断大于0弹出框，反之不弹。
                    dialog = new DialogCreate.Builder(getActivity())
                            .setAddViewId(R.layout.dialog_common_operate)
                            .setIsHasCloseView(false)
                            .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                                @Override
                                public void setDate(View view) {
                                    ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("是否继续兑换");
                                    ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("可兑换金额存在保留限额" + CommonUtils.fmtMicrometer(Double.parseDouble(reserveLimit)) + "，\n目前可兑换金额为" +
                                            (CommonUtils.fmtMicrometer(Double.parseDouble(availableAmount))) + "，\n详情请咨询客服");
                                    view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getActivity(), SkuWithdrawalCashActivity.class);
                                            // With a reserve limit in place, the amount passed on
                                            // is the available amount rather than the full
                                            // exchange balance.
                                            intent.putExtra("withdrawalAmount", Double.parseDouble(availableAmount));
                                            startActivity(intent);
                                        }
                                    });
                                }
                            })
                            .build();
                    dialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), SkuWithdrawalCashActivity.class);
                    // With no positive reserve limit, the whole exchange balance is passed as
                    // withdrawalAmount. Parsing throws if the server sent a non-numeric amount.
                    intent.putExtra("withdrawalAmount", Double.parseDouble(exchangeBalance));
                    startActivity(intent);
                }
            }
        }
    }
}
