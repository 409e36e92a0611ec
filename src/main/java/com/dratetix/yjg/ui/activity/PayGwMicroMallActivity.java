/*
 * Collects payment for one or more mall orders described by a PayActivityBean from the launching
 * intent. The user can cover the amount from a points account, a cash account, or one payment
 * channel that loadPayMethods fetches from the server and adds as checkboxes. onCheckedChanged and
 * afterTextChanged keep the two amount fields and the remaining-amount label in step. The submit
 * button passes through a cached pay-password check and then checkAndPay, which either pays wholly
 * from points and cash after password verification or pays that share first and hands the
 * remainder to dispatchPay. Channel results return through onActivityResult, an EventBus
 * StringHolder or payHandler, and success ends the activity with result code 1000 and a "pay"
 * extra of 1.
 */
package com.dratetix.yjg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.dratetix.pay.action.WxPayController;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.json.WeiXinPayUtils;
import com.dratetix.yjg.holder.StringHolder;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.widget.MoneyEditText;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.DiscountAmountBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.PayResultViewBean;
import com.bellavio.library.bean.PaymentChangeList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.bean.WeiXinPrePayBean;
import com.bellavio.library.bean.requestjsonbean.WeiXinPrePayPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.password.DesUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registered under this ARouter path, so callers can open the screen by route. They must put a
 * serializable "PayActivityBean" extra on the intent, because initPayData dereferences it at once.
 */
@Route(path = "/PayGwMicroMallActivity/")
public class PayGwMicroMallActivity extends BaseNewActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned at the end of onCreate. onDestroy clears it only while it still points to that
     * activity, so a newer instance is not wiped when an older one is destroyed.
     */
    public static PayGwMicroMallActivity instance;

    /**
     * What codes for payHandler messages. payByAlipay's worker thread sends MSG_PAY_RESULT;
     * nothing in this class sends MSG_AUTH_RESULT.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;

    /**
     * The no-argument Handler binds to the looper of the thread that builds it. Field initialisers
     * run while the activity is constructed on the main thread, so handleMessage runs there too,
     * and the UI calls in finishWithResult can be made from it.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj is the Map that PayTask.payV2 returned in payByAlipay, stored as a
                    // raw type.
                    Map map = (Map) msg.obj;
                    CommonUtils.log("支付结果", CommonUtils.gson.toJson(msg.obj));
                    // Only the "9000" resultStatus ends the screen with result 1. Every other
                    // status leaves the activity open, so the user can try again or pick another
                    // method.
                    if ("9000".equals(map.get("resultStatus"))) {
                        finishWithResult(1);
                    }
                    break;
                // The message is logged only and causes no state change.
                case MSG_AUTH_RESULT:
                    CommonUtils.log("授权结果", CommonUtils.gson.toJson(msg.obj));
                    break;
                default:
                    break;
            }
        }
    };

    private TextView otherPayMoneyText; //其它支付方式需支付的剩余金额。
    private TextView productNameText; //产品名称。
    private TextView payAmountText;//最后的总金额。
    private TextView pointsText;//可使用积分。
    private TextView cashText;//现金账户。
    private MoneyEditText cashEditText;//输入的消费账户使用金额。
    private MoneyEditText pointsEditText;//输入的积分账户使用金额。
    private Button submitButton;//支付按钮。
    private TextView resetPwdText;//重置支付密码按钮。
    private LinearLayout pointsAddLayout;//购物积分。
    private LinearLayout pointPayLayout;//购物积分支付。
    private LinearLayout cashPayLayout;//现金账户支付。
    private LinearLayout prepaymentLayout;//预付款支付。
    private LinearLayout ghtPayLayout;//高汇通支付。
    private LinearLayout payModeLayout;//支付渠道列表。
    private RelativeLayout payAnnounceLayout;//付款公告。
    private RelativeLayout fullReserveLayout;//全额预存选项。
    private LinearLayout spareLayout;
    private LinearLayout pointPayAmountLayout;
    private TextView fullReserveAmountText;
    private TextView fullReserveNameText;


    private TextView pointAmountText;
    //<editor-fold desc="定时器">
    private CountDownTimer countDownTimer;
    private LinearLayout commonTimeLayout;// 判断是否需要倒计时
    private TextView serverTimeText;
    //</editor-fold>
    DiscountAmountBean discountAmountBean;

    CheckBox pointsCheckBox;
    CheckBox cashCheckBox;


    private double maximumIntegral; //最大积分抵扣金额。
    private double maximumAmount; //最大消费账户抵扣金额。
    /**
     * Text form of maximumIntegral, made in initPayData. checkAndPay parses it back for the limit
     * check and shows it in the over-limit toast. maximumAmountString plays the same part for the
     * cash account.
     */
    private String maximumIntegralString;
    private String maximumAmountString;

    /**
     * Holds the order state for the whole screen. Its money is changed in place: initViews sets a
     * non-positive amount to 0, and payWithPointsAndCash lowers it by the points and cash share,
     * so the later channel request charges only the remainder.
     */
    private PayActivityBean payActivityBean;


    //用于计算现金与积分支付的总金额。
    private double totalInputAmount = 0.00;

    /**
     * The order of the setup calls matters. bindViews must run before initPayData, which writes
     * pointsText and cashText. initPayData must run before initViews, which reads payActivityBean
     * throughout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        bindViews();
        initPayData();
        initTitleBar();
        initViews();
        instance = this;
    }

    private void initPayData(){
        // A missing extra gives null here, and the next line then throws, so the launching intent
        // must always carry this extra.
        payActivityBean = (PayActivityBean) getIntent().getSerializableExtra("PayActivityBean");
        maximumIntegral = payActivityBean.getMaximumIntegral();
        maximumAmount = payActivityBean.getMaximumAmount();

        // The labels show the account limits, not the order amount. The amount fields are capped
        // separately in initViews.
        pointsText.setText(CommonUtils.fmtMicrometer(maximumIntegral));
        cashText.setText(CommonUtils.fmtMicrometer(maximumAmount));
        //主要是用于判断输入框的上限。
        maximumIntegralString = String.valueOf(maximumIntegral);
        maximumAmountString = String.valueOf(maximumAmount);
    }

    /**
     * Looks up every view this screen uses by id in activity_pay. The casts assume each id has the
     * matching widget type in that layout.
     */
    private void bindViews() {
        serverTimeText = (TextView) findViewById(R.id.time_server);
        pointsCheckBox = (CheckBox) findViewById(R.id.checkbox1);
        cashCheckBox = (CheckBox) findViewById(R.id.checkbox2);
        pointsEditText = (MoneyEditText) findViewById(R.id.editText1);
        cashEditText = (MoneyEditText) findViewById(R.id.editText2);
        payAmountText = (TextView) findViewById(R.id.payamount);
        pointsText = (TextView) findViewById(R.id.jifen);
        cashText = (TextView) findViewById(R.id.xianjin);
        ghtPayLayout = (LinearLayout) findViewById(R.id.ghtzf);
        resetPwdText = (TextView) findViewById(R.id.pay_layout_ll_reset_pwd);
        submitButton = (Button) findViewById(R.id.btn_submit_pay);
        pointsAddLayout = (LinearLayout) findViewById(R.id.jifenaddjine);
        pointPayLayout = (LinearLayout) findViewById(R.id.layout_point_pay);
        cashPayLayout = (LinearLayout) findViewById(R.id.cash_pay);
        prepaymentLayout = (LinearLayout) findViewById(R.id.prepayment_pay);
        productNameText = (TextView) findViewById(R.id.name);
        otherPayMoneyText = (TextView) findViewById(R.id.tv_other_pay_money);
        commonTimeLayout = (LinearLayout) findViewById(R.id.layout_pay_common_time);
        pointPayAmountLayout = (LinearLayout) findViewById(R.id.layout_point_pay_amount);
        pointAmountText = (TextView) findViewById(R.id.tv_point_amount);
        payModeLayout = (LinearLayout) findViewById(R.id.pay_mode);
        payAnnounceLayout = (RelativeLayout) findViewById(R.id.enter_pay_announce);
        fullReserveLayout = (RelativeLayout) findViewById(R.id.layout_full_reserve);
        fullReserveNameText = (TextView) findViewById(R.id.tv_full_reserve_name);
        fullReserveAmountText = (TextView) findViewById(R.id.tv_full_reserve_amount);
    }

    /**
     * The left button goes through confirmExit, the same path as the back key, so both closing
     * gestures ask for confirmation. The right button does nothing.
     */
    private void initTitleBar() {
        YJGTitleBar titlerBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titlerBar.setTitle("支付");
        titlerBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                confirmExit();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void initViews() {
        // Registration is balanced by the unregister in onDestroy. The early return in the timer
        // branch below still leaves the activity registered until then.
        EventBus.getDefault().register(this);
        pointsEditText.addTextChangedListener(this);
        cashEditText.addTextChangedListener(this);
        pointsCheckBox.setOnCheckedChangeListener(this);
        cashCheckBox.setOnCheckedChangeListener(this);
        // The channel section stays hidden until loadPayMethods finds at least one channel for a
        // positive amount.
        ghtPayLayout.setVisibility(View.GONE);
        /**
         * 初始化的时候先全部关闭。
         */
        pointPayLayout.setVisibility(View.GONE);
        cashPayLayout.setVisibility(View.GONE);
        prepaymentLayout.setVisibility(View.GONE);
        // One click handler covers the submit button, the reset-password link and the announcement
        // row; onClick dispatches on view id.
        submitButton.setOnClickListener(this);
        resetPwdText.setOnClickListener(this);

        pointPayAmountLayout.setVisibility(View.GONE);
        commonTimeLayout.setVisibility(View.GONE);
        payAnnounceLayout.setOnClickListener(this);


        if (payActivityBean.isShowWechatNotice()) {

            payAnnounceLayout.setVisibility(View.GONE);
        } else {
            payAnnounceLayout.setVisibility(View.GONE);
        }

        // For a timed order with a closing time of zero or less, a one-button tip is shown whose
        // button finishes the activity. The return skips the rest of setup, so no channel list is
        // requested and no amount labels are filled.
        if (payActivityBean.isStartTimer()) {
            if (payActivityBean.getClosedTime() <= 0) {
                TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), "支付剩余时间出错!", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                        finish();
                    }
                });
                return;
            } else {
                /**
                 *显示剩余时间
                 */
                commonTimeLayout.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                serverTimeText.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a timer the row showing the amount due is visible from the start.
            pointPayAmountLayout.setVisibility(View.VISIBLE);

        }
        CommonUtils.log("支付配置", CommonUtils.gson.toJson(payActivityBean));
        // A non-positive total is set to 0, and no channel list is requested. With cash allowed,
        // only the cash row shows, capped at 0. checkAndPay then finds totalInputAmount 0 equal to
        // money 0 and goes straight to password verification in full-payment mode.
        if (payActivityBean.getMoney() <= 0) {

            payActivityBean.setMoney(0);
            if (payActivityBean.isCashPay()) {
                cashPayLayout.setVisibility(View.VISIBLE);
                cashEditText.setMaxValue(payActivityBean.getMoney());
            }
        } else {
            // Both branches request the channel list with the same amount and order uids. The else
            // branch also hides the timer and points-add rows and shows the amount-due row,
            // because neither account can be used.
            if (payActivityBean.isPointsPay() || payActivityBean.isCashPay()) {
                loadPayMethods(payActivityBean.getMoney(), payActivityBean.getGwMicroMallBean().getUid().toArray());
            } else {
                loadPayMethods(payActivityBean.getMoney(), payActivityBean.getGwMicroMallBean().getUid().toArray());
                commonTimeLayout.setVisibility(View.GONE);
                pointPayAmountLayout.setVisibility(View.VISIBLE);
                pointsAddLayout.setVisibility(View.GONE);
            }
            if (payActivityBean.isPointsPay()) {
                // When the currency symbol is "HK$", the points row stays hidden even when points
                // are allowed, so points cannot be entered in that currency.
                if (!TextUtils.equals("HK$", UserConfigure.currencySymbol)) {
                    pointPayLayout.setVisibility(View.VISIBLE);
                    pointsEditText.setMaxValue(payActivityBean.getMaximumIntegral());
                }
            }
            if (payActivityBean.isCashPay()) {
                cashPayLayout.setVisibility(View.VISIBLE);
                // The cash field is capped at the order total, not at maximumAmount. The account
                // limit is checked later in checkAndPay.
                cashEditText.setMaxValue(payActivityBean.getMoney());
            }
        }

        // All three amount labels start from the full order total. refreshOtherPayMoney updates
        // only otherPayMoneyText after that.
        productNameText.setText(payActivityBean.getGwMicroMallBean().getProductNames());
        payAmountText.setText(CommonUtils.fmtMicrometer(payActivityBean.getMoney()) + "");//设置总金额。
        otherPayMoneyText.setText(CommonUtils.fmtMicrometer(payActivityBean.getMoney()) + "");//设置其它支付方式金额。
        pointAmountText.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(payActivityBean.getMoney()));

    }

    //刷新其它支付方式的金额。
    private void refreshOtherPayMoney() {
        // Starts from the full total and subtracts only the fields whose box is checked. For a
        // total of 100 with points 30 and cash 50 checked, the label shows 20.00; if cash were
        // unchecked it would show 70.00.
        double otherPayMoney = payActivityBean.getMoney();//最后的应该支付的金额。
        if (pointsCheckBox.isChecked()) {
            otherPayMoney = CommonUtils.subtract(otherPayMoney, CommonUtils.getInputValue(pointsEditText, Double.class));
        }
        if (cashCheckBox.isChecked()) {
            otherPayMoney = CommonUtils.subtract(otherPayMoney, CommonUtils.getInputValue(cashEditText, Double.class));
        }
        // An over-covered order, such as points 80 and cash 50 against 100, gives -30, which is
        // shown as "0.00" rather than a negative amount.
        otherPayMoneyText.setText(otherPayMoney >= 0 ? CommonUtils.fmtMicrometer(otherPayMoney) + "" : "0.00");
    }

    /**
     * Fills an amount field when its account box is toggled. Each setText fires afterTextChanged,
     * so the remaining-amount label updates as a side effect.
     */
    void handleCheckBoxToggle(CompoundButton buttonView) {
        if (buttonView.equals(pointsCheckBox)) {
            if (pointsCheckBox.isChecked()) {
                // A checked points box is prefilled with the most the points account can cover.
                // With cash also checked it takes the total minus the cash entry, capped at
                // maximumIntegral. For a total of 100 and maximumIntegral 50: cash 70 gives 30,
                // and cash 20 gives 80, capped to 50.
                double inputPointMoney = maximumIntegral; // 输入的积分金额。
                if (cashCheckBox.isChecked()) {
                    inputPointMoney = CommonUtils.subtract(payActivityBean.getMoney(), CommonUtils.getInputValue(cashEditText, Double.class));
                }
                //其上限不能大于maximumIntegral
                inputPointMoney = inputPointMoney > maximumIntegral ? maximumIntegral : inputPointMoney;
                pointsEditText.setText(CommonUtils.formatMoney(inputPointMoney));
                pointsEditText.setSelection(pointsEditText.getText().length());
                pointsEditText.requestFocus();
            } else {
                // Unchecking zeroes the field. If cash is still checked, the toggle runs again for
                // cash so it refills to cover what points no longer pay. That call takes the
                // checked branch, which never recurses, so the recursion stops after one step.
                pointsEditText.setText(CommonUtils.formatMoney(0.00));
                pointsEditText.setSelection(pointsEditText.getText().length());
                if (cashCheckBox.isChecked()) {
                    handleCheckBoxToggle(cashCheckBox);
                }
            }
        } else if (buttonView.equals(cashCheckBox)) {
            if (cashCheckBox.isChecked()) {
                // Cash defaults to maximumAmount. With points checked it becomes the total minus
                // the points entry, capped at maximumAmount. Both cases are then capped at the
                // total: a total of 100 with maximumAmount 300 and no points gives 100.
                double inputCashMoney = maximumAmount;
                if (pointsCheckBox.isChecked()) {
                    inputCashMoney = CommonUtils.subtract(payActivityBean.getMoney(), CommonUtils.getInputValue(pointsEditText, Double.class));
                    inputCashMoney = inputCashMoney > maximumAmount ? maximumAmount : inputCashMoney;
                }
                //其上限不能大于订单金额
                inputCashMoney = inputCashMoney < payActivityBean.getMoney() ? inputCashMoney : payActivityBean.getMoney();

                cashEditText.setText(CommonUtils.formatMoney(inputCashMoney));
                cashEditText.setSelection(cashEditText.getText().length());
                cashEditText.requestFocus();
            } else {
                // This mirrors the points branch: zero the cash field, then let a still-checked
                // points box refill to cover the gap.
                cashEditText.setText(CommonUtils.formatMoney(0.00));
                cashEditText.setSelection(cashEditText.getText().length());
                if (pointsCheckBox.isChecked()) {
                    handleCheckBoxToggle(pointsCheckBox);
                }
            }
        }
    }

    /**
     * Serves two kinds of checkbox: the two account boxes and the channel boxes that
     * loadPayMethods adds with this activity as listener. The result is that checked channels and
     * checked accounts exclude each other, and at most one channel stays checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.equals(pointsCheckBox) || buttonView.equals(cashCheckBox)) {
            handleCheckBoxToggle(buttonView);
            if (isChecked) {
                // Checking an account box clears every channel box. Each cleared channel box fires
                // this listener with false, which only clears channel boxes again, so nothing else
                // changes.
                for (int i = 0; i < payModeLayout.getChildCount(); i++) {
                    ((CheckBox) CommonUtils.cast(payModeLayout.getChildAt(i))).setChecked(false);
                }
            }
            refreshOtherPayMoney();
        } else {
            // For a channel box, all channel boxes are cleared first, including the tapped one.
            for (int j = 0; j < payModeLayout.getChildCount(); j++) {
                ((CheckBox) CommonUtils.cast(payModeLayout.getChildAt(j))).setChecked(false);
            }
            // Selecting a channel unchecks both account boxes and zeroes their fields, so a
            // channel is used alone from the UI.
            if (isChecked) {
                if (pointsCheckBox != null) {
                    pointsCheckBox.setChecked(false);
                    pointsEditText.setText(CommonUtils.formatMoney(0.00));
                    pointsEditText.setSelection(pointsEditText.getText().length());
                }

                if (cashCheckBox != null) {
                    cashCheckBox.setChecked(false);
                    cashEditText.setText(CommonUtils.formatMoney(0.00));
                    cashEditText.setSelection(cashEditText.getText().length());
                }
            }
            // Restores the tapped box that the loop above cleared. CompoundButton does not call
            // its listener again while it is already notifying for that same button, so this
            // nested setChecked does not recurse.
            buttonView.setChecked(isChecked);
        }
    }

    /**
     * Both amount fields share this watcher. Only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for typing and for the programmatic setText calls in handleCheckBoxToggle and
        // onCheckedChanged alike.
        refreshOtherPayMoney();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_pay: {
                // The flag is written only by checkPayPassword. Once it is true the server is not
                // asked again and submit goes straight to validation.
                boolean isHasNWPayPassword = PreferenceUtils.getPrefBoolean(activity, "GwkeyPref", "isHasPayPassword", false);
                if (isHasNWPayPassword) {
                    checkAndPay();
                } else {
                    checkPayPassword();
                }
            }
            break;
            case R.id.enter_pay_announce: {
                // The announcement row and the reset link only open other screens and do not
                // change payment state.
                startActivity(new Intent(this, PayAnnounceActivity.class));
            }
            break;
            case R.id.pay_layout_ll_reset_pwd: {
                startActivity(new Intent(this, PayPwdActivity.class));
            }
            break;
            default:
                break;
        }
    }

    //分发支付渠道
    private void dispatchPay(PayActivityBean payActivityBean, String payType) {
        // The codes are the checkbox tags set in loadPayMethods. Any code starting with "GHT" goes
        // to the cashier request. "Weixin" and "Alipay" call their parameter builders with the
        // order number, and any other code does nothing.
        if (payType.startsWith("GHT")) {
            submitGhtPay(payActivityBean.getOrderNumber(), payType);
        } else if ("Weixin".equals(payType)) {
            buildWeChatPayParams(payActivityBean.getOrderNumber());
        } else if ("Alipay".equals(payType)) {
            buildAlipayParams(payActivityBean.getOrderNumber());
        }
    }

    //提交高汇通支付。
    private void submitGhtPay(String salesOrderCode, String payType) {
        // The loading dialog is dismissed in both the success and failure callbacks below.
        TipDialogHelper.getInstance().showLoading(activity, "获取支付信息中...");
        Map map = new HashMap();
        map.put("salesOrderUIDs", payActivityBean.getGwMicroMallBean().getUid());
        map.put("clientType", 2);
        // Sends the bean's current money. After a partial points and cash payment this is already
        // the remainder, because payWithPointsAndCash lowered it before calling dispatchPay.
        map.put("bankPayAmount", payActivityBean.getMoney());
        map.put("payMenItems", payActivityBean.getGwMicroMallBean().getOrder());
        // bankCode and paymentType are chosen from the channel code. "GHT-Bank" and
        // "GHT-CloudFlashPay" share a paymentType and differ only in bankCode. A GHT code not
        // listed leaves bankCode empty and adds no paymentType key.
        String bankCode = "";
        if ("GHT-Bank".equals(payType)) {
            bankCode = "UPOP";
            map.put("paymentType", 16);
        } else if ("GHT-WeChat".equals(payType)) {
            bankCode = "APPWECHAT";
            map.put("paymentType", 10);
        } else if ("GHT-AliPay".equals(payType)) {
            bankCode = "APPALIPAY";
            map.put("paymentType", 13);
        } else if ("GHT-CloudFlashPay".equals(payType)) {
            bankCode = "UNION_APP";
            map.put("paymentType", 16);
        }
        CommonUtils.log("高汇通", CommonUtils.gson.toJson(map));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(map));
        // bankCode is reassigned above, so it is not effectively final. This final copy lets the
        // anonymous callback read it.
        final String selectedBankCode = bankCode;
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.
                        getInstance().getHttpServiceConnection().addByYiBellaVio(requestBody),
                new SkuRetrofitManage.RequestCallback<WeiXinPrePayBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<WeiXinPrePayBean>> call,
                                           Response<SkuBaseResponse<WeiXinPrePayBean>> response) {
                        TipDialogHelper.dismissDialog();
                        try {
                            CommonUtils.log("获取高汇通预支付订单号", CommonUtils.gson.toJson(response.body()));
                            // On code "1000" the jsApiJson string is parsed into a GHTBean and its
                            // fields are copied into the JSON arguments for CashierLauncher. The
                            // cashier result returns through onActivityResult under
                            // REQUEST_CODE_CASHIER. A null body, malformed JSON or JSONException
                            // falls into the catch and shows a retry toast.
                            if ("1000".equals(response.body().getCode())) {
                                String jsApiJson = response.body().getResData().getJsApiJson();
                                WeiXinPrePayBean.GHTBean bean = CommonUtils.gson.fromJson(jsApiJson, WeiXinPrePayBean.GHTBean.class);
                                JSONObject srcArgs = new JSONObject();
                                srcArgs.put("busi_code", bean.getBankCode());
                                srcArgs.put("access_type", "2");
                                srcArgs.put("merchant_no", bean.getMerchantNO());
                                srcArgs.put("terminal_no", bean.getTerminalNO());
                                srcArgs.put("token_id", bean.getTokenID());
                                srcArgs.put("bank_code", selectedBankCode);
                                com.prisalia.sicpaysdk.CashierLauncher.startCashierWithTitle(activity, srcArgs, getString(R.string.payresult_pager_title));
                            } else {
                                ToastUtil.show(activity, response.body().getDescription(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception ex) {
                            ToastUtil.show(activity, "支付异常 请稍后重试", Toast.LENGTH_SHORT);
                            CommonUtils.log("报错信息", ex.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<WeiXinPrePayBean>> call, Throwable t) {
                        TipDialogHelper.dismissDialog();
                        ToastUtil.show(PayGwMicroMallActivity.this, "获取订单失败 请重试!", Toast.LENGTH_SHORT);
                    }
                });
    }

    //判断输入是否合法，不合法的要进行提示，正常情况下就会进行支付。
    private void checkAndPay() {
        // Reset on every submit because the two blocks below add to it, and payWithPointsAndCash
        // later reads the sum.
        totalInputAmount = 0.00;
        // Proceeds only when at least one account box or one channel is selected; otherwise it
        // asks the user to choose a method.
        if (pointsCheckBox.isChecked() || cashCheckBox.isChecked() || !TextUtils.isEmpty(getSelectedPayType())) {
            if (pointsCheckBox.isChecked() && !TextUtils.isEmpty(CommonUtils.getInputValue(pointsEditText, String.class)) && CommonUtils.getInputValue(pointsEditText, Double.class) > 0) {//输入数据的积分金额。
                // An entry counts only when its box is checked and the value is positive.
                // Exceeding the account limit aborts with a toast before any request is made.
                if (CommonUtils.getInputValue(pointsEditText, Double.class) > Double.parseDouble(maximumIntegralString)) {
                    ToastUtil.show(PayGwMicroMallActivity.this, "输入的积分金额不可大于" + maximumIntegralString, Toast.LENGTH_SHORT);
                    return;
                } else {
                    totalInputAmount = CommonUtils.add(totalInputAmount, CommonUtils.getInputValue(pointsEditText, Double.class));
                }
            }
            if (cashCheckBox.isChecked() && !TextUtils.isEmpty(CommonUtils.getInputValue(cashEditText, String.class)) && CommonUtils.getInputValue(cashEditText, Double.class) > 0) {
                if (CommonUtils.getInputValue(cashEditText, Double.class) > Double.parseDouble(maximumAmountString)) {
                    ToastUtil.show(PayGwMicroMallActivity.this, "输入的消费账户金额不可大于" + maximumAmountString, Toast.LENGTH_SHORT);
                    return;
                }
                totalInputAmount = CommonUtils.add(totalInputAmount, CommonUtils.getInputValue(cashEditText, Double.class));
            }
            // Exact coverage pays wholly from the accounts. For a total of 100, points 40 plus
            // cash 60 gives mode 0. If a channel is selected and only 40 is entered, mode 1 pays
            // the 40 first and leaves 60 for the channel. A channel with nothing entered goes to
            // dispatchPay with no password prompt.
            if (totalInputAmount == payActivityBean.getMoney()) {
                verifyPaymentPassword(0);//直接输入支付密码然后执行积分现金支付即可。
            } else if (!TextUtils.isEmpty(getSelectedPayType())) {
                if (totalInputAmount > 0) {
                    if (totalInputAmount > payActivityBean.getMoney()) {
                        ToastUtil.show(PayGwMicroMallActivity.this, "输入的总金额不能大于支付金额", Toast.LENGTH_SHORT);
                        return;
                    } else {
                        verifyPaymentPassword(1);//先输入密码进行积分现金支付。
                    }
                } else {
                    dispatchPay(payActivityBean, getSelectedPayType());
                }
            } else {
                // With no channel selected the account entries must equal the total exactly. Less
                // or more only shows a toast, so 90 or 110 against 100 is rejected.
                if (totalInputAmount < payActivityBean.getMoney()) {
                    ToastUtil.show(PayGwMicroMallActivity.this, "输入的总金额不足以支付订单，请重新输入", Toast.LENGTH_SHORT);
                } else if (totalInputAmount > payActivityBean.getMoney()) {
                    ToastUtil.show(PayGwMicroMallActivity.this, "输入的总金额大于订单金额，请重新输入", Toast.LENGTH_SHORT);
                } else {
                    verifyPaymentPassword(0);
                }
            }
        } else {
            ToastUtil.show(PayGwMicroMallActivity.this, "请选择支付方式", Toast.LENGTH_SHORT);
        }
    }

    //检测是否设置支付密码
    public void checkPayPassword() {
        // Asks the server for only the isMobilePassWord field of the signed-in user. A true answer
        // is cached and submission continues with checkAndPay. A false answer is cached and a
        // dialog asks the user to set a password. Responses with isSuccess other than 1, and
        // network failures, show nothing.
        String userCode = LibraryApplication.getInstance().getUserBean().getCode();
        String filed[] = new String[]{"isMobilePassWord"};
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(userCode, filed);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
                if (response.body().getIsSuccess() == 1) {
                    if (response.body().resData.isIsMobilePassWord()) {
                        PreferenceUtils.setPrefBoolean(activity, "GwkeyPref", "isHasPayPassword", true);
                        checkAndPay();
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

    //检测支付密码是否正确再请求积分现金支付接口
    private void verifyPaymentPassword(final int payType) {
        // The listener acts only on a six-character entry and ignores any other length. The server
        // check runs in authByMobilePaymentPassword. A TRUE result calls payWithPointsAndCash with
        // the mode chosen by checkAndPay; any other result shows the server description in a
        // password dialog.
        new PayPasswordDialog(PayGwMicroMallActivity.this, null).showPayAmount(UserConfigure.currencySymbol,
                UserConfigure.currencySymbol, new PayPasswordDialog.OnPasswordCompleteListener() {
                    @Override
                    public void onPasswordComplete(String pwd) {
                        if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                            TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
                            HttpManager.getInstance().authByMobilePaymentPassword(activity, pwd, 0, new HttpManager.CustomHttpCallBack<Boolean>() {
                                @Override
                                public void onRequestComplete(SkuBaseResponse<Boolean> skuBaseEntity) {
                                    TipDialogHelper.dismissDialog();
                                    if (Boolean.TRUE.equals(skuBaseEntity.getResData())) {
                                        payWithPointsAndCash(payType);
                                    } else {
                                        DialogHelper.showPayPwdDialog(activity, skuBaseEntity.getDescription(), true);
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * Posts the order code in a JSON body built by string concatenation. Code "12000" ends the
     * screen with result 1. Otherwise an empty resData shows the server description, and a
     * non-empty one is treated as a URL and opened in GHTPayActivity.
     */
    void requestPaymentUrl(final String outOrderCode) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"salesOrderCode\":\"" + outOrderCode + "\"}");
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getPaymentUrl(body), new SkuRetrofitManage.RequestCallback<String>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
                TipDialogHelper.dismissDialog();
                if (TextUtils.equals(response.body().code, "12000")) {
                    finishWithResult(1);
                } else {
                    if (TextUtils.isEmpty(response.body().getResData())) {
                        TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(),
                                getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TipDialogHelper.dismissDialog();
                                    }
                                });
                    } else {
                        openGhtPayActivity(response.body().getResData(), outOrderCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * With a GwMicroMallBean present, sets result code 1000 with "pay" equal to type: this class
     * passes 1 on success and 0 on failure. Without it, only finish() runs, and the caller gets
     * whatever result was set last, such as the pay 2 that confirmExit sets.
     */
    private void finishWithResult(int type) {
        if (payActivityBean.getGwMicroMallBean() != null) {
            Intent intent = new Intent();
            intent.putExtra("pay", type);
            setResult(1000, intent);
            activity.finish();
        }
        finish();
    }

    /**
     * Builds the view model for a result screen. On success the right button label and click code
     * depend on fromTag: codes 2, 3 and 4 for the three listed tags, 5 for coupon-package orders
     * and 0 otherwise. On failure it gives code 1 with a pay-again label.
     */
    private PayResultViewBean buildPayResultBean(boolean paySuccess) {
        PayResultViewBean bean = new PayResultViewBean();
        bean.setPaySuccess(paySuccess);
        bean.setOrderUID(payActivityBean.getSalesOrderUID());
        bean.setOrderCode(payActivityBean.getOrderNumber());
        if (paySuccess) {
            // The amount is added by plain double concatenation, so a total of 99.5 appears as
            // 99.5 and 100 as 100.0.
            bean.setPayResultStr("成功支付" + payActivityBean.getMoney() + "元");
        }
        if (bean.isPaySuccess()) {
            bean.setDiscountAmountBean(discountAmountBean);
            if (TextUtils.equals("goumaijifen", payActivityBean.getFromTag())) {
                bean.setRightButtonStr("去我的钱包查看");
                bean.setRightOnclicklisten(2);
            } else if (TextUtils.equals("createCoupon", payActivityBean.getFromTag())) {
                bean.setRightButtonStr("查看代金券");
                bean.setRightOnclicklisten(3);
            } else if (TextUtils.equals("chongzhizhifu", payActivityBean.getFromTag())) {
                bean.setRightButtonStr("继续充值");
                bean.setRightOnclicklisten(4);
            } else if (payActivityBean.isCouponPackageOrder()) {//套餐订单增加 套餐激活按钮
                bean.setRightButtonStr("套餐激活");
                bean.setRightOnclicklisten(5);
            } else {
                bean.setRightOnclicklisten(0);
                bean.setRightButtonStr("查看订单");
            }
        } else {
            bean.setRightOnclicklisten(1);
            bean.setRightButtonStr("重新支付");
        }
        // The bottom buttons are flagged as gone for every fromTag except "chongzhizhifu".
        if (TextUtils.equals("chongzhizhifu", payActivityBean.getFromTag())) {
            bean.setBtnBottomGONE(false);
        } else {
            bean.setBtnBottomGONE(true);
        }
        return bean;
    }

    // 打开支付链接页面
    private void openGhtPayActivity(String url, String outOrderCode) throws NullPointerException {
        // Passes the payment URL and order code to GHTPayActivity, started for a result under
        // request code 0x7d1.
        Intent intent = new Intent(PayGwMicroMallActivity.this, GHTPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("OrderNum", outOrderCode);
        startActivityForResult(intent, 0x7d1);
    }


    private void payWithPointsAndCash(final int payType) {
        // Runs after the password is verified. payType 0 means the accounts cover the whole order;
        // 1 means a channel pays the rest.
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        CommonUtils.log("积分支付 类型:", payType + "");
        Map map = new HashMap();
        // Amounts are sent as the raw field text, and only for checked, non-empty, positive
        // fields, which matches what checkAndPay added into totalInputAmount.
        if (pointsCheckBox.isChecked() && !TextUtils.isEmpty(CommonUtils.getInputValue(pointsEditText, String.class)) && CommonUtils.getInputValue(pointsEditText, Double.class) > 0) {
            map.put("pointPayAmount", CommonUtils.getInputValue(pointsEditText, String.class));
        }
        if (cashCheckBox.isChecked() && !TextUtils.isEmpty(CommonUtils.getInputValue(cashEditText, String.class)) && CommonUtils.getInputValue(cashEditText, Double.class) > 0) {
            map.put("cashPayAmount", CommonUtils.getInputValue(cashEditText, String.class));
        }
        map.put("salesOrderUIDs", payActivityBean.getGwMicroMallBean().getUid());
        CommonUtils.log("壹商城积分现金支付接口", CommonUtils.gson.toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(map));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().paymentYiBellaVio(body), new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                TipDialogHelper.dismissDialog();
                CommonUtils.log("壹商城积分现金支付接口", CommonUtils.gson.toJson(response.body()));
                //code=1000 表示积分支付成功，否则失败。
                if ("1000".equals(response.body().code) && payType == 1) {
                    //剩余金额走所选的支付渠道。
                    payActivityBean.setMoney(CommonUtils.subtract(payActivityBean.getMoney(), totalInputAmount));
                    // In mode 1 the total is lowered by the amount checkAndPay computed before the
                    // password dialog. For a total of 100 with 40 in points, 60 is left in the
                    // bean and the selected channel is charged that.
                    dispatchPay(payActivityBean, getSelectedPayType());
                } else if ("1000".equals(response.body().code)) {
                    Intent intent = new Intent();
                    intent.putExtra("pay", 1);
                    setResult(1000, intent);
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    /**
     * Waits three seconds on the main looper before requesting the order detail for
     * callback.getCode(), with the loading dialog shown meanwhile.
     */
    private void fetchOrderDetail(final OrderDetailCallback callback) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetail(callback.getCode());
                SkuRetrofitManage.sendRequest(PayGwMicroMallActivity.this, call, new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
                        TipDialogHelper.dismissDialog();
                        // An exception from reading the body or from onDetailLoaded itself lands
                        // in the catch. The inner throw on an empty description jumps to the
                        // generic failure toast; otherwise the server description is shown.
                        try {
                            DetailByCodeBean bean = response.body().getResData();
                            callback.onDetailLoaded(bean);
                        } catch (Exception ioee) {
                            try {
                                if (TextUtils.isEmpty(response.body().getDescription())) {
                                    throw new Exception();
                                } else {
                                    ToastUtil.show(PayGwMicroMallActivity.this,
                                            response.body().getDescription(), Toast.LENGTH_LONG);
                                }
                            } catch (Exception ioe) {
                                ToastUtil.show(PayGwMicroMallActivity.this, "获取订单详情失败", Toast.LENGTH_LONG);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
                        TipDialogHelper.dismissDialog();
                    }
                });
            }
        }, 3 * 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the cashier request code is handled here. Other codes, including the one used for
        // GHTPayActivity, go to the superclass.
        switch (requestCode) {
            case com.prisalia.sicpaysdk.CashierLauncher.REQUEST_CODE_CASHIER: // 收银台返回的支付结果
                String payResult = data.getStringExtra("prisaliaPayResult");
                CommonUtils.log("onActivityResult", CommonUtils.gson.toJson(payResult));
                try {
                    // The result extra is a JSON string. A resp_code of "00" closes with success.
                    // "01", "02" and "03" leave the screen open. Any other value, including a
                    // missing resp_code, which leaves status empty, closes with result 0.
                    // Malformed JSON is only printed.
                    JSONObject payResultObj = new JSONObject(payResult);
                    String status = "";
                    if (!payResultObj.isNull("resp_code")) {
                        status = payResultObj.optString("resp_code");
                    }
                    if (status.equals("00")) {
                        com.prisalia.utils.UiHelper.showErrorToast(this, "支付成功，谢谢使用");
                        finishWithResult(1);
                    } else if (!status.equals("01") && !status.equals("02") && !status.equals("03")) {
                        finishWithResult(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    //获取支付方式列表
    private void loadPayMethods(double amount, Object[] uids) {
        // The request carries the formatted amount, orderType "2", the signed-in user's uid and
        // the order uids.
        HashMap map = new HashMap();
        map.put("payAmount", CommonUtils.formatMoney(amount));
        map.put("orderType", "2");
        map.put("uid", LibraryApplication.getInstance().getUserBean().getUid());
        map.put("salesOrderUIDs", uids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(map));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getPayMethodList(body), new SkuRetrofitManage.RequestCallback<PaymentChangeList>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<PaymentChangeList>> call, Response<SkuBaseResponse<PaymentChangeList>> response) {
                CommonUtils.log("获取支付渠道列表", CommonUtils.gson.toJson(response.body()));
                // The layout is cleared before the response code is checked, so a repeated call
                // never duplicates boxes. A failed response leaves the list empty.
                payModeLayout.removeAllViews();
                if ("1000".equals(response.body().getCode())) {
                    PaymentChangeList paymentChangeList = response.body().getResData();
                    List<PaymentChangeList.PayTypesBean> paymentChangeLists = paymentChangeList.getPayTypes();
                    // The channel section is shown only for a non-"HK$" currency with at least one
                    // channel and a positive amount.
                    if (TextUtils.equals("HK$", UserConfigure.currencySymbol)) {
                        ghtPayLayout.setVisibility(View.GONE);
                    } else {
                        if (paymentChangeLists.size() > 0 && amount > 0) {
                            ghtPayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // When the screen was opened from ZgPrepayActivity and the server does not
                    // allow points for this order, the points row is hidden and its cap set to 0.
                    if (ZgPrepayActivity.class.getName().equals(payActivityBean.getFromTag()) &&
                            !paymentChangeList.isIsUsePointByQuick()) {//积分不可抵用。
                        pointPayLayout.setVisibility(View.GONE);
                        pointsEditText.setMaxValue(0);
                    }
                    // 添加支付渠道
                    CheckBox box;
                    PaymentChangeList.PayTypesBean paymentChange;
                    // Each channel becomes a checkbox with this activity as listener and the
                    // channel code as tag. getSelectedPayType and dispatchPay read that tag. The
                    // label is "name (description)" when a description exists.
                    for (int i = 0; i < paymentChangeLists.size(); i++) {
                        paymentChange = paymentChangeLists.get(i);
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.checkbox_style);
                        box = new CheckBox(activity);
                        box.setTextColor(activity.getResources().getColor(R.color.common_text_black_color));
                        box.setButtonDrawable(drawable);
                        box.setPadding(
                                activity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_10),
                                activity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_10),
                                activity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_10),
                                activity.getResources().getDimensionPixelSize(R.dimen.basic_space_size_10)
                        );
                        box.setOnCheckedChangeListener(PayGwMicroMallActivity.this);
                        box.setCompoundDrawablePadding(5);
                        box.setTag(paymentChange.getCode());
                        box.setText(TextUtils.isEmpty(paymentChange.getDescription()) ? paymentChange.getName() :
                                String.format("%s (%s)", paymentChange.getName(), paymentChange.getDescription()));
                        Drawable payIcon = null;
                        // Only the six listed codes are added to payModeLayout. A box built for
                        // any other code is never attached, and its payIcon stays null.
                        switch (paymentChange.getCode()) {
                            case "Weixin":
                                payIcon = getResources().getDrawable(R.mipmap.iconforpay_wechatpay);
                                payModeLayout.addView(box);
                                break;
                            case "Alipay":
                                payIcon = getResources().getDrawable(R.mipmap.iconforpay_alipay);
                                payModeLayout.addView(box);
                                break;
                            case "GHT-Bank":
                                payIcon = getResources().getDrawable(R.mipmap.iconforpay_unionpay);
                                payModeLayout.addView(box);
                                break;
                            case "GHT-WeChat":
                                payIcon = getResources().getDrawable(R.mipmap.iconforpay_wechatpay);
                                payModeLayout.addView(box);
                                break;
                            case "GHT-AliPay":
                                payIcon = getResources().getDrawable(R.mipmap.iconforpay_alipay);
                                payModeLayout.addView(box);
                                break;
                            case "GHT-CloudFlashPay":
                                payIcon = getResources().getDrawable(R.mipmap.iconforpay_quickpay);
                                payModeLayout.addView(box);
                                break;
                            default:
                                break;
                        }
                        // Channels whose status is false are greyed out with a zero-saturation
                        // filter on both the icon and the checkbox drawable, disabled, and always
                        // labelled with their description. For a code without an icon, the null
                        // payIcon throws, and the catch below swallows it.
                        try {
                            ColorMatrix matrix = new ColorMatrix();
                            matrix.setSaturation(0);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                            if (paymentChange.isStatus()) {
                                payIcon.setColorFilter(null);//颜色恢复。
                                drawable.setColorFilter(null);
                            } else {
                                box.setText(String.format("%s (%s)", paymentChange.getName(), paymentChange.getDescription()));
                                box.setEnabled(false);
                                payIcon.setColorFilter(filter);
                                drawable.setColorFilter(filter);
                            }
                            payIcon.setBounds(0, 0,
                                    payIcon.getMinimumWidth(), payIcon.getMinimumHeight());
                            box.setCompoundDrawables(payIcon, null, null, null);
                        } catch (Exception e) {
                            // 未知支付渠道没有图标，忽略。
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PaymentChangeList>> call, Throwable t) {

            }
        });
    }

    /**
     * Returns the tag of the first checked channel box, or "" when none is checked; checkAndPay
     * treats "" as no channel. The cast holds because loadPayMethods adds only CheckBox children.
     */
    private String getSelectedPayType() {
        for (int j = 0; j < payModeLayout.getChildCount(); j++) {
            CheckBox boxSub = (CheckBox) CommonUtils.cast(payModeLayout.getChildAt(j));
            if (boxSub.isChecked()) {
                return boxSub.getTag().toString();
            }
        }
        return "";
    }

    /**
     * Only the value "0" ends the screen with success. Other values are ignored, including the
     * "refreshOrderList" message that confirmExit posts, which this registered activity also
     * receives.
     */
    @Subscribe
    public void onEventMainThread(StringHolder message) {
        CommonUtils.log("微信支付", "-------");
        if ("0".equals(message.getValue())) {
            CommonUtils.log("微信支付", "成功");
            finishWithResult(1);
        }
    }

    /**
     * 调起微信Pay发起支付
     */
    private void launchWeChatPay(WeiXinPrePayBean resData) {
        // Parses jsApiJson into a JsApiJson bean and registers its app id. The PayReq is sent only
        // when WxPayController reports WeChat Pay as available. Any exception is only logged, so
        // the screen stays as it was.
        try {
            resData.setJsApiJsonBean(
                    (WeiXinPrePayBean.JsApiJson)
                            CommonUtils.gson.fromJson(resData.getJsApiJson(),
                                    WeiXinPrePayBean.JsApiJson.class));
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp(resData.getJsApiJsonBean().getAppid());
            if (WxPayController.isWxPayAvailable(this, msgApi)) {
                PayReq request = WeiXinPayUtils.buildPayReq(resData.getJsApiJsonBean());
                CommonUtils.log("微信支付", CommonUtils.gson.toJson(request));
                msgApi.sendReq(request);
            }
        } catch (Exception e) {
            CommonUtils.log("报错信息", e.getLocalizedMessage());
        }
    }

    /**
     * Shows the loading dialog and returns request parameters for the order with fixed merchant,
     * client, payment type and method codes.
     */
    private WeiXinPrePayPar buildWeChatPayParams(String orderNumber) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        WeiXinPrePayPar prePayPar = new WeiXinPrePayPar();
        prePayPar.setMerchantType("1");
        prePayPar.setClientType("2");
        prePayPar.setPaymentType("2");
        prePayPar.setPaymentMethod("3");
        prePayPar.setSalesOrderCode(orderNumber);
        return prePayPar;
    }

    /**
     * Like buildWeChatPayParams, but it sets only merchant and payment type, with no client type
     * or payment method.
     */
    private WeiXinPrePayPar buildWeChatAppPayParams(String orderNumber) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        WeiXinPrePayPar prePayPar = new WeiXinPrePayPar();
        prePayPar.setMerchantType("1");
        prePayPar.setPaymentType("10");
        prePayPar.setSalesOrderCode(orderNumber);
        return prePayPar;
    }

    /**
     * Uses the same merchant and client codes as the WeChat variant, with a different payment type
     * and no payment method.
     */
    private WeiXinPrePayPar buildAlipayParams(String orderNumber) {
        TipDialogHelper.getInstance().showLoading(activity, getString(R.string.common_loading_text_load));
        WeiXinPrePayPar prePayPar = new WeiXinPrePayPar();
        prePayPar.setMerchantType("1");
        prePayPar.setClientType("2");
        prePayPar.setPaymentType("4");
        prePayPar.setSalesOrderCode(orderNumber);
        return prePayPar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Shows a one-button tip whose button only closes the dialog.
     */
    private void showNotice(String rep) {
        TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice),
                rep, getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                    }
                });
    }

    /**
     * Inner, non-static class: it carries the order code that fetchOrderDetail reads and receives
     * the loaded detail in onDetailLoaded. onFailure defaults to doing nothing.
     */
    abstract class OrderDetailCallback {
        String code;

        OrderDetailCallback(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
        }

        public abstract void onDetailLoaded(DetailByCodeBean detail);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is posted to payHandler, whose handleMessage runs on the main thread.
     */
    private void payByAlipay(final String param) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayGwMicroMallActivity.this);
                Map<String, String> result = alipay.payV2(param, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Pauses 200 ms before posting the result. An interruption only prints the stack
                // trace, and the message is still sent.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                PayGwMicroMallActivity.this.payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it opens the same confirmation as the title
        // bar's left button.
        confirmExit();
    }

    private void confirmExit() {
        // The result (code 1000, pay 2) is set before the dialog appears, so it stands even if the
        // user cancels. It changes only when a later finishWithResult or payWithPointsAndCash sets
        // a new one.
        Intent skuPayActivityIntent = new Intent();
        skuPayActivityIntent.putExtra("pay", 2);
        setResult(1000, skuPayActivityIntent);

        TipDialogHelper.getInstance().showTwoButtonTip(this, "", getString(R.string.dilog_submie_tv_exit_zgpay_content),
                getString(R.string.btn_cancel), getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the refresh message for other subscribers, then closes the dialog
                        // and the screen.
                        EventBus.getDefault().post(new StringHolder("refreshOrderList"));
                        TipDialogHelper.dismissDialog();
                        PayGwMicroMallActivity.this.finish();
                    }
                });
    }

    @Override
    public String decrypt(String decryString) {
        String str = "";
        try {
            str = DesUtil.decryptDES(decryString, "YOUR_KEY");
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(PayGwMicroMallActivity.this.getClass().getName().toString(),
                    PayGwMicroMallActivity.this.getClass().getName().toString() + "-decryptDes-String-" + decryString + e.toString());
            CommonUtils.log("报错信息", e.getLocalizedMessage());
        }
        return str;
    }
}
