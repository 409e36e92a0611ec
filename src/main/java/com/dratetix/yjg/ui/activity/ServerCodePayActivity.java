/*
 * Takes payment for one of two requests passed in as intent extras: an upgrade-code purchase,
 * carried as a SkuBaseResponse whose data map holds "amount" and "number", or an order paid on
 * someone else's behalf, carried as a listBean. onCreate reads whichever extra is present, shows
 * its amount, and asks HttpManager for the payment methods, adding one PayItem row per method to
 * payModeLayout. On submit, onClick collects the checked rows into a request and asks for a
 * six-character payment password. It checks the password with authByMobilePaymentPassword and
 * sends exchangeUpgradeCode or confirmPayForOthers only after that check passes. When paymentInfo
 * is set, the upgrade-code branch runs and the order branch is skipped.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.moduleview.PayItem;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.widget.PayPasswordDialog;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuOrderInfo;
import com.bellavio.library.bean.UpgradeCodeStatusBean;
import com.bellavio.library.bean.requestjsonbean.ConfirmPayForOthersBeanPar;
import com.bellavio.library.bean.requestjsonbean.ExchangeUpgradeCodePar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 升级码及代付订单的支付页面
 */
@Route(path = "/ServerCodePayActivity/")
public class ServerCodePayActivity extends BaseNewActivity implements View.OnClickListener{
    YJGTitleBar titleBar;
    LinearLayout payModeLayout;
    Button submitButton;//支付按钮
    TextView payAmountView;//支付金额
    /**
     * Clicking this view opens PayPwdActivity through onClick.
     */
    TextView resetPwdView;

    /**
     * Set from the data map of the "SkuBaseResponse" extra. When it is non-null, submit runs the
     * upgrade-code flow, which reads its "number" key; onCreate reads its "amount" key.
     */
    HashMap<String,String> paymentInfo;
    /**
     * Set from the "listBean" extra. Submit uses it only when paymentInfo is null.
     */
    SkuOrderInfo.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_code_pay);

        titleBar=(YJGTitleBar)findViewById(R.id.title_bar);
        payModeLayout=(LinearLayout)findViewById(R.id.pay_mode);
        submitButton=(Button)findViewById(R.id.btn_submit_pay);
        // Both click listeners point at this activity, so onClick tells the submit button and the
        // reset-password view apart by view id.
        submitButton.setOnClickListener(this);
        payAmountView=(TextView)findViewById(R.id.payamount);
        resetPwdView=(TextView)findViewById(R.id.pay_layout_ll_reset_pwd);
        resetPwdView.setOnClickListener(this);

        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // The title bar's left button goes through onBackPressed, so it shows the same
                // cancel-payment prompt as the system back key.
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        // Each extra is read in its own try block. If an extra is absent, the call on the null
        // result throws, the exception is swallowed, and that field stays null.
        try {
            SkuBaseResponse skuBaseResponse=(SkuBaseResponse)getIntent().getSerializableExtra("SkuBaseResponse");
            paymentInfo=(HashMap<String,String>)skuBaseResponse.getResData();
            payAmountView.setText(CommonUtils.fmtMicrometer(paymentInfo.get("amount")));
        }catch (Exception e){}

        // This block runs after the first one. If both extras are present, the amount shown is the
        // listBean's pay amount.
        try {
            listBean=(SkuOrderInfo.ListBean)getIntent().getSerializableExtra("listBean");
            payAmountView.setText(CommonUtils.fmtMicrometer(listBean.getPayAmount()));
        }catch (Exception e){}

        // The payment-method rows arrive asynchronously. Until this callback adds them,
        // payModeLayout has no children, so a submit at that point finds nothing checked.
        HttpManager.getInstance().getDelegateAmountList(C, new HttpManager.CustomHttpCallBack<ArrayList<Map<String, String>>>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<ArrayList<Map<String, String>>> response) {
                try {
                    // Each map becomes one PayItem. Its "type" entry is later parsed as an integer
                    // string in onClick.
                    for (Map<String,String> map:response.getResData()){
                        PayItem payItem=new PayItem(C);
                        payItem.setData(map);
                        payModeLayout.addView(payItem);
                    }
                }catch (Exception e){}
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit_pay:
                // The upgrade-code flow has priority. Its break at the end keeps the order flow
                // below from also running.
                if (paymentInfo!=null){
                    String number= paymentInfo.get("number");
                    final ExchangeUpgradeCodePar exchangePar=new ExchangeUpgradeCodePar();
                    // "number" must be a decimal integer string, otherwise parseInt throws.
                    exchangePar.setNumber(Integer.parseInt(number));
                    exchangePar.setType(2);
                    exchangePar.setClientSource(2);
                    exchangePar.setPaymentTypes(new ArrayList<ExchangeUpgradeCodePar.PaymentTypesBean>());
                    boolean isPay=false;
                    // Every child is cast to PayItem, so the layout must hold only PayItem rows.
                    // Each checked row adds one entry with its money and integer type, and isPay
                    // records whether any row was checked.
                    for (int i=0;i<payModeLayout.getChildCount();i++){
                        PayItem payItem=(PayItem) payModeLayout.getChildAt(i);
                        if (payItem.isChecked()){
                            ExchangeUpgradeCodePar.PaymentTypesBean paymentTypesBean=new ExchangeUpgradeCodePar.PaymentTypesBean();
                            paymentTypesBean.setAmount(payItem.getMoney());
                            paymentTypesBean.setType(Integer.parseInt((String) payItem.getData().get("type")));
                            exchangePar.getPaymentTypes().add(paymentTypesBean);
                            isPay=true;
                        }
                    }
                    // This branch requires at least one checked method but does not compare the
                    // summed amounts with anything.
                    if (!isPay){
                        DialogHelper.showDialogWithCallback(C,"请选择一个支付方式",SweetAlertDialog.WARNING_TYPE,false);
                        return;
                    }
                    final PayPasswordDialog payPasswordDialog=new PayPasswordDialog(ServerCodePayActivity.this,null);
                    // The currency argument is empty here. The prompt shows the number of codes
                    // taken from paymentInfo.
                    payPasswordDialog.showPayAmount("",String.format("是否购买%s份升级码", paymentInfo.get("number")), new PayPasswordDialog.OnPasswordCompleteListener() {
                        @Override
                        public void onPasswordComplete(String password) {
                            // Only a non-empty password of exactly six characters starts the
                            // requests. Any other input does nothing.
                            if (!TextUtils.isEmpty(password)&&password.length()==6){

                                // A loading dialog is shown before each request and dismissed
                                // first thing in that request's callback.
                                TipDialogHelper.getInstance().showLoading(C,getString(R.string.common_loading_text_load));
                                HttpManager.getInstance().authByMobilePaymentPassword(C, password, 0, new HttpManager.CustomHttpCallBack<Boolean>() {
                                    @Override
                                    public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                                        TipDialogHelper.dismissDialog();
                                        // The exchange is sent only if the result data is
                                        // Boolean.TRUE and isSuccess equals 1. Otherwise the
                                        // response description is shown as an error.
                                        if (Boolean.TRUE.equals(response.getResData())) {
                                            if(1==response.isSuccess){
                                                TipDialogHelper.getInstance().showLoading(C,getString(R.string.common_loading_text_pay));
                                                // exchangePar is final so this callback can use the
                                                // request built before the dialog opened.
                                                HttpManager.getInstance().exchangeUpgradeCode(C, exchangePar, new HttpManager.CustomHttpCallBack<UpgradeCodeStatusBean>() {
                                                    @Override
                                                    public void onRequestComplete(SkuBaseResponse<UpgradeCodeStatusBean> response) {
                                                        TipDialogHelper.dismissDialog();
                                                        if (1==response.isSuccess){
                                                            UpgradeCodeStatusBean upgradeCodeStatusBean=response.getResData();
                                                            // Goes to StartPrepayActivity only when the amount
                                                            // parses to more than zero and status is true,
                                                            // passing the whole response, and then finishes this
                                                            // page. For example, amount "0" with status true
                                                            // falls through to the warning dialog.
                                                            if (Double.parseDouble(upgradeCodeStatusBean.getAmount())>0&&upgradeCodeStatusBean.isStatus()){
                                                                ARouter.getInstance().build("/StartPrepayActivity/").withSerializable("SkuBaseResponse",response).navigation();
                                                                finish();
                                                            }else {
                                                                // Response code "1000" passes true as the last
                                                                // argument of showDialogWithCallback; every other
                                                                // code passes false. The same split is repeated for
                                                                // a failed response below.
                                                                if("1000".equals(response.getCode())){
                                                                    DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, true);
                                                                }else{
                                                                    DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, false);
                                                                }
                                                            }
                                                        }else{
                                                            if("1000".equals(response.getCode())){
                                                                DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, true);
                                                            }else{
                                                                DialogHelper.showDialogWithCallback(C, response.description, SweetAlertDialog.WARNING_TYPE, false);
                                                            }
                                                        }
                                                    }
                                                });

                                            }else {
                                                DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.ERROR_TYPE,false);
                                            }
                                        }else {
                                            DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.ERROR_TYPE,false);
                                        }
                                    }
                                });



                            }
                        }
                    });
                    // Ends the switch so the listBean branch is skipped whenever paymentInfo
                    // exists.
                    break;
                }

                if (listBean!=null){
                    final ConfirmPayForOthersBeanPar confirmPayForOthersBeanPar=new ConfirmPayForOthersBeanPar();
                    confirmPayForOthersBeanPar.setOrderUID(listBean.getSalesOderUID());
                    confirmPayForOthersBeanPar.setDelegateUID(listBean.getUid());
                    confirmPayForOthersBeanPar.setAmountList(new ArrayList<ConfirmPayForOthersBeanPar.AmountListBean>());
                    // The checked amounts are summed through CommonUtils.add and compared with the
                    // order's pay amount below.
                    double countPay=0;
                    for (int i=0;i<payModeLayout.getChildCount();i++){
                        PayItem payItem=(PayItem) payModeLayout.getChildAt(i);
                        if (payItem.isChecked()){
                            ConfirmPayForOthersBeanPar.AmountListBean amountListBean=new ConfirmPayForOthersBeanPar.AmountListBean();
                            amountListBean.setAmount(payItem.getMoney());
                            amountListBean.setType(Integer.parseInt((String) payItem.getData().get("type")));
                            confirmPayForOthersBeanPar.getAmountList().add(amountListBean);
                            countPay= CommonUtils.add(countPay,payItem.getMoney());
                        }
                    }
                    // Together with the next check, the sum must equal the pay amount exactly. For
                    // example, a pay amount of 100 with checked rows of 60 and 30 gives 90, which
                    // is rejected as too small.
                    if (countPay>listBean.getPayAmount()){
                        DialogHelper.showDialogWithCallback(C,"支付金额不能大于"+CommonUtils.fmtMicrometer(listBean.getPayAmount()),SweetAlertDialog.WARNING_TYPE,false);
                        return;
                    }

                    if (countPay<listBean.getPayAmount()){
                        DialogHelper.showDialogWithCallback(C,"支付金额不能小于"+CommonUtils.fmtMicrometer(listBean.getPayAmount()),SweetAlertDialog.WARNING_TYPE,false);
                        return;
                    }

                    final PayPasswordDialog payPasswordDialog=new PayPasswordDialog(ServerCodePayActivity.this,null);
                    // The dialog shows the user's currency symbol and the pay amount, which is
                    // turned into a string by concatenation.
                    payPasswordDialog.showPayAmount(UserConfigure.currencySymbol, listBean.getPayAmount()+"", new PayPasswordDialog.OnPasswordCompleteListener() {
                        @Override
                        public void onPasswordComplete(String charSequence) {
                            // As in the upgrade-code flow, only a non-empty six-character password
                            // continues.
                            if (!TextUtils.isEmpty(charSequence)&&charSequence.length()==6){

                                TipDialogHelper.getInstance().showLoading(C,getString(R.string.common_loading_text_load));
                                HttpManager.getInstance().authByMobilePaymentPassword(C, charSequence, 0, new HttpManager.CustomHttpCallBack<Boolean>() {
                                    @Override
                                    public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                                        TipDialogHelper.dismissDialog();
                                        // The order payment is confirmed only if the password
                                        // check returns Boolean.TRUE and isSuccess equals 1.
                                        if (Boolean.TRUE.equals(response.getResData())) {
                                            if(1==response.isSuccess){
                                                TipDialogHelper.getInstance().showLoading(C,getString(R.string.common_loading_text_pay));
                                                // confirmPayForOthersBeanPar is final so this
                                                // callback sends the amounts collected at submit
                                                // time.
                                                HttpManager.getInstance().confirmPayForOthers(C, confirmPayForOthersBeanPar, new HttpManager.CustomHttpCallBack<Boolean>() {
                                                    @Override
                                                    public void onRequestComplete(SkuBaseResponse<Boolean> response) {
                                                        TipDialogHelper.dismissDialog();
                                                        // On success the description is shown as a success
                                                        // dialog with the flag true; otherwise it is shown
                                                        // as a warning with the flag false.
                                                        if(1==response.isSuccess){
                                                            DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.SUCCESS_TYPE,true);
                                                        }else{
                                                            DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.WARNING_TYPE,false);
                                                        }
                                                    }
                                                });

                                            }else {
                                                DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.ERROR_TYPE,false);
                                            }
                                        }else {
                                            DialogHelper.showDialogWithCallback(C, response.getDescription(), SweetAlertDialog.ERROR_TYPE,false);
                                        }
                                    }
                                });



                            }
                        }
                    });
                }
                // Reached when only listBean is set, or when neither field is set, in which case
                // submit does nothing.
                break;
            case R.id.pay_layout_ll_reset_pwd:
                // Opens the payment-password screen without affecting the current payment
                // selection.
                startActivity(new Intent(ServerCodePayActivity.this,PayPwdActivity.class));
                break;
        }
    }

    /**
     * super.onBackPressed is not called, so pressing back here only shows the cancel-payment
     * dialog from DialogHelper.
     */
    @Override
    public void onBackPressed() {
        DialogHelper.showDialogWithCancel(C,"是否取消支付？",SweetAlertDialog.WARNING_TYPE);
    }
}
