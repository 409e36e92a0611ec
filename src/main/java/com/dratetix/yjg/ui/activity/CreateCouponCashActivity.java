/*
 * Screen for creating a cash voucher. Four digit-only fields feed a cost preview and the pay
 * button's enabled state, and two pickers set the issue start and end dates. When pay is tapped,
 * the screen checks the dates and field limits, posts the voucher as JSON, and on success loads
 * the new order and routes to the payment page. The date fields are shared state: the pickers
 * write them, the range check reads them, and each picker uses them as its preselected date.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.picker.DatePicker2;
import com.dratetix.yjg.picker.util.DisplayUtils;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.TimeUtil2;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.CreateCouponCashBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class CreateCouponCashActivity extends BaseNewActivity {

    private static String TAG = CreateCouponCashActivity.class.getSimpleName();
    /**
     * Matches an empty string or a string made only of digits, because matches() must cover the
     * whole text, so "120" passes and "12.5" or "-3" fails.
     */
    private Pattern numberPattern;
    private YJGTitleBar titleBar;
    private MaterialEditText consumeMoneyInput;
    private MaterialEditText discountMoneyInput;
    private MaterialEditText totalNumInput;
    private MaterialEditText validDaysInput;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView payMoneyText;
    private TextView payButton;


    /**
     * Each flag is true while its own field holds text, and only the watcher attached to that
     * field updates it. The pay button is enabled only when all four flags are true.
     */
    private boolean consumeMoneyFilled = false;
    private boolean discountMoneyFilled = false;
    private boolean totalNumFilled = false;
    private boolean validDaysFilled = false;
    private MaterialEditText totalShareAmountInput;
    private MaterialEditText totalShareNumInput;

    /**
     * Today's date with a 1-based month, set once in initDates; it is the earliest date either
     * picker offers.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Start at today and are overwritten only when a date is picked, so they match the shown text
     * after a pick; isDateRangeValid compares them and showDatePicker preselects them.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_coupon_cash);

        // Compiled before bindListeners attaches the watchers, since every watcher reads it on
        // each keystroke.
        numberPattern = Pattern.compile("([0-9])*");
        // Views must be found before bindListeners, which attaches listeners to them.
        bindViews();
        bindListeners();
        initDates();
    }

    private void bindViews() {
        consumeMoneyInput = (MaterialEditText) this.findViewById(R.id.et_consume_money);
        discountMoneyInput = (MaterialEditText) this.findViewById(R.id.et_discount_money);
        totalNumInput = (MaterialEditText) this.findViewById(R.id.et_all_num);
        validDaysInput = (MaterialEditText) this.findViewById(R.id.et_day_num);
        startTimeLayout = (RelativeLayout) this.findViewById(R.id.rl_select_start_time);
        endTimeLayout = (RelativeLayout) this.findViewById(R.id.rl_select_end_time);
        startTimeText = (TextView) this.findViewById(R.id.tv_start_time);
        endTimeText = (TextView) this.findViewById(R.id.tv_end_time);
        payMoneyText = (TextView) this.findViewById(R.id.tv_pay_money);
        payButton = (TextView) this.findViewById(R.id.tv_pay);
        titleBar = (YJGTitleBar) this.findViewById(R.id.title_bar);

        totalShareAmountInput = (MaterialEditText) this.findViewById(R.id.et_total_share_amount);
        totalShareNumInput = (MaterialEditText) this.findViewById(R.id.et_total_share_num);
    }

    private void bindListeners() {
        titleBar.setTitle("新建代金券");
        titleBar.setOnToolBarActionListener(new TitleBarListener());
        startTimeLayout.setOnClickListener(new PayClickListener());
        endTimeLayout.setOnClickListener(new PayClickListener());
        payButton.setOnClickListener(new PayClickListener());

        // Each watcher keeps its own field, so one class can tell the four inputs apart by
        // identity.
        consumeMoneyInput.addTextChangedListener(new MoneyTextWatcher(consumeMoneyInput));
        discountMoneyInput.addTextChangedListener(new MoneyTextWatcher(discountMoneyInput));
        totalNumInput.addTextChangedListener(new MoneyTextWatcher(totalNumInput));
        validDaysInput.addTextChangedListener(new MoneyTextWatcher(validDaysInput));
    }

    private void initDates() {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; adding 1 gives 1–12, the same scheme as setRangeEnd(2200,
        // 12, 31) in showDatePicker.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        startYear = currentYear;
        startMonth = currentMonth;
        startDay = currentDay;

        endYear = currentYear;
        endMonth = currentMonth;
        endDay = currentDay;
    }

    //新建代金券
    public void requestCreateCoupon(int voucherType, String userUid, String userCode, int paymentAmountThreshold, int deductionValue,
                                    int totalNum, String validTime, String expireTime, int validDays, int totalAmount) {
        // The loading dialog is dismissed in every response and failure path below.
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));

        CreateCouponCashBean bean = new CreateCouponCashBean();

        bean.setIssuerUserUID(userUid);
        bean.setIssuerUserCode(userCode);
        bean.setVoucherType(voucherType);
        bean.setPaymentAmountThreshold(paymentAmountThreshold);
        bean.setDeductionValue(deductionValue);
        bean.setTotalNum(totalNum);
        bean.setValidTime(validTime);
        bean.setExpireTime(expireTime);
        bean.setValidDays(validDays);
        bean.setTotalAmount(totalAmount);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        // The bean is serialized with the shared Gson instance into a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(JSON, CommonUtils.gson.toJson(bean));

        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().createCouponCash(body),
                new SkuRetrofitManage.RequestCallback<String>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<String>> call, final Response<SkuBaseResponse<String>> response) {
                        TipDialogHelper.dismissDialog();

                        // Only code "1000" counts as success; its resData is taken as the UID of
                        // the order created for the voucher fee.
                        if ("1000".equals(response.body().getCode())) {
                            final String orderUid = response.body().getResData();

                            // The order detail is fetched after a 500 ms delay rather than at
                            // once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigateToPay(orderUid);
                                }
                            }, 500);
                        } else {
                            // Any other code shows the server's description in a one-button dialog
                            // whose button just closes it.
                            TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TipDialogHelper.dismissDialog();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
                        // A network failure only closes the loading dialog, with no message to the
                        // user.
                        TipDialogHelper.dismissDialog();
                    }
                });
    }

    /**
     * This fetches the created order by UID and opens the payment page for cash payment only. A
     * failure or a non-"1000" code leaves the user on this screen with a message.
     */
    private void navigateToPay(final String orderUid) {
        //根据orderUid获取订单详情
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetail(orderUid),
                new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {

                        if (TextUtils.equals("1000", response.body().getCode())) {
                            DetailByCodeBean resData = response.body().getResData();
                            PayActivityBean payActivityBean = new PayActivityBean();
                            payActivityBean.setTitle("新建代金券费用");
                            payActivityBean.setMoney(resData.getPayAmount());
                            payActivityBean.setPointsPay(false);
                            payActivityBean.setCashPay(true);
                            payActivityBean.setOrderNumber(resData.getSalesOrderCode());
                            payActivityBean.setClosedTime(resData.getClosedTime());
                            payActivityBean.setSalesOrderUID(orderUid);
                            // With no payMethods in the detail, the maximum points amount falls
                            // back to 0.0.
                            if (resData.getPayMethods() != null) {
                                payActivityBean.setMaximumIntegral(resData.getPayMethods().getPoint());
                            } else {
                                payActivityBean.setMaximumIntegral(0.0);
                            }
                            payActivityBean.setStartTimer(true);
                            payActivityBean.setFromTag("createCoupon");
                            // The order's creation time is converted to milliseconds and passed on
                            // as a decimal string.
                            payActivityBean.setOrderCreateTime(TimeUtil2.parseDateTimeToMillis(resData.getCreateTime()) + "");
                            payActivityBean.setOrderType(3);
                            PayActivityNewPar par = new PayActivityNewPar();
                            par.setDetailByCodeBean(resData);
                            // The payment route receives the order detail wrapped in
                            // PayActivityNewPar under the key "PayActivityNewPar".
                            ARouter.getInstance().build("/PayActivityNew/")
                                    .withSerializable("PayActivityNewPar", par).navigation();
                        } else {
                            ToastUtil.show(context, response.body().getDescription(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
                        ToastUtil.show(context, "获取订单详情失败", Toast.LENGTH_LONG);
                    }
                });

    }


    /*****************************TextWatcher********************************/
    class MoneyTextWatcher implements TextWatcher {

        /**
         * The field this watcher guards; setText on it below re-enters this same watcher, so
         * replaced text passes through the same checks.
         */
        private EditText editText;
        private String lastText;

        public MoneyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot of the text before the edit, restored if the new text is not all digits.
            lastText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Matcher matcher = numberPattern.matcher(s);
            // For example, typing "a" after "12" gives "12a", which fails the pattern, so the text
            // goes back to "12".
            if (!matcher.matches()) {
                editText.setText(lastText);
            } else {
                if (editText == consumeMoneyInput) {
                    if (s.toString().trim().length() > 0) {
                        consumeMoneyFilled = true;
                    } else {
                        consumeMoneyFilled = false;
                    }
                }
                if (editText == discountMoneyInput) {
                    if (s.toString().trim().length() > 0) {
                        discountMoneyFilled = true;
                    } else {
                        discountMoneyFilled = false;
                    }
                }
                if (editText == totalNumInput) {
                    if (s.toString().trim().length() > 0) {
                        totalNumFilled = true;
                    } else {
                        totalNumFilled = false;
                    }
                }
                if (editText == validDaysInput) {
                    if (s.toString().trim().length() > 0) {
                        validDaysFilled = true;
                    } else {
                        validDaysFilled = false;
                    }
                }

                // The 10000 cap applies to all four fields, not only the total. For example,
                // "12000" becomes "10000", and that re-entered change then passes unchanged.
                if (s.toString().trim().length() > 0) {
                    try {
                        // A digit string too long for an int throws here. It is caught, and such
                        // text is capped to 10000 like any other value above the limit.
                        int current = Integer.parseInt(s.toString());
                        if (current > 10000) {
                            editText.setText("10000");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        editText.setText("10000");
                    }
                }


            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputed after every edit to any of the four fields, so deleting one field's text
            // disables the button again.
            if (consumeMoneyFilled && discountMoneyFilled && totalNumFilled && validDaysFilled) {
                payButton.setEnabled(true);
            } else {
                payButton.setEnabled(false);
            }
            // The cost preview depends only on face value and quantity, so it is refreshed only
            // when one of those two changes and both hold text; otherwise the previous figure
            // stays shown.
            if (editText == totalNumInput || editText == discountMoneyInput) {
                if (totalNumInput.getText().toString().trim().length() > 0 &&
                        discountMoneyInput.getText().toString().trim().length() > 0) {
                    // Face value 20 and quantity 50 give 1000, shown after the currency symbol.
                    // Both fields are capped at 10000, so the int product is at most 100,000,000
                    // and fits in an int.
                    double needPay = Integer.parseInt(discountMoneyInput.getText().toString())
                            * Integer.parseInt(totalNumInput.getText().toString());
                    payMoneyText.setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(needPay));
                }
            }
        }
    }
    /*****************************TextWatcher END********************************/


    /*****************************Listeners********************************/

    class PayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener class serves the two date rows and the pay button, telling them apart
            // by view id.
            switch (v.getId()) {
                case R.id.rl_select_start_time:

                    // Type 0 marks the start picker; its selection is written to the start fields
                    // and shown in startTimeText.
                    showDatePicker(0, startYear, startMonth, startDay, new DateCallback() {
                        @Override
                        public void onDateChosen(String date) {
                            startTimeText.setText(date);
                        }
                    });
                    break;
                case R.id.rl_select_end_time:
                    showDatePicker(1, endYear, endMonth, endDay, new DateCallback() {
                        @Override
                        public void onDateChosen(String date) {
                            endTimeText.setText(date);
                        }
                    });

                    break;
                case R.id.tv_pay:
                    // "请选择" is the placeholder shown until a date is picked; a pick replaces it
                    // with "year-month-day".
                    if (startTimeText.getText().toString().equals("请选择")) {
                        ToastUtil.show(context, "请选择发放开始时间", Toast.LENGTH_LONG);
                        return;
                    }
                    if (endTimeText.getText().toString().equals("请选择")) {
                        ToastUtil.show(context, "请选择发放结束时间", Toast.LENGTH_LONG);
                        return;
                    }
                    // Checks run in a fixed order: both dates chosen, then end not before start,
                    // then the field limits; each failure stops before any request is sent.
                    if(isDateRangeValid()){
                        if (validateInputs()) {
                            // The issuer UID comes from the "GwkeyPref" preferences under "uid",
                            // with null when it is absent.
                            String saleUserUid = PreferenceUtils.getPrefString(context, "GwkeyPref", "uid", null);
                            String issuerUserCode = UserPrefs.getGwNumber(context);

                            int voucherType = 1;//代金券
                            int paymentAmountThreshold = Integer.parseInt(consumeMoneyInput.getText().toString());
                            int deductionValue = Integer.parseInt(discountMoneyInput.getText().toString());
                            int totalNum = Integer.parseInt(totalNumInput.getText().toString());
                            // The dates are sent exactly as the picker formatted them into the
                            // text views.
                            String validTime = startTimeText.getText().toString();
                            String expireTime = endTimeText.getText().toString();
                            int validDays = Integer.parseInt(validDaysInput.getText().toString());
                            // Same product as the on-screen preview; with both inputs capped at
                            // 10000 it stays within int range.
                            int totalAmount = deductionValue * totalNum;

                            requestCreateCoupon(voucherType, saleUserUid, issuerUserCode, paymentAmountThreshold, deductionValue,
                                    totalNum, validTime, expireTime, validDays, totalAmount);
                        }
                    }else{
                        ToastUtil.show(context, "发放结束时间必须比开始时间大", Toast.LENGTH_LONG);
                    }
                    break;
                default:
                    break;
            }
        }
    }
        /*****************************Listeners END********************************/

    private boolean isDateRangeValid() {
        if(endYear<startYear){
            return false;
        }else if(endYear==startYear){
            if(endMonth<startMonth){
                return false;
            }else if(endMonth==startMonth){
                if(endDay<startDay){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks every rule rather than stopping at the first failure, so each bad field gets its own
     * error at once. parseDouble would throw on empty text; the watchers enable the button only
     * while all four fields hold text.
     */
    private boolean validateInputs() {
        boolean valid = true;
        double consumeMoney = Double.parseDouble(consumeMoneyInput.getText().toString());
        double discountMoney = Double.parseDouble(discountMoneyInput.getText().toString());
        double allNum = Double.parseDouble(totalNumInput.getText().toString());
        double dayNum = Double.parseDouble(validDaysInput.getText().toString());
        if (consumeMoney < 1) {
            consumeMoneyInput.setError("消费金额不可小于1");
            valid = false;
        }
        if (discountMoney < 1) {
            discountMoneyInput.setError("优惠面值不可小于1");
            valid = false;
        }
        if (allNum < 1) {
            totalNumInput.setError("发放总量不可小于1");
            valid = false;
        }
        if (dayNum < 1) {
            validDaysInput.setError("有效时间不可小于1");
            valid = false;
        }
        // The face value must be at most 99% of the spend threshold. With threshold 100, a face
        // value of 99 passes (99 ≤ 99.0) and 100 fails. With threshold 10, a face value of 10
        // fails because it exceeds 9.9.
        if (discountMoney > consumeMoney * 0.99) {
            discountMoneyInput.setError("优惠面值不可大于消费金额的99%");
            valid = false;
        }
        if (allNum > 10000) {
            totalNumInput.setError("发放总量不可大于10,000");
            valid = false;
        }

        return valid;
    }

    /**
     * selectedYear/Month/Day preselect the wheel. Type 0 is the start date and any other value is
     * the end date, which decides which fields the pick updates.
     */
    private void showDatePicker(final int type, int selectedYear, int selectedMonth, int selectedDay, final DateCallback callback) {
        DatePicker2 picker = new DatePicker2(this);
        picker.setTitleText(type == 0 ? "请选择发放开始时间" : "请选择发放结束时间");
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(DisplayUtils.dpToPx(this, 20.0F));
        picker.setRangeEnd(2200, 12, 31);
        // Dates before today cannot be chosen, and 2200-12-31 is the latest.
        picker.setRangeStart(currentYear, currentMonth, currentDay);
        picker.setSelectedItem(selectedYear, selectedMonth, selectedDay);

        picker.setOnDatePickListener(new DatePicker2.OnDateSelectedListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The caller's callback updates the label first; the chosen strings are then
                // parsed into the shared int fields, which assumes the picker returns numeric
                // strings.
                callback.onDateChosen(year + "-" + month + "-" + day);

                if (type == 0) {
                    startYear = Integer.parseInt(year);
                    startMonth = Integer.parseInt(month);
                    startDay = Integer.parseInt(day);
                } else {
                    endYear = Integer.parseInt(year);
                    endMonth = Integer.parseInt(month);
                    endDay = Integer.parseInt(day);
                }
            }
        });
        picker.show();
    }

    /**
     * Lets each date row decide which label shows the pick, while showDatePicker itself keeps the
     * numeric date fields in step.
     */
    private interface DateCallback {
        void onDateChosen(String date);
    }


    /**
     * The left title-bar button acts as the system back action; the right button does nothing.
     */
    class TitleBarListener implements YJGTitleBar.OnToolBarActionListener {

        @Override
        public void onLeftClick(View v) {
            CreateCouponCashActivity.this.onBackPressed();
        }

        @Override
        public void onRightClick(View v) {

        }
    }

}
