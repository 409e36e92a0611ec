/*
 * Runs the payment screen for one order. It reads a PayActivityNewPar from the launching intent
 * and fills the name, amount and countdown views, either from data already in that parameter or
 * from server lookups. The user splits the total across point, cash and third-party payment.
 * Submit checks the entered split against the order total, then goes through a stored flag or a
 * server check for an existing payment password, and then a six-character password dialog. It ends
 * in either a direct payment request or a third-party pre-pay request that opens the cashier SDK.
 * The payParam object and the payAmount total are the state every step reads, and the
 * server-loaded order detail is written back into payParam before any payment call uses it.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.moduleview.PayCountDownText;
import com.dratetix.yjg.ui.moduleview.PaymentChangeView;
import com.dratetix.yjg.ui.moduleview.PointCashPayView;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.GwMicroMallBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.PromotionPayReq;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.WeiXinPrePayBean;
import com.bellavio.library.bean.requestjsonbean.WeiXinPrePayPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.interface_list.CallbackDataNew;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.prisalia.sicpaysdk.CashierLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registered with ARouter under "/PayActivityNew/". The launcher must put a PayActivityNewPar
 * under the extra "PayActivityNewPar", because onCreate dereferences it without a null check.
 */
@Route(path = "/PayActivityNew/")
public class PayActivityNew extends BaseNewActivity implements View.OnClickListener, CallbackDataNew {

    /**
     * Set to the newest instance in onCreate; onDestroy clears it only when it still points at the
     * instance being finished.
     */
    public static PayActivityNew instance = null;
    String logTag = PayActivityNew.class.getSimpleName();
    @BindView(R.id.title_bar)
    YJGTitleBar yjgTitleBar;
    @BindView(R.id.pointCashPayView)
    PointCashPayView pointCashPayView;
    @BindView(R.id.payment_change_view)
    PaymentChangeView paymentChangeView;
    @BindView(R.id.btn_submit_pay)
    Button btn_submit_pay;
    @BindView(R.id.pay_layout_ll_reset_pwd)
    View mPay_layout_ll_reset_pwd;

    /**
     * Comes from the intent. Its action selects the display and payment path, and the loading
     * paths replace its DetailByCodeBean with the fresh server copy. That copy is what the submit,
     * password and third-party steps read, and payParam is forwarded as a whole to the result
     * route.
     */
    PayActivityNewPar payParam;
    /**
     * Order total in money that every input sum in onClick is compared against. It stays 0 until a
     * display path assigns it, which for server-loaded orders happens only after the detail
     * response arrives. For order type 17 the screen shows a quantity, but this field still holds
     * the money amount.
     */
    private double payAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_new);
        instance = this;
        // Binding must come before initListeners, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        initListeners();
        payParam = (PayActivityNewPar) getIntent().getSerializableExtra("PayActivityNewPar");
        // Action 1 shows micro-mall data already in the parameter with no request. Action 2
        // fetches the detail but shows a reduced screen. Any other action fetches the detail and
        // branches on its sales order type in showOrderInfo.
        if (payParam.getAction() == 1) {
            showMicroMallInfo(payParam.getGwMicroMallBean());
        } else if (payParam.getAction() == 2) {
            loadPaymentInfo(payParam.getDetailByCodeBean().getUid());
        } else {
            loadDetailInfo(payParam.getDetailByCodeBean().getUid());
        }
    }

    private void initListeners() {
        yjgTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                // The left button and the back key show the same cancel confirmation instead of
                // closing the screen directly.
                DialogHelper.showDialogWithCancel(C, "是否取消支付？", SweetAlertDialog.WARNING_TYPE);
            }

            @Override
            public void onRightClick(View view) {
            }
        });
        mPay_layout_ll_reset_pwd.setOnClickListener(this);
        // Hands the third-party selector to the point/cash view; each display path that loads pay
        // types also passes both views to loadPayTypes.
        pointCashPayView.setPaymentChangeView(paymentChangeView);
        btn_submit_pay.setOnClickListener(this);
    }

    /**
     * Action 2 path. It fetches the order detail and shows the name, countdown and amount with the
     * point-pay and full-reduction rows hidden. Unlike the other server paths, it requests no
     * balance list, loads no third-party pay types, and gives the countdown a null listener
     * instead of this activity.
     */
    private void loadPaymentInfo(String orderUid) {
        TipDialogHelper.getInstance().showLoading(C, "获取支付信息...");
        HttpManager.getInstance().getDetailInfo(C, orderUid, new HttpManager.CustomHttpCallBack<DetailByCodeBean>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<DetailByCodeBean> response) {
                TipDialogHelper.dismissDialog();
                if (1 == response.isSuccess) {
                    DetailByCodeBean detailByCodeBean = response.getResData();
                    // Storing the fetched bean makes later steps such as submitPayment and onClick
                    // read the server copy, not the one from the intent.
                    payParam.setDetailByCodeBean(detailByCodeBean);
                    payAmount = detailByCodeBean.getPayAmount();
                    findViewById(R.id.layout_point_pay_amount).setVisibility(View.GONE);
                    findViewById(R.id.layout_full_reserve).setVisibility(View.GONE);
                    ((TextView) SkuUtils.getMyView(findViewById(R.id.name))).setText(detailByCodeBean.getSalesOutletName());
                    ((PayCountDownText) findViewById(R.id.time_server)).startCountDown(C, detailByCodeBean.getClosedTime(), null);
                    ((TextView) SkuUtils.getMyView(findViewById(R.id.payamount))).setText(SkuUtils.fmtMicrometer(payAmount));
                    // The balance list is passed as null because this path makes no balance
                    // request.
                    pointCashPayView.setData(payParam, null, null);      //加载积分支付方式
                } else {
                    // Any isSuccess other than 1 shows the server description in a warning dialog
                    // and leaves the screen unfilled.
                    DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, true);
                }
            }
        });
    }

    /**
     * Action 1 path. Everything comes from the bean in the intent, so the screen is ready without
     * a request, and the countdown runs from getCountdown rather than a closed time.
     */
    private void showMicroMallInfo(GwMicroMallBean gwMicroMallBean) {
        payAmount = gwMicroMallBean.getPayAmount();
        findViewById(R.id.layout_point_pay_amount).setVisibility(View.GONE);
        findViewById(R.id.layout_full_reserve).setVisibility(View.GONE);
        ((TextView) SkuUtils.getMyView(findViewById(R.id.name))).setText(gwMicroMallBean.getProductNames());
        pointCashPayView.setData(payParam, null, null);      //加载积分支付方式
        ((PayCountDownText) findViewById(R.id.time_server)).startCountDown(this, gwMicroMallBean.getCountdown(), this);
        ((TextView) SkuUtils.getMyView(findViewById(R.id.payamount))).setText(SkuUtils.fmtMicrometer(payAmount));
        // Third-party types are loaded last, after the point view has its data.
        paymentChangeView.loadPayTypes(this, pointCashPayView, payParam);
    }


    /**
     * Default action path. It hides the full-reduction row up front, since only order types 8 and
     * 11 may show it again, then hands the stored detail to showOrderInfo.
     */
    private void loadDetailInfo(String orderUid) {
        //隐藏满减布局
        findViewById(R.id.layout_full_reserve).setVisibility(View.GONE);
        TipDialogHelper.getInstance().showLoading(C, "获取支付信息...");
        HttpManager.getInstance().getDetailInfo(C, orderUid, new HttpManager.CustomHttpCallBack<DetailByCodeBean>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<DetailByCodeBean> response) {
                TipDialogHelper.dismissDialog();
                if (1 == response.isSuccess) {
                    DetailByCodeBean detailByCodeBean = response.getResData();
                    payParam.setDetailByCodeBean(detailByCodeBean);
                    showOrderInfo(response.getResData());
                } else {
                    DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, true);
                }

            }
        });

    }

    /**
     * Chooses the layout by sales order type. payAmount is set first for every type, so a type not
     * handled below still gets the total but no further view changes.
     */
    private void showOrderInfo(final DetailByCodeBean detailByCodeBean) {
        payAmount = detailByCodeBean.getPayAmount();
        // Types 8 and 11 run identical steps. The balance list is fetched first, and only when it
        // succeeds are the point view, amount, third-party types and countdown filled in.
        if (detailByCodeBean.getSalesOrderType() == 8) {
            findViewById(R.id.layout_point_pay_amount).setVisibility(View.GONE);
            ((TextView) SkuUtils.getMyView(findViewById(R.id.name))).setText(detailByCodeBean.getSalesOutletName());
            // The deduction row shows only for rule type 2 with a positive deduction. For example,
            // a deduction of 5 shows "- " followed by the formatted 5, while rule type 2 with a
            // deduction of 0 keeps the row hidden.
            if (detailByCodeBean.getRuleType() == 2 && detailByCodeBean.getDeductionValue() > 0) {        //满减优惠
                findViewById(R.id.layout_full_reserve).setVisibility(View.VISIBLE);
                ((TextView) SkuUtils.getMyView(findViewById(R.id.tv_full_reserve_amount))).
                        setText(String.format("- %s", SkuUtils.fmtMicrometer(detailByCodeBean.getDeductionValue())));
            } else {
                findViewById(R.id.layout_full_reserve).setVisibility(View.GONE);
            }
            // Captured as a final local so the balance callback can start it once the response
            // arrives.
            final PayCountDownText timeService = ((PayCountDownText) findViewById(R.id.time_server));
            TipDialogHelper.getInstance().showLoading(C, this.getString(R.string.common_loading_text_load));
            HttpManager.getInstance().getBalanceList(C, new HttpManager.CustomHttpCallBack<List<BalanceListResp>>() {
                @Override
                public void onRequestComplete(SkuBaseResponse<List<BalanceListResp>> response) {
                    TipDialogHelper.dismissDialog();
                    if (1 != response.isSuccess) {
                        DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, true);
                    } else {
                        // A failed balance request skips this block, leaving the point view,
                        // amount, pay types and countdown unset.
                        pointCashPayView.setData(payParam, response.getResData(), null);      //加载积分支付方式
                        ((TextView) SkuUtils.getMyView(findViewById(R.id.payamount))).setText(SkuUtils.fmtMicrometer(detailByCodeBean.getPayAmount()));
                        //加载第三方支付方式
                        paymentChangeView.loadPayTypes(C, pointCashPayView, payParam);
                        //开始计时
                        timeService.startCountDown(C, detailByCodeBean.getClosedTime(), PayActivityNew.this);
                    }
                }
            });
        } else if (detailByCodeBean.getSalesOrderType() == 11) {
            findViewById(R.id.layout_point_pay_amount).setVisibility(View.GONE);
            ((TextView) SkuUtils.getMyView(findViewById(R.id.name))).setText(detailByCodeBean.getSalesOutletName());
            if (detailByCodeBean.getRuleType() == 2 && detailByCodeBean.getDeductionValue() > 0) {        //满减优惠
                findViewById(R.id.layout_full_reserve).setVisibility(View.VISIBLE);
                ((TextView) SkuUtils.getMyView(findViewById(R.id.tv_full_reserve_amount))).
                        setText(String.format("- %s", SkuUtils.fmtMicrometer(detailByCodeBean.getDeductionValue())));
            } else {
                findViewById(R.id.layout_full_reserve).setVisibility(View.GONE);
            }
            final PayCountDownText timeService = ((PayCountDownText) findViewById(R.id.time_server));
            TipDialogHelper.getInstance().showLoading(C, this.getString(R.string.common_loading_text_load));
            HttpManager.getInstance().getBalanceList(C, new HttpManager.CustomHttpCallBack<List<BalanceListResp>>() {
                @Override
                public void onRequestComplete(SkuBaseResponse<List<BalanceListResp>> response) {
                    TipDialogHelper.dismissDialog();
                    if (1 != response.isSuccess) {
                        DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, true);
                    } else {
                        pointCashPayView.setData(payParam, response.getResData(), null);      //加载积分支付方式
                        ((TextView) SkuUtils.getMyView(findViewById(R.id.payamount))).setText(SkuUtils.fmtMicrometer(detailByCodeBean.getPayAmount()));
                        //加载第三方支付方式
                        paymentChangeView.loadPayTypes(C, pointCashPayView, payParam);
                        //开始计时
                        timeService.startCountDown(C, detailByCodeBean.getClosedTime(), PayActivityNew.this);
                    }
                }
            });
        } else if (detailByCodeBean.getSalesOrderType() == 13) {    //新建代金券
            // Type 13 fetches balances without a loading dialog, and every view change, including
            // the fixed name label, happens inside the callback.
            HttpManager.getInstance().getBalanceList(C, new HttpManager.CustomHttpCallBack<List<BalanceListResp>>() {
                @Override
                public void onRequestComplete(SkuBaseResponse<List<BalanceListResp>> response) {
                    if (1 != response.isSuccess) {
                        DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, true);
                    } else {
                        pointCashPayView.setData(payParam, response.getResData(), null);
                        findViewById(R.id.layout_point_pay_amount).setVisibility(View.GONE);
                        ((TextView) SkuUtils.getMyView(findViewById(R.id.name))).setText("新建代金券费用");
                        PayCountDownText timeService = ((PayCountDownText) findViewById(R.id.time_server));
                        timeService.setText(String.valueOf(detailByCodeBean.getClosedTime()));
                        timeService.startCountDown(C, detailByCodeBean.getClosedTime(), PayActivityNew.this);
                        ((TextView) SkuUtils.getMyView(findViewById(R.id.payamount))).setText(SkuUtils.fmtMicrometer(detailByCodeBean.getPayAmount()));
                        paymentChangeView.loadPayTypes(C, pointCashPayView, payParam);
                    }
                }
            });
        } else if (detailByCodeBean.getSalesOrderType() == 16) {
            // Type 16 needs no request: the point view gets no balance list and the name shows the
            // promotion name. submitPayment later sends this type through promotionPay.
            pointCashPayView.setData(payParam, null, null);      //加载积分支付方式
            findViewById(R.id.layout_point_pay_amount).setVisibility(View.GONE);
            ((TextView) SkuUtils.getMyView(findViewById(R.id.name))).setText(detailByCodeBean.getPromotionName());

            PayCountDownText timeService = ((PayCountDownText) findViewById(R.id.time_server));
            timeService.setText(String.valueOf(detailByCodeBean.getClosedTime()));
            timeService.startCountDown(this, detailByCodeBean.getClosedTime(), this);
            ((TextView) SkuUtils.getMyView(findViewById(R.id.payamount))).setText(SkuUtils.fmtMicrometer(detailByCodeBean.getPayAmount()));
            paymentChangeView.loadPayTypes(this, pointCashPayView, payParam);      //加载第三方支付方式
        } else if (detailByCodeBean.getSalesOrderType() == 17) {
            // Type 17 shows a product count instead of a price. The amount label becomes a
            // purchase label and the product quantities are summed, so quantities 2 and 3 show
            // "5份".
            findViewById(R.id.layout_point_pay_amount).setVisibility(View.GONE);
            ((TextView) SkuUtils.getMyView(findViewById(R.id.name))).setText(detailByCodeBean.getSalesOutletName());
            PayCountDownText timeService = ((PayCountDownText) findViewById(R.id.time_server));
            timeService.setText(String.valueOf(detailByCodeBean.getClosedTime()));
            timeService.startCountDown(this, detailByCodeBean.getClosedTime(), this);
            ((TextView) SkuUtils.getMyView(findViewById(R.id.pay_money_msg))).setText("购买商品:");
            int num = 0;
            for (DetailByCodeBean.ProductsBean productsBean : detailByCodeBean.getProducts()) {
                num += productsBean.getQuantity();
            }
            ((TextView) SkuUtils.getMyView(findViewById(R.id.payamount))).setText(num + "份");
            // The point view gets no balance list, and loadPayTypes is not called for this type.
            pointCashPayView.setData(payParam, null, null);      //加载积分支付方式
        }
    }

    @Override
    public Object callbackData_new(String processType, Object... param) {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_pay:    //点击提交支付按钮
                // Map of amounts entered in the point/cash view, keyed by payment name. Each value
                // must parse as a double, and this same map is extended below and passed on to the
                // payment steps.
                final HashMap<String, String> mapChangeType = pointCashPayView.getPayType();
                // A non-empty third-party type from the selector selects the split path. Otherwise
                // the entered amounts alone must cover the order.
                if (!TextUtils.isEmpty(paymentChangeView.getPayType())) {          //存在第三方支付方式的话
                    // This local sum shadows the field, so this.payAmount below means the order
                    // total.
                    double payAmount = 0d;
                    for (Map.Entry<String, String> entry : mapChangeType.entrySet()) {
                        payAmount = SkuUtils.add(payAmount, Double.parseDouble(entry.getValue().toString()));
                    }
                    // A configured minimum of 0 or less turns the check off. Otherwise the
                    // third-party remainder must reach it, and since this runs before the other
                    // comparisons it also applies when nothing was entered.
                    double min = payParam.getDetailByCodeBean().getPayMethods().getThirdPayMin();
                    double third = CommonUtils.remainingAmount(this.payAmount, payAmount);
                    if (min > 0 && third < min) {
                        ToastUtil.show(C, "第三方支付金额不能小于" + min, Toast.LENGTH_SHORT);
                        return;
                    }               //第三方支付金额小于配置值提示

                    // The checks run in order: an overpaying sum is rejected, an exact match pays
                    // without the third party, a zero sum pays fully by third party, and anything
                    // in between is split.
                    if (payAmount > this.payAmount) {
                        ToastUtil.show(C, "输入的总金额大于订单金额，请重新输入", Toast.LENGTH_SHORT);
                        return;
                    }
                    // On an exact match no tag is set, so after the password step
                    // verifyPayPassword calls submitPayment and the selected third-party type goes
                    // unused. For example, order 100 paid with 60 points and 40 cash goes this
                    // way.
                    if (payAmount == this.payAmount) {                       //现金积分支付金额等于订单金额，验证支付密码
                        //检查是否设置支付密码，验证支付密码，调用接口
                        if (PreferenceUtils.getPrefBoolean(C, "GwkeyPref", "isHasPayPassword", false)) {
                            verifyPayPassword(mapChangeType);
                        } else {
                            checkPayPassword(mapChangeType);
                        }
                        return;
                    } else if (payAmount <= 0) {                             //没有积分现金支付金额，全额第三方支付

                        // Full third-party payment puts the whole order total under BankPayAmount
                        // and goes straight to startThirdPartyPay with no password step. These
                        // keys are added after summing, so they never count toward the sum.
                        mapChangeType.put("BankPayAmount", SkuUtils.NumToString(this.payAmount));
                        mapChangeType.put("tag", "1");
                        mapChangeType.put("type", paymentChangeView.getPayType());
                        startThirdPartyPay(mapChangeType);
                        return;
                    } else {                                                 //积分、现金支付部分金额，部分使用第三方支付

                        // Split case, such as order 100 with 30 entered, since 0 < 30 < 100. The
                        // remainder from remainingAmount goes under BankPayAmount, and tag "1"
                        // makes a verified password lead to startThirdPartyPay instead of
                        // submitPayment.
                        mapChangeType.put("BankPayAmount", SkuUtils.NumToString(third));
                        mapChangeType.put("tag", "1");
                        mapChangeType.put("type", paymentChangeView.getPayType());
                        //检查是否设置支付密码，验证支付密码，调用接口
                        if (PreferenceUtils.getPrefBoolean(C, "GwkeyPref", "isHasPayPassword", false)) {
                            verifyPayPassword(mapChangeType);
                        } else {
                            checkPayPassword(mapChangeType);
                        }
                        return;
                    }
                } else {             //不存在第三方支付
                    // An empty map means no method was chosen. Otherwise the entries must add up
                    // to exactly the order total, so order 100 with 60 points and 30 cash is
                    // rejected as insufficient.
                    if (mapChangeType.size() > 0) {
                        double payAmount = 0d;
                        for (Map.Entry<String, String> entry : mapChangeType.entrySet()) {
                            payAmount = SkuUtils.add(payAmount, Double.parseDouble(entry.getValue().toString()));
                        }
                        //如果付款金额小于订单金额或大于比较金额
                        if (payAmount < this.payAmount) {
                            ToastUtil.show(C, "输入的总金额不足以支付订单，请重新输入", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (payAmount > this.payAmount) {
                            ToastUtil.show(C, "输入的总金额大于订单金额，请重新输入", Toast.LENGTH_SHORT);
                            return;
                        }
                        //检查是否设置支付密码，验证支付密码，调用接口
                        if (PreferenceUtils.getPrefBoolean(C, "GwkeyPref", "isHasPayPassword", false)) {
                            verifyPayPassword(mapChangeType);
                        } else {
                            checkPayPassword(mapChangeType);
                        }
                    } else {
                        ToastUtil.show(C, "请选择支付方式", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.pay_layout_ll_reset_pwd:
                startActivity(new Intent(this, PayPwdActivity.class));
                break;

        }
    }

    private void resetState() {

    }

    private void releaseState() {

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen by itself; closing depends
        // on the confirmation dialog.
        DialogHelper.showDialogWithCancel(C, "是否取消支付？", SweetAlertDialog.WARNING_TYPE);
    }

    @Override
    protected void onDestroy() {
        // One that the system destroys stays here: the result screen finishes it through instance.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 提交支付
     */
    private void submitPayment(HashMap<String, String> payMap) {
        TipDialogHelper.getInstance().showLoading(C, C.getString(R.string.common_loading_text_pay));
        // The action is checked before the order type, so action 1 never reads the detail bean.
        // Each branch builds its own request and dismisses the loading dialog in its own callback.
        if (payParam.getAction() == 1) {
            Map<String, Object> mapPay = new HashMap<>();
            // Only the point and cash amounts are sent for the micro-mall order; a key the map
            // lacks becomes a null value in the request.
            mapPay.put("pointPayAmount", payMap.get("PointPayAmount"));
            mapPay.put("cashPayAmount", payMap.get("CashPayAmount"));
            mapPay.put("salesOrderUIDs", payParam.getGwMicroMallBean().getUid());
            HttpManager.getInstance().paymentYiBellaVio(C, mapPay, new HttpManager.CustomHttpCallBack<Boolean>() {
                @Override
                public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                    TipDialogHelper.dismissDialog();
                    if (1 == response.isSuccess) {
                        Intent intent = new Intent();
                        intent.putExtra("pay", 1);
                        // Micro-mall payment returns to the caller with result code 1000 and extra
                        // "pay"=1 instead of opening the result route.
                        setResult(1000, intent);
                        C.finish();
                    } else {
                        DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.ERROR_TYPE, false);
                    }
                }
            });

        } else if (payParam.getAction() == 2) {
            // Action 2 ignores payMap and sends the order UID with the full order amount under
            // "rechargeCardAmont".
            HashMap<String, String> payDZHashMap = new HashMap<>();
            payDZHashMap.put("salesOrderUID", payParam.getDetailByCodeBean().getUid());
            payDZHashMap.put("rechargeCardAmont", SkuUtils.NumToString(payParam.getDetailByCodeBean().getPayAmount()));
            HttpManager.getInstance().payment(payDZHashMap, new HttpManager.CustomHttpCallBack<Boolean>() {
                @Override
                public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                    TipDialogHelper.dismissDialog();
                    if (1 == response.isSuccess) {
                        ARouter.getInstance().
                                build("/PayResultActivityNew/").withSerializable("PayActivityNewPar", payParam).navigation();
                    } else {
                        DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.ERROR_TYPE, false);
                    }
                }
            });
        } else if (payParam.getDetailByCodeBean().getSalesOrderType() == 16) {
            // Type 16 sends the PromotionPayReq held by payParam; the amounts entered in payMap
            // are not used.
            PromotionPayReq promotionPayReq = payParam.getPromotionPayReq();
            HttpManager.getInstance().promotionPay(promotionPayReq, new HttpManager.CustomHttpCallBack<Boolean>() {
                @Override
                public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                    TipDialogHelper.dismissDialog();
                    if (1 == response.isSuccess) {
                        ARouter.getInstance().
                                build("/PayResultActivityNew/").withSerializable("PayActivityNewPar", payParam).navigation();
                    } else {
                        DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.ERROR_TYPE, false);
                    }
                }
            });
        } else {
            DetailByCodeBean detailByCodeBean = payParam.getDetailByCodeBean();
            Map<String, Object> mapPay = new HashMap<>();
            if (detailByCodeBean.isAValueProduct()) {
                payMap.put("consumeSceneType", String.valueOf(1));      //有幅值产品数据时 传1 否则 不传
            }
            // The default branch sends payMap itself, so the entered point and cash entries travel
            // with the order UID added here.
            payMap.put("salesOrderUID", detailByCodeBean.getUid());
            HttpManager.getInstance().payment(payMap, new HttpManager.CustomHttpCallBack<Boolean>() {
                @Override
                public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                    TipDialogHelper.dismissDialog();
                    if (1 == response.isSuccess) {
                        ARouter.getInstance().
                                build("/PayResultActivityNew/").withSerializable("PayActivityNewPar", payParam).navigation();
                    } else {
                        DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, false);
                    }
                }
            });
        }
    }

    /**
     * 调起第三方支付及分积分支付
     */
    private void startThirdPartyPay(HashMap<String, String> payMap) {
        // Read before the request so the callback can pass the same type to buildGhtParams.
        final String type = payMap.get("type");
        WeiXinPrePayPar weiXinPrePayPar = new WeiXinPrePayPar();
        // Both callers set tag "1", so the payment amounts are always attached. Each amount key is
        // copied only when present, so a full third-party payment carries BankPayAmount plus
        // whatever point or cash entries the map already held.
        if ("1".equals(payMap.get("tag"))) {                              //有积分现金支付金额
            WeiXinPrePayPar.PayMethods payMethods = new WeiXinPrePayPar.PayMethods();
            if (payMap.get("PointPayAmount") != null) {
                payMethods.setPointPayAmount(Double.parseDouble(payMap.get("PointPayAmount")));
            }
            if (payMap.get("CashPayAmount") != null) {
                payMethods.setCashPayAmount(Double.parseDouble(payMap.get("CashPayAmount")));
            }
            if (payMap.get("BankPayAmount") != null) {
                payMethods.setBankPayAmount(Double.parseDouble(payMap.get("BankPayAmount")));
            }
            if (payMap.get("CashA2Amount") != null) {
                payMethods.setCashA2PayAmount(Double.parseDouble(payMap.get("CashA2Amount")));
            }
            weiXinPrePayPar.setPayMethods(payMethods);
        }
        // Order type 11 is sent as order type 1, and every other type as 2.
        if (payParam.getDetailByCodeBean().getSalesOrderType() == 11) {
            weiXinPrePayPar.setOrderType(1);
        } else {
            weiXinPrePayPar.setOrderType(2);
        }
        TipDialogHelper.getInstance().showLoading(C, "正在启动第三方支付 ...");
        HttpManager.getInstance().getGHTPrePayment(payParam.getDetailByCodeBean().getSalesOrderCode(), type, weiXinPrePayPar, new HttpManager.CustomHttpCallBack<WeiXinPrePayBean>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<WeiXinPrePayBean> response) {
                TipDialogHelper.dismissDialog();
                try {
                    String code = response.getCode();
                    // Only code "1000" opens the cashier; any other code shows the server
                    // description as a toast. A result returned under
                    // CashierLauncher.REQUEST_CODE_CASHIER is handled in onActivityResult.
                    if ("1000".equals(code)) {
                        String jsApiJson = response.getResData().getJsApiJson();
                        // The pre-pay data arrives as a JSON string that Gson parses. A null
                        // response body or malformed JSON throws and lands in the catch, which
                        // shows a generic failure toast.
                        WeiXinPrePayBean.GHTBean bean = CommonUtils.gson.fromJson(jsApiJson, WeiXinPrePayBean.GHTBean.class);
                        CashierLauncher.startCashierWithTitle(PayActivityNew.this.C, DialogHelper.buildGhtParams(bean, type), getString(R.string.payresult_pager_title));
                    } else {
                        ToastUtil.show(C, response.getDescription(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(C, "启动第三方支付失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 检查是否有设置支付密码
     */
    public void checkPayPassword(final HashMap<String, String> payMap) {
        // Asks the server whether the logged-in user has a payment password, requesting only the
        // isMobilePassWord field. It stores the answer in the same preference flag that onClick
        // reads.
        String strUserCode = LibraryApplication.getInstance().getUserBean().getCode();
        String[] types = {"isMobilePassWord"};
        SkuRetrofitManage.RequestCallback<SkuUserInfo> callback = new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
                // When isSuccess is not 1 nothing happens: no dialog is shown and no payment is
                // made.
                if (response.body().getIsSuccess() == 1) {
                    if (response.body().resData.isIsMobilePassWord()) {
                        // The flag is written both ways, so a later submit skips this check after
                        // true and repeats it after false.
                        PreferenceUtils.setPrefBoolean(C, "GwkeyPref", "isHasPayPassword", true);
                        verifyPayPassword(payMap);
                    } else {
                        PreferenceUtils.setPrefBoolean(C, "GwkeyPref", "isHasPayPassword", false);
                        DialogHelper.showPayPwdDialog(C, "请先设置支付密码", false);
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable t) {
                // Transport failures only show a toast, so the user must press submit again.
                ToastUtil.show(C, "网络异常，请稍后重试", Toast.LENGTH_SHORT);
            }
        };
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(strUserCode, types), callback);
    }

    // 验证支付密码
    private void verifyPayPassword(final HashMap<String, String> payMap) {
        // The dialog header mirrors the screen. Action 1 shows the micro-mall amount, type 17
        // shows the product count such as "5份" with no currency unit, and others show the
        // formatted order amount with the currency symbol.
        String amount = "";
        String unit = "";
        if (payParam.getAction() == 1) {
            amount = SkuUtils.fmtMicrometer(payParam.getGwMicroMallBean().getPayAmount());
            unit = UserConfigure.currencySymbol;
        } else if (payParam.getDetailByCodeBean().getSalesOrderType() == 17) {
            int num = 0;
            for (DetailByCodeBean.ProductsBean productsBean : payParam.getDetailByCodeBean().getProducts()) {
                num += productsBean.getQuantity();
            }
            amount = String.format("%s份", num);
            unit = "";
        } else {
            amount = SkuUtils.fmtMicrometer(payParam.getDetailByCodeBean().getPayAmount());
            unit = UserConfigure.currencySymbol;
        }

        PayPasswordDialog payDialog = new PayPasswordDialog(this, null);
        payDialog.showPayAmount(unit, amount, new PayPasswordDialog.OnPasswordCompleteListener() {
            @Override
            public void onPasswordComplete(String pwd) {   //密码完整之后
                // Only a non-empty six-character password is sent; anything else is ignored
                // without a message.
                if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                    TipDialogHelper.getInstance().showLoading(C, PayActivityNew.this.getString(R.string.common_loading_text_load));
                    HttpManager.getInstance().authByMobilePaymentPassword(C, pwd, 0, new HttpManager.CustomHttpCallBack<Boolean>() {
                        @Override
                        public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                            TipDialogHelper.dismissDialog();
                            // Payment goes ahead only when the response data is TRUE and isSuccess
                            // is 1; either failure shows the server description in an error
                            // dialog.
                            if (Boolean.TRUE.equals(response.getResData())) {                  //验证支付密码正常之后
                                if (1 == response.isSuccess) {
                                    // The tag set in onClick decides what comes next: "1" means
                                    // split or third-party payment, and a missing tag means
                                    // point/cash-only payment.
                                    if ("1".equals(payMap.get("tag"))) {        //存在第三方支付
                                        startThirdPartyPay(payMap);
                                    } else {                                 //积分现金支付
                                        submitPayment(payMap);
                                    }
                                } else {
                                    DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.ERROR_TYPE, false);
                                }
                            } else {
                                DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.ERROR_TYPE, false);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The result page is opened after the try block whatever the returned intent holds. A
            // missing or unreadable "prisaliaPayResult" is only printed and still leads to
            // navigation.
            case CashierLauncher.REQUEST_CODE_CASHIER:
                try {
                    String result = data.getStringExtra("prisaliaPayResult");
                    // Gson serialises the string, so the log shows it quoted, or "null" when the
                    // extra is absent.
                    CommonUtils.logJson("onActivityResult", CommonUtils.gson.toJson(result));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                ARouter.getInstance().build("/PayResultActivityNew/").withSerializable("PayActivityNewPar", payParam).navigation();
                break;
        }
    }
}
