/*
 * Panel that lets the buyer split an order across point, cash and A2 balances, with extra
 * prepayment and 336 rows, and reports the chosen amounts. setData stores the order parameters,
 * indexes balances by numeric type and decides which rows to show from the action, salesOrderType
 * and account flags. Each check change runs onCheckBoxChanged, which pre-fills the matching amount
 * field so point plus cash stays within the amount due and within each balance; on detail orders
 * it also keeps A2 apart from point and cash. getPayType turns the checked boxes into a
 * key-to-amount map, and callbackData_new unchecks point and cash when the linked
 * PaymentChangeView reports a checked third-party method. setData must run before any box changes,
 * because the handler reads payPar.
 */
package com.dratetix.yjg.ui.moduleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.MoneyEditText;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.GwMicroMallBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.interface_list.CallbackDataNew;

import java.util.HashMap;
import java.util.List;

/**
 * 积分 和 现金
 */
public class PointCashPayView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, CallbackDataNew {
    /**
     * Judging by getPayType's keys, checkBox1 is point, checkBox2 cash and checkBox5 A2; only
     * these three get the change listener.
     */
    CheckBox checkBox1;
    CheckBox checkBox2;
    CheckBox checkBox3;
    CheckBox checkBox4;

    View pointLayout;
    View cashLayout;
    View prepaymentLayout;
    View pay336Layout;

    TextView pointText;
    TextView cashText;

    /**
     * Set through setPaymentChangeView and read only in callbackData_new, which needs it non-null.
     */
    PaymentChangeView paymentChangeView;

    MoneyEditText pointEdit;
    MoneyEditText cashEdit;
    /**
     * Cap for point fills on detail orders: the smaller of the product's point limit and the type
     * 2 balance. It stays 0 until a salesOrderType 8 or 11 order sets it.
     */
    double pointAmount = 0;
    /**
     * Cap for cash fills: action 1 sets it to the microMall cash, detail orders to the positive
     * type 99 or type 11 balance.
     */
    double cashAmount = 0;

    PayActivityNewPar payPar;
    List<BalanceListResp> balanceList;
    /**
     * Balances keyed by getType parsed as an int; rebuilt on each setData.
     */
    HashMap<Integer, BalanceListResp> balanceMap;

    View serverLayout;
    CheckBox checkBox5;
    MoneyEditText editText5;
    /**
     * Shows the A2 amount that setData computes as usable.
     */
    TextView a2MaxMoneyText;

    public PointCashPayView(Context context) {
        this(context,null);
    }

    public PointCashPayView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public PointCashPayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.point_cash_pay_view, this);
        // initViews must run first, because bindListeners dereferences the views it looks up.
        initViews();
        bindListeners();
    }

    private void initViews() {
        pointLayout = findViewById(R.id.layout_point_pay);
        cashLayout = findViewById(R.id.cash_pay);
        prepaymentLayout = findViewById(R.id.prepayment_pay);
        pay336Layout = findViewById(R.id.pay336);
        serverLayout=findViewById(R.id.server_pay);
        checkBox1 = (CheckBox) findViewById(R.id.checkbox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkbox2);
        checkBox3 = (CheckBox) findViewById(R.id.checkbox3);
        checkBox4 = (CheckBox) findViewById(R.id.checkbox4);
        checkBox5=(CheckBox) findViewById(R.id.checkbox5);

        pointText = (TextView) findViewById(R.id.jifen);
        cashText = (TextView) findViewById(R.id.xianjin);
        a2MaxMoneyText=(TextView)findViewById(R.id.a2MaxMoneyText);

        pointEdit = (MoneyEditText) findViewById(R.id.editText1);
        cashEdit = (MoneyEditText) findViewById(R.id.editText2);
        editText5=(MoneyEditText)findViewById(R.id.editText5);
    }

    /**
     * checkBox3 and checkBox4 get no listener; they are only read in getPayType.
     */
    private void bindListeners(){
        //默认隐藏预支付
        pointLayout.setVisibility(GONE);
        cashLayout.setVisibility(GONE);
        prepaymentLayout.setVisibility(GONE);
        pay336Layout.setVisibility(GONE);
        serverLayout.setVisibility(GONE);

        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox5.setOnCheckedChangeListener(this);
    }

    /**
     * Re-hides point, cash, prepayment, 336 and serverLayout on every call, and unchecks the A2
     * box.
     */
    public void setData(PayActivityNewPar payPar, List<BalanceListResp> balanceList,HashMap<String, Object> map){
        // Runs before payPar is replaced. On a later call with A2 checked, this fires
        // onCheckBoxChanged against the previous order and balances; on the first call the box is
        // unchecked, so no listener fires.
        checkBox5.setChecked(false);
        this.payPar = payPar;
        this.balanceList = balanceList;
        //默认隐藏预支付
        pointLayout.setVisibility(GONE);
        cashLayout.setVisibility(GONE);
        prepaymentLayout.setVisibility(GONE);
        pay336Layout.setVisibility(GONE);
        serverLayout.setVisibility(GONE);

        // A balance type that is not an integer string throws NumberFormatException out of
        // setData; for duplicate types the last entry wins.
        balanceMap = new HashMap<>();
        if (this.balanceList != null) {
            for (BalanceListResp balanceBean : this.balanceList) {
                balanceMap.put(Integer.parseInt(balanceBean.getType()), balanceBean);
            }
        }

        // Action 1 shows point and cash with the microMall totals; pointAmount is not set on this
        // path because the action 1 handler caps points with getPoint directly.
        if (payPar.getAction()==1){
            GwMicroMallBean gwMicroMallBean = payPar.getGwMicroMallBean();
            pointLayout.setVisibility(VISIBLE);
            cashLayout.setVisibility(VISIBLE);
            pointText.setText(CommonUtils.fmtMicrometer(gwMicroMallBean.getPoint()));
            cashText.setText(CommonUtils.fmtMicrometer(gwMicroMallBean.getCash()));
            cashAmount = gwMicroMallBean.getCash();
        }else{
            //A2帐户
            try{
                // The whole A2 block sits in a try, so a missing type 26 balance, a non-numeric
                // amount or absent PayMethods leaves the A2 row hidden instead of failing.
                boolean isOpenA2Account=payPar.getDetailByCodeBean().isOpenA2Account();
                if (isOpenA2Account){
                    double maxSellOnLimit=payPar.getDetailByCodeBean().getPayMethods().getA2PayMax();//最大使用限额
                    double availableAmount=Double.parseDouble(balanceMap.get(26).getAmount());
                    // Example: A2PayMax 500 and a type 26 amount of 320 give 320, which is shown
                    // and set as editText5's maximum; a result of 0 keeps the row hidden.
                    double a2CanUseAmount=Math.min(maxSellOnLimit,availableAmount);
                    if(a2CanUseAmount>0) {
                        serverLayout.setVisibility(VISIBLE);
                        a2MaxMoneyText.setText(CommonUtils.formatAmount(a2CanUseAmount));
                        editText5.setMaxValue(a2CanUseAmount);
                    }
                }
            }catch (Exception e){
            }

            // Action 2 shows only the 336 row among the order-type rows; the other branches read
            // salesOrderType, so getDetailByCodeBean must be non-null there.
            if (payPar.getAction()==2){
                pay336Layout.setVisibility(VISIBLE);
            }else if ( payPar.getDetailByCodeBean().getSalesOrderType() == 8) {
                DetailByCodeBean detailByCodeBean = payPar.getDetailByCodeBean();

                //积分 可用积分和商品的最大积分对比，取最小的
                BalanceListResp balance = balanceMap.get(2);
                // Needs a type 2 balance, and this lookup is outside the try. Example: a product
                // point limit of 100 and 80 available give 80.
                pointAmount = Math.min(detailByCodeBean.getPayMethods().getPoint(), Double.parseDouble(balance.getAvailableAmount()));
                pointText.setText(CommonUtils.fmtMicrometer(pointAmount));

                //积分：
                if(detailByCodeBean.getPayAmount()>0) {
                    pointLayout.setVisibility(View.VISIBLE);
                }

                // Value products never show the point row, whatever the amount due.
                if(detailByCodeBean.isAValueProduct()){
                    pointLayout.setVisibility(View.GONE);
                }
                //现金帐户
                if (detailByCodeBean.isOpenConsumerAccount()) {
                    // Value products draw cash from balance type 99, others from type 11; the row
                    // appears only for a positive balance, which also becomes cashAmount.
                    if (detailByCodeBean.isAValueProduct()) {
                        double d = Double.parseDouble(balanceMap.get(99).getAmount());
                        if (d > 0) {
                            cashLayout.setVisibility(View.VISIBLE);
                            cashText.setText(CommonUtils.fmtMicrometer(d));
                            cashAmount = d;
                        }
                    } else {
                        double d = Double.parseDouble(balanceMap.get(11).getAmount());
                        if (d > 0) {
                            cashLayout.setVisibility(View.VISIBLE);
                            cashText.setText(CommonUtils.fmtMicrometer(d));
                            cashAmount = d;
                        }
                    }
                }
            } else if (payPar.getDetailByCodeBean().getSalesOrderType() == 11) {
                //普通商品
                DetailByCodeBean detailByCodeBean = payPar.getDetailByCodeBean();

                //积分 可用积分和商品的最大积分对比，取最小的
                BalanceListResp balance = balanceMap.get(2);
                // Same point and cash rules as the salesOrderType 8 branch above.
                pointAmount = Math.min(detailByCodeBean.getPayMethods().getPoint(), Double.parseDouble(balance.getAvailableAmount()));
                pointText.setText(CommonUtils.fmtMicrometer(pointAmount));

                //积分：
                if(detailByCodeBean.getPayAmount()>0) {
                    pointLayout.setVisibility(View.VISIBLE);
                }

                if(detailByCodeBean.isAValueProduct()){
                    pointLayout.setVisibility(GONE);
                }
                //现金帐户
                if (detailByCodeBean.isOpenConsumerAccount()) {
                    if (detailByCodeBean.isAValueProduct()) {
                        double d = Double.parseDouble(balanceMap.get(99).getAmount());
                        if (d > 0) {
                            cashLayout.setVisibility(View.VISIBLE);
                            cashText.setText(CommonUtils.fmtMicrometer(d));
                            cashAmount = d;
                        }
                    } else {
                        double d = Double.parseDouble(balanceMap.get(11).getAmount());
                        if (d > 0) {
                            cashLayout.setVisibility(View.VISIBLE);
                            cashText.setText(CommonUtils.fmtMicrometer(d));
                            cashAmount = d;
                        }
                    }
                }
            } else if (payPar.getDetailByCodeBean().getSalesOrderType() == 13) {
                //余额账户

            } else if (payPar.getDetailByCodeBean().getSalesOrderType() == 16) {
                //余额账户

            } else if (payPar.getDetailByCodeBean().getSalesOrderType() == 17) {
                //预售商品
                prepaymentLayout.setVisibility(View.VISIBLE);

            }

            // Applied after every order type, so a closed point account hides the point row even
            // when a branch above showed it.
            if (!payPar.getDetailByCodeBean().isOpenPoint()){
                pointLayout.setVisibility(View.GONE);
            }

        }


        // Runs last for every action, so the HK$ currency always hides points.
        if ("HK$".equals(UserConfigure.currencySymbol)){
            pointLayout.setVisibility(GONE);
        }
    }


    /**
     * 获取积分和现金的数据
     * @return HashMap{key='PointPayAmount'=积分,key='CashPayAmount'=现金,key='rewardPayAmount',key='CashA2Amount'=A2帐户}
     */
    public HashMap<String,String> getPayType(){
        // Only checked boxes add a key, so an empty map means nothing was chosen. Point, cash and
        // A2 take the typed field values; checkBox3 and checkBox4 both write the detail pay amount
        // under the same rewardPayAmount key, the later write replacing the earlier with an equal
        // value.
        HashMap<String,String> map = new HashMap<String, String>();
        if (checkBox1.isChecked()){
            map.put("PointPayAmount", CommonUtils.formatAmount(CommonUtils.getEditValue(pointEdit,Double.class)));
        }
        if ( checkBox2.isChecked()){
            map.put("CashPayAmount",CommonUtils.formatAmount(CommonUtils.getEditValue(cashEdit,Double.class)));
        }
        if ( checkBox3.isChecked()){
            map.put("rewardPayAmount",CommonUtils.formatAmount(payPar.getDetailByCodeBean().getPayAmount()));
        }
        if (checkBox4.isChecked()){
            map.put("rewardPayAmount",CommonUtils.formatAmount(payPar.getDetailByCodeBean().getPayAmount()));
        }
        //A2帐户
        if ( checkBox5.isChecked()){
            map.put("CashA2Amount",CommonUtils.formatAmount(CommonUtils.getEditValue(editText5,Double.class)));
        }
        return map;
    }

    /**
     * Must be called before the third-party tag reaches callbackData_new.
     */
    public void setPaymentChangeView(PaymentChangeView paymentChangeView){
        this.paymentChangeView = paymentChangeView;
    }


    /**
     * Every change, whether from a tap or from setChecked in code, goes through the shared
     * handler.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        onCheckBoxChanged(compoundButton);
    }

    /**
     * Fills the amount field of the box that changed. Unchecking one box re-runs the handler for
     * the other so it can take up the freed amount; the recursion stops after one step because the
     * re-run sees the first box unchecked.
     */
    void onCheckBoxChanged(CompoundButton compoundButton){
        if (payPar.getAction()==1){
            GwMicroMallBean gwMicroMallBean = payPar.getGwMicroMallBean();
            if (compoundButton.equals(checkBox1)){
                if (checkBox1.isChecked()){
                    // Example: pay 100, cash field 30, microMall point 50: the remainder of 70 is
                    // capped to 50. Without cash checked, the full point total is offered.
                    double pointPayAmount = gwMicroMallBean.getPoint();
                    if (checkBox2.isChecked()){
                        pointPayAmount = CommonUtils.subtract(gwMicroMallBean.getPayAmount(), CommonUtils.getEditValue(cashEdit,Double.class));
                    }

                    if (pointPayAmount > gwMicroMallBean.getPoint()){
                        pointPayAmount = gwMicroMallBean.getPoint();
                    }
                    pointEdit.setText(CommonUtils.formatAmount(pointPayAmount));
                    pointEdit.setSelection(pointEdit.getText().length());
                    pointEdit.requestFocus();
                }else{
                    pointEdit.setText(CommonUtils.formatAmount(0));
                    pointEdit.setSelection(pointEdit.getText().length());

                    // Re-fills cash now that points are zero, so cash becomes the smaller of
                    // cashAmount and the pay amount.
                    if (checkBox2.isChecked()){
                        onCheckBoxChanged(checkBox2);
                    }
                }
            }else if (compoundButton.equals(checkBox2)){
                if (checkBox2.isChecked()){
                    // Example: pay 100, point field 40, cashAmount 80 give 60. The check below
                    // also caps at the pay amount, so with points unchecked and cashAmount 120,
                    // 100 is filled.
                    double cashPayAmount = cashAmount;
                    if (checkBox1.isChecked()){
                        cashPayAmount = CommonUtils.subtract(gwMicroMallBean.getPayAmount(), CommonUtils.getEditValue(pointEdit,Double.class));
                        if (cashPayAmount > cashAmount){
                            cashPayAmount = cashAmount;
                        }
                    }

                    // Values below the pay amount are kept as they are.
                    if (cashPayAmount < gwMicroMallBean.getPayAmount()){

                    }else{
                        cashPayAmount = gwMicroMallBean.getPayAmount();
                    }
                    cashEdit.setText(CommonUtils.formatAmount(cashPayAmount));
                    cashEdit.setSelection(cashEdit.getText().length());
                    cashEdit.requestFocus();
                }else{
                    cashEdit.setText(CommonUtils.formatAmount(0));
                    cashEdit.setSelection(cashEdit.getText().length());

                    if (checkBox1.isChecked()){
                        onCheckBoxChanged(checkBox1);
                    }
                }
            }
        }else {
            DetailByCodeBean detailByCodeBean = payPar.getDetailByCodeBean();
            double payAmount = detailByCodeBean.getPayAmount();
            double thirdPayMin = detailByCodeBean.getPayMethods().getThirdPayMin();
            //如果ThirdPayMin>0，从应付金额中扣除三方支付的最低金额
            boolean switchValue = payPar.getDetailByCodeBean().getPayMethods().getThirdPayMin() > 0;
            // Detail orders reserve the third-party minimum: pay 100 with a thirdPayMin of 10
            // leaves 90 for balances.
            if (switchValue){
                payAmount = CommonUtils.subtract(payAmount,thirdPayMin);
            }
            //A2 帐户
            if (compoundButton.equals(checkBox5)) {
                // Checking A2 fills the smallest of A2PayMax, the type 26 amount and the remaining
                // due (500, 320 and 90 give 90), then disables and dims the point and cash rows;
                // unchecking zeroes the field and restores them. Here the type 26 lookup is not
                // inside a try.
                if (checkBox5.isChecked()) {
                    double maxSellOnLimit = payPar.getDetailByCodeBean().getPayMethods().getA2PayMax();//最大使用限额
                    double availableAmount = Double.parseDouble(balanceMap.get(26).getAmount());
                    double a2CanUseAmount = Math.min(maxSellOnLimit, availableAmount);
                    double a2AmountLimit = Math.min(a2CanUseAmount, payAmount);
                    editText5.setText(CommonUtils.formatAmount(a2AmountLimit));
                    editText5.setSelection(editText5.getText().length());

                    checkBox1.setEnabled(false);
                    checkBox2.setEnabled(false);
                    pointLayout.setAlpha(0.5f);
                    cashLayout.setAlpha(0.5f);
                } else {
                    editText5.setText(CommonUtils.formatAmount(0));
                    checkBox1.setEnabled(true);
                    checkBox2.setEnabled(true);
                    pointLayout.setAlpha(1.0f);
                    cashLayout.setAlpha(1.0f);
                }
            } else {
                // Runs on every point or cash change before the fill, so A2 can be chosen only
                // while neither is checked.
                if (!checkBox1.isChecked() && !checkBox2.isChecked()){
                    checkBox5.setEnabled(true);
                    serverLayout.setAlpha(1.0f);
                }else {
                    checkBox5.setEnabled(false);
                    serverLayout.setAlpha(0.5f);
                }
                if (compoundButton.equals(checkBox1)) {
                    if (checkBox1.isChecked()) {
                        // Starts from the whole remaining due, not the point cap. Example: due 90,
                        // cash field 30, pointAmount 50: 60 is capped to 50.
                        double pointPayAmount = payAmount;
                        if (checkBox2.isChecked()) {
                            pointPayAmount = CommonUtils.subtract(payAmount, CommonUtils.getEditValue(cashEdit, Double.class));
                        }

                        if (pointPayAmount > pointAmount) {
                            pointPayAmount = pointAmount;
                        }


                        pointEdit.setText(CommonUtils.formatAmount(pointPayAmount));
                        pointEdit.setSelection(pointEdit.getText().length());
                        pointEdit.requestFocus();
                    } else {
                        pointEdit.setText(CommonUtils.formatAmount(0));
                        pointEdit.setSelection(pointEdit.getText().length());

                        if (checkBox2.isChecked()) {
                            onCheckBoxChanged(checkBox2);
                        }
                    }
                } else if (compoundButton.equals(checkBox2)) {
                    if (checkBox2.isChecked()) {
                        // Example: due 90, point field 50, cashAmount 70 give 40; with points
                        // unchecked and cashAmount 120, 90 is filled.
                        double cashPayAmount = cashAmount;
                        if (checkBox1.isChecked()) {
                            cashPayAmount = CommonUtils.subtract(payAmount, CommonUtils.getEditValue(pointEdit, Double.class));
                            if (cashPayAmount > cashAmount) {
                                cashPayAmount = cashAmount;
                            }
                        }

                        if (cashPayAmount < payAmount) {

                        } else {
                            cashPayAmount = payAmount;
                        }
                        cashEdit.setText(CommonUtils.formatAmount(cashPayAmount));
                        cashEdit.setSelection(cashEdit.getText().length());
                        cashEdit.requestFocus();
                    } else {
                        cashEdit.setText(CommonUtils.formatAmount(0));
                        cashEdit.setSelection(cashEdit.getText().length());

                        if (checkBox1.isChecked()) {
                            onCheckBoxChanged(checkBox1);
                        }
                    }
                }
            }
        }

    }

    /**
     * Reacts only to the PaymentChangeView_CompoundButton tag. A non-empty code from the linked
     * view means a third-party method is checked, so point and cash are unchecked, and each
     * uncheck fires onCheckBoxChanged, which zeroes its field. Always returns null.
     */
    @Override
    public Object callbackData_new(String tag, Object... data) {
        if ("PaymentChangeView_CompoundButton".equals(tag)){
            if (!TextUtils.isEmpty(paymentChangeView.getPayType())){
                //如果第三方支付选中了 则取消积分和现金
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
            }
        }
        return null;
    }
}
