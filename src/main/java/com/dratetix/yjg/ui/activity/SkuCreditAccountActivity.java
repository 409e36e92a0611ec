/*
 * Shows one credit account, A or B, chosen by the "type" string extra, and decides what its
 * roll-out and exchange buttons may do. loadBalances posts a JSON balance query and fills the
 * amount, transferable amount, status, reserve limit and available amount of both accounts from
 * entries typed "16" and "17". It then writes the selected account's figures into two text views.
 * It runs from setupActions during onCreate and again in onResume. The button handlers read
 * whatever the last load stored: status 2 or a positive reserve limit shows a dialog that only
 * closes, and otherwise the stored strings go as extras to the roll-in or transfer screen.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.BalanceListPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.DialogCreate;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能：信用账户
 */
public class SkuCreditAccountActivity extends BaseNewActivity {

    /**
     * Holds this instance so the anonymous listeners and the request callback can pass it as the
     * Context for dialogs, intents, preferences and requests; it is set in onCreate before any of
     * them can run.
     */
    private SkuCreditAccountActivity activity;
    /**
     * Comes from the string extra "type" of the launching intent. Only "3" (account A) and "4"
     * (account B) select any behaviour; any other value, including null, leaves the title unset,
     * the buttons inert and the balance views untouched.
     */
    private String accountType;
    /**
     * Shared by every dialog this screen builds. Each handler reassigns it before show(), and the
     * dialog button listeners read the field when clicked, so they dismiss whichever dialog was
     * assigned last.
     */
    private DialogCreate dialog;
    /**
     * Parsed from the "status" of the entry typed "16", and the handlers treat 2 as frozen. It
     * starts at 0, so before the first successful load the frozen check lets the click through.
     */
    private int creditStatusA;
    /**
     * Parsed from the "status" of the entry typed "17"; it follows the same rule as creditStatusA,
     * with 2 as frozen and 0 until a load succeeds.
     */
    private int creditStatusB;

    /**
     * A账户的余额
     */
    private String accountBalanceA = "0.00";

    /**
     * A账户可转入可兑换金额
     */
    private String canTransferBalanceA = "0.00";

    /**
     * B账户的余额
     */
    private String accountBalanceB = "0.00";

    /**
     * B账户可转入可兑换金额
     */
    private String canTransferBalanceB = "0.00";

    /**
     * A保留额度
     */
    private String reserveLimitA = "0.00";

    /**
     * B保留额度
     */
    private String reserveLimitB = "0.00";

    /**
     * A可兑换金额
     */
    private String availableAmountA = "0.00";

    /**
     * B可兑换金额
     */
    private String availableAmountB = "0.00";

    /**
     * 货币符号
     */
    String currencySymbol = "";

    /**
     * Order matters here: activity and currencySymbol must be set before setupActions.
     * setupActions starts loadBalances, and its callback uses activity as the Context and
     * currencySymbol in the caption text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_credit_account);

        activity = this;
        // Read from the "GwkeyPref" preferences with an empty default, so the balance caption
        // prints with no symbol if none was saved.
        currencySymbol = PreferenceUtils.getPrefString(activity, "GwkeyPref", "currencySymbol", "");

        //接收上个页面传过来的账户类型
        Intent intent = getIntent();
        // Read before the title bar and buttons are set up, because both branch on it.
        accountType = intent.getStringExtra("type");

        //设置按钮事件
        setupTitleBar();
        setupActions();
    }

    /**
     * 设置标题栏按钮事件
     */
    private void setupTitleBar() {
        YJGTitleBar titleBar = findViewById(R.id.title_bar);
        // The title and the detail navigation branch on the same accountType values. The detail
        // screen receives them as the int extras 3 and 4, not as the string this screen was given.
        if (TextUtils.equals("3", accountType)) {
            titleBar.setTitle("信用账户A");
        } else if (TextUtils.equals("4", accountType)) {
            titleBar.setTitle("信用账户B");
        }
        titleBar.setRightText("明细");
        titleBar.setRightTextColor(getResources().getColor(R.color.cyan));
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            // The right text "明细" is shown for every type, but clicking it navigates only when
            // accountType is "3" or "4".
            @Override
            public void onRightClick(View view) {
                //跳转到账户明细界面
                if (TextUtils.equals("3", accountType)) {
                    ARouter.getInstance().build("/SkuAccountDetailActivity/").withInt("type", 3).navigation();
                } else if (TextUtils.equals("4", accountType)) {
                    ARouter.getInstance().build("/SkuAccountDetailActivity/").withInt("type", 4).navigation();
                }
            }
        });
    }

    /**
     * 设置按钮事件
     */
    private void setupActions() {

        // Starts the first balance request before the click listeners are attached. The request
        // returns later, so a click that arrives first acts on the "0.00" defaults and status 0.
        loadBalances();

        //转出按钮
        findViewById(R.id.btn_roll_withdrawal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatches on the same accountType as the title; the roll-out button leads to
                // the roll-in screen through onRollWithdrawalA or onRollWithdrawalB.
                if (TextUtils.equals("3", accountType)) {
                    onRollWithdrawalA();
                } else if (TextUtils.equals("4", accountType)) {
                    onRollWithdrawalB();
                }
            }
        });

        //兑换按钮
        findViewById(R.id.btn_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exchange button uses the same dispatch. For B, onTransferB shows the reserve
                // and available amounts in its dialog, while for A the dialog text is fixed.
                if (TextUtils.equals("3", accountType)) {
                    onTransferA();
                } else if (TextUtils.equals("4", accountType)) {
                    onTransferB();
                }
            }
        });
    }

    /**
     * A信用账户转出方法
     */
    private void onRollWithdrawalA(){
        // Checks run in order. A frozen status blocks first, then a reserve limit above 0 blocks,
        // and only a limit of 0 or less opens the next screen.
        if (creditStatusA == 2) { //账户冻结
            // Cancel and confirm both only dismiss; neither starts an operation.
            dialog = new DialogCreate.Builder(activity)
                    .setAddViewId(R.layout.dialog_common_operate)
                    .setIsHasCloseView(false)
                    .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                        @Override
                        public void setDate(View view) {
                            ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("无法操作");
                            ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("信用账户A被冻结，\n详情请咨询客服");
                            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }).build();
            dialog.show();
        } else {
            // A null or empty reserve limit skips both branches, so the click does nothing. The
            // default "0.00" and non-empty server values go on to the numeric check, so they must
            // parse as doubles.
            if (!TextUtils.isEmpty(reserveLimitA)){
                //判断保留额度
                if (Double.parseDouble(reserveLimitA) > 0) { //若保留额度大于0
                    dialog = new DialogCreate.Builder(activity)
                            .setAddViewId(R.layout.dialog_common_operate)
                            .setIsHasCloseView(false)
                            .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                                @Override
                                public void setDate(View view) {
                                    ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("无法操作");
                                    ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("信用账户A存在保留限额，\n详情请咨询客服");
                                    view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }).build();
                    dialog.show();
                } else { //若保留额度不大于0
                    //跳转到转入界面
                    Intent intent = new Intent(activity, RollInAccountActivity.class);
                    // Passes the stored transferable amount as a string. For example, a server
                    // value "150" reaches the next screen as "150.0", because loadBalances stores
                    // parseDouble(...) + "".
                    intent.putExtra("canTransferBalance", canTransferBalanceA);
                    // The lower-case "a" marks the account for the roll-in screen, unlike the
                    // "3"/"4" strings and the 3/4 ints used elsewhere.
                    intent.putExtra("type", "a");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * B信用账户转出方法
     */
    private void onRollWithdrawalB(){
        // Same flow as onRollWithdrawalA, but it reads creditStatusB, reserveLimitB and
        // canTransferBalanceB and sends "b" as the type extra.
        if (creditStatusB == 2) { //账户冻结
            dialog = new DialogCreate.Builder(activity)
                    .setAddViewId(R.layout.dialog_common_operate)
                    .setIsHasCloseView(false)
                    .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                        @Override
                        public void setDate(View view) {
                            ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("无法操作");
                            ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("信用账户B被冻结，\n详情请咨询客服");
                            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }).build();
            dialog.show();
        } else {
            // Example: reserveLimitB "0.00" parses to 0.0, which is not above 0, so the roll-in
            // screen opens; "0.01" would show the blocking dialog instead.
            if (!TextUtils.isEmpty(reserveLimitB)){
                //判断保留额度
                if (Double.parseDouble(reserveLimitB) > 0) { //若保留额度大于0
                    dialog = new DialogCreate.Builder(activity)
                            .setAddViewId(R.layout.dialog_common_operate)
                            .setIsHasCloseView(false)
                            .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                                @Override
                                public void setDate(View view) {
                                    ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("无法操作");
                                    ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("信用账户B存在保留限额，\n详情请咨询客服");
                                    view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }).build();
                    dialog.show();
                } else { //若保留额度不大于0
                    //跳转到转入界面
                    Intent intent = new Intent(activity, RollInAccountActivity.class);
                    intent.putExtra("canTransferBalance", canTransferBalanceB);
                    intent.putExtra("type", "b");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * A信用账户兑换账户方法
     */
    private void onTransferA(){
        // Same gating as the A roll-out handler, but the target is the transfer screen, which also
        // receives the full account balance.
        if (creditStatusA == 2) { //账户冻结
            dialog = new DialogCreate.Builder(activity)
                    .setAddViewId(R.layout.dialog_common_operate)
                    .setIsHasCloseView(false)
                    .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                        @Override
                        public void setDate(View view) {
                            ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("无法操作");
                            ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("信用账户A被冻结，\n详情请咨询客服");
                            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }).build();
            dialog.show();
        } else {
            if (!TextUtils.isEmpty(reserveLimitA)){
                //保留额度判断
                if (Double.parseDouble(reserveLimitA) > 0) { //若保留额度大于0
                    dialog = new DialogCreate.Builder(activity)
                            .setAddViewId(R.layout.dialog_common_operate)
                            .setIsHasCloseView(false)
                            .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                                @Override
                                public void setDate(View view) {
                                    ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("无法操作");
                                    ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("信用账户A存在保留限额，\n详情请咨询客服");
                                    view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }).build();
                    dialog.show();
                } else { //若保留额度不大于0
                    //跳转到兑换界面
                    Intent intent = new Intent(activity, SkuTransferMoneyActivity.class);
                    // accountBalanceA is the stored normalised string, for instance "2000.0" after
                    // a server value of "2000".
                    intent.putExtra("accountBalance", accountBalanceA);
                    intent.putExtra("canTransferBalance", canTransferBalanceA);
                    intent.putExtra("type", "a");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * B信用账户兑换账户方法
     */
    private void onTransferB(){
        // Unlike the other three handlers, both dialogs here have their own titles, and the
        // reserve-limit dialog reports the actual figures.
        if (creditStatusB == 2) { //账户冻结
            dialog = new DialogCreate.Builder(activity)
                    .setAddViewId(R.layout.dialog_common_operate)
                    .setIsHasCloseView(false)
                    .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                        @Override
                        public void setDate(View view) {
                            ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("无法兑换");
                            ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("信用账户B被冻结，\n详情请咨询客服");
                            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }).build();
            dialog.show();
        } else {
            if (!TextUtils.isEmpty(reserveLimitB)){
                //保留额度判断
                if (Double.parseDouble(reserveLimitB) > 0){ //若保留额度大于0
                    dialog = new DialogCreate.Builder(activity)
                            .setAddViewId(R.layout.dialog_common_operate)
                            .setIsHasCloseView(false)
                            .setDialogSetDateInterface(new DialogCreate.DialogSetDateInterface() {
                                // Formats reserveLimitB and availableAmountB with fmtMicrometer
                                // when the dialog view is filled in, so both must parse as doubles
                                // at that moment. availableAmountB holds the server's
                                // "availableAmount", or "0.00" once the account is frozen.
                                @Override
                                public void setDate(View view) {
                                    ((TextView) view.findViewById(R.id.tv_dialog_title)).setText("是否继续兑换");
                                    ((TextView) view.findViewById(R.id.tv_dialog_content)).setText("信用账户B存在保留限额" + CommonUtils.fmtMicrometer(Double.parseDouble(reserveLimitB)) + "，\n目前可兑换金额为" + CommonUtils.fmtMicrometer(Double.parseDouble(availableAmountB)) + "，\n详情请咨询客服");
                                    view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // Confirm, like cancel, only dismisses; this dialog starts no
                                    // transfer.
                                    view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }).build();
                    dialog.show();
                } else { //若保留额度不大于0
                    //跳转到兑换界面
                    Intent intent = new Intent(activity, SkuTransferMoneyActivity.class);
                    intent.putExtra("accountBalance", accountBalanceB);
                    intent.putExtra("canTransferBalance", canTransferBalanceB);
                    intent.putExtra("type", "b");
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 方法描述：获取金额
     */
    private void loadBalances() {

        // The loading dialog is closed in both onResponse and onFailure, so it clears whichever
        // way the callback reports.
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        // The user UID from preferences, empty if none is stored; it goes into the request
        // unchanged.
        String userUid = PreferenceUtils.getPrefString(activity, "GwkeyPref", "uid", "");

        // Names of the response fields the server is asked to fill. The loop below reads type,
        // amount, creditTranferWithdrawAmount, status, availableAmount and reserveLimit.
        List<String> requiredFields = new ArrayList<>();
        requiredFields.add("type");
        requiredFields.add("amount");
        requiredFields.add("uid");
        requiredFields.add("code");
        requiredFields.add("name");
        requiredFields.add("creditTranferWithdrawAmount"); //可转入可兑换金额
        requiredFields.add("status");
        requiredFields.add("availableAmount"); //可兑金额
        requiredFields.add("reserveLimit"); //保留额度

        // The request object carries the channel UID, the user UID and the field list; Gson
        // serializes it below.
        BalanceListPar parData = new BalanceListPar();
        parData.setChannelUID("YOUR_CHANNEL_UID");
        parData.setRequiredFields(requiredFields);
        parData.setUserUID(userUid);

        // The object is turned into a JSON string and sent as a UTF-8 JSON request body.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        String json = gson.toJson(parData);
        RequestBody requestBody = RequestBody.create(JSON, json);

        // getBalanceList builds the call; SkuRetrofitManage.sendRequest runs it and reports the
        // result to the callback below.
        Call<SkuBaseResponse<List<BalanceListResp>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBalanceList(requestBody);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<List<BalanceListResp>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<BalanceListResp>>> call, Response<SkuBaseResponse<List<BalanceListResp>>> response) {
                TipDialogHelper.dismissDialog();

                // Only a code of "1000" takes the data branch. Any other code shows the response
                // description as a long toast and leaves all fields and views as they were.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    List<BalanceListResp> balanceListResp = response.body().getResData();

                    // A null or empty list changes nothing, not even the views.
                    if (balanceListResp != null && balanceListResp.size() > 0) {
                        // Every entry is checked, whatever accountType is. Entries typed "16" fill
                        // the A fields and "17" the B fields, a later entry of the same type
                        // overwrites an earlier one, and other types are ignored.
                        for (int i = 0; i < balanceListResp.size(); i++) {
                            if (TextUtils.equals("16", balanceListResp.get(i).getType())) { //A类型
                                // Passing the value through parseDouble normalises the string:
                                // "1000" becomes "1000.0" and "12.50" becomes "12.5". A null or
                                // non-numeric amount throws here.
                                accountBalanceA = Double.parseDouble(balanceListResp.get(i).getAmount()) + "";
                                canTransferBalanceA = Double.parseDouble(balanceListResp.get(i).getCreditTranferWithdrawAmount()) + "";
                                // status must be an integer string, since Integer.parseInt throws
                                // otherwise.
                                creditStatusA = Integer.parseInt(balanceListResp.get(i).getStatus());

                                // When the account is frozen, only the available amount is forced
                                // to "0.00" and reserveLimitA keeps its previous value. The
                                // handlers check the frozen status first, so that value is not
                                // consulted while frozen.
                                if (creditStatusA == 2) { //账户冻结，可兑金额为0
                                    availableAmountA = "0.00";
                                } else {
                                    // Reserve limit and available amount are stored as the raw
                                    // server strings, unlike amount and transferable amount, which
                                    // are normalised.
                                    reserveLimitA = balanceListResp.get(i).getReserveLimit();
                                    availableAmountA = balanceListResp.get(i).getAvailableAmount();
                                }

                                CommonUtils.d("++++++++++++++++++++++++++++A金额" + accountBalanceA);
                                CommonUtils.d("//////////----BBBB 可转入可兑换金额 ¥" + canTransferBalanceA);
                            } else if (TextUtils.equals("17", balanceListResp.get(i).getType())) { //B类型
                                // Normalises B's amount and transferable amount through
                                // parseDouble in the same way as for A.
                                accountBalanceB = Double.parseDouble(balanceListResp.get(i).getAmount()) + "";
                                canTransferBalanceB = Double.parseDouble(balanceListResp.get(i).getCreditTranferWithdrawAmount()) + "";
                                creditStatusB = Integer.parseInt(balanceListResp.get(i).getStatus());

                                // Mirrors the A branch: while frozen, only availableAmountB is
                                // reset and reserveLimitB keeps its previous value.
                                if (creditStatusB == 2) { //账户冻结，可兑金额为0
                                    availableAmountB = "0.00";
                                } else {
                                    reserveLimitB = balanceListResp.get(i).getReserveLimit();
                                    availableAmountB = balanceListResp.get(i).getAvailableAmount();
                                }

                                CommonUtils.d("++++++++++++++++++++++++++++B金额" + accountBalanceB);
                                CommonUtils.d("//////////----BBBB 可转入可兑换金额 ¥" + canTransferBalanceB);
                            }
                        }

                        // Only the selected account's figures reach the screen: the total amount,
                        // and a caption with the currency symbol and the transferable amount. Both
                        // numbers are formatted with fmtMicrometer.
                        if (TextUtils.equals("3", accountType)) { //A类型
                            ((TextView) findViewById(R.id.tv_total_credit_amount)).setText(CommonUtils.fmtMicrometer(accountBalanceA));
                            ((TextView) findViewById(R.id.tv_credit_withdrawal)).setText(String.format("其中可转入可兑换金额：%s %s", currencySymbol, CommonUtils.fmtMicrometer(canTransferBalanceA)));
                        } else if (TextUtils.equals("4", accountType)) { //B类型
                            ((TextView) findViewById(R.id.tv_total_credit_amount)).setText(CommonUtils.fmtMicrometer(accountBalanceB));
                            ((TextView) findViewById(R.id.tv_credit_withdrawal)).setText(String.format("其中可转入可兑换金额：%s %s", currencySymbol, CommonUtils.fmtMicrometer(canTransferBalanceB)));
                        }
                    }
                } else {
                    ToastUtil.show(activity, response.body().getDescription(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<BalanceListResp>>> call, Throwable t) {
                // On failure only the loading dialog closes. Fields and views keep their previous
                // values, and this callback shows no message.
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * Reloads balances each time the screen comes to the front, including on return from the
     * roll-in, transfer or detail screens, so the handlers act on the latest figures.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBalances();
    }
}
