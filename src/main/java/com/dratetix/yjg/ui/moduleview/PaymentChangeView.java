/*
 * Offers the buyer's third-party payment methods as a list of checkboxes and reports which one is
 * checked. loadPayTypes derives an amount, a uid array and a branch id from the PayActivityNewPar,
 * asks HttpManager for the methods, and in the callback adds one styled CheckBox per recognised
 * code to radioGroup, each tagged with its PayTypesBean. The checkbox listener writes the checked
 * state back into that bean, so getPayType reads the selection from payTypes rather than from the
 * views. The view stays GONE until a non-empty list arrives, and clearSelection unchecks every
 * box.
 */
package com.dratetix.yjg.ui.moduleview;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.DialogHelper;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.animation.AnimationUtil;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.GwMicroMallBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.PaymentChangeList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.interface_list.CallbackDataNew;
import com.bellavio.library.manager.HttpManager;

import java.util.List;

/**
 * Also implements CallbackDataNew, but its callback method does nothing here; selection state
 * lives in the PayTypesBean objects held in payTypes.
 */
public class PaymentChangeView extends LinearLayout implements CallbackDataNew {
    /**
     * Container the generated CheckBoxes are added to; because they are not RadioButtons, the
     * group does not make them mutually exclusive.
     */
    RadioGroup radioGroup;
    /**
     * Methods from the last successful response; null until then, and getPayType returns an empty
     * string while it is null.
     */
    List<PaymentChangeList.PayTypesBean> payTypes;
    /**
     * Host used for the loading tip and the dialogs, and checked with isFinishing when the
     * response arrives.
     */
    Activity activity;
    CallbackDataNew callbackListener;

    public PaymentChangeView(Context context) {
        this(context, null);
    }

    public PaymentChangeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentChangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.payment_change_view, this);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Hidden from the start; only a successful response with at least one method makes it
        // visible.
        setVisibility(GONE);

    }

    /**
     * clearCheck only tracks RadioButtons, so each CheckBox child is also unchecked by hand; every
     * box that was checked fires its listener, which clears the bean's checked flag as well.
     */
    public void clearSelection(){
        radioGroup.clearCheck();
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i) instanceof CheckBox) {
                ((CheckBox) radioGroup.getChildAt(i)).setChecked(false);
            }
        }
    }


    /**
     * 获取到第三方支付方式
     */
    public String getPayType(){
        // Scans in list order and returns the code of the first bean marked checked; with several
        // checked, later ones are ignored, and with none or no list the result is the empty
        // string.
        if (payTypes != null) {
            for (int i = 0; i < payTypes.size(); i++) {
                PaymentChangeList.PayTypesBean payTypesBean = payTypes.get(i);
                if (payTypesBean.isChecked()) {
                    return payTypesBean.getCode();
                }
            }
        }
        return "";
    }

    /**
     * Stores the activity and callback first, then returns without any request, leaving the view
     * hidden, when the currency symbol is HK$, for a value product, or when the amount is zero or
     * less.
     */
    public void loadPayTypes(final Activity activity, CallbackDataNew callback, final PayActivityNewPar payPar){
        this.activity = activity;
        callbackListener = callback;
        //如果当前币种是港币 屏蔽掉第三方支付
        if ("HK$".equals(UserConfigure.currencySymbol)){
            return;
        }
        double payAmount;
        String[] uid;
        int branchId = 3; //接口默认用3 就行了
        // Action 1 takes the amount and uids from the GwMicroMallBean, copying its uid list into
        // an array; any other action uses the DetailByCodeBean with a single uid. Example:
        // salesOrderType 8 sends branch 2, 11 sends 1, any other keeps 3.
        if (payPar.getAction()==1){
            GwMicroMallBean gwMicroMallBean = payPar.getGwMicroMallBean();
            payAmount = gwMicroMallBean.getPayAmount();
            uid = new String[gwMicroMallBean.getUid().size()];
            for (int i=0; i<gwMicroMallBean.getUid().size(); i++) {
                uid[i] = gwMicroMallBean.getUid().get(i);
            }
        }else{
            DetailByCodeBean detailByCodeBean = payPar.getDetailByCodeBean();
            if (detailByCodeBean.isAValueProduct()) {
                return;
            }
            payAmount = detailByCodeBean.getPayAmount();
            uid = new String[]{detailByCodeBean.getUid()};
            int salesOrderType = detailByCodeBean.getSalesOrderType();
            if (8 == salesOrderType)
                branchId = 2;
            else if (11 == salesOrderType)
                branchId = 1;
        }

        // A non-positive total sends no request and shows no loading tip.
        if (payAmount <= 0) {
            return;
        }

        // The tip is dismissed in the callback, and only when the activity is still alive.
        TipDialogHelper.getInstance().showLoading(this.activity, "正在确认支付方式");

        HttpManager.getInstance().getPaymentChange(payAmount,uid,branchId, new HttpManager.CustomHttpCallBack<PaymentChangeList>() {
            @Override
            public void onRequestComplete(SkuBaseResponse<PaymentChangeList> result) {
                // Keeps a late response from touching the windows of an activity that is already
                // finishing.
                if (!PaymentChangeView.this.activity.isFinishing()) {
                    TipDialogHelper.dismissDialog();
                    // Any exception while reading the response or building the list is swallowed,
                    // so a malformed response leaves the view as it was.
                    try {
                        // An isSuccess of 1 means success; any other value shows the server's
                        // description in a dialog.
                        if (1 == result.isSuccess) {
                            payTypes = result.getResData().getPayTypes();
                            // For a detail order (action neither 1 nor 2) of salesOrderType 16
                            // with an empty list, tells the user there is no payment method; the
                            // view then stays hidden because nothing is added.
                            if (payPar.getAction()!=1 && payPar.getAction()!=2 && payPar.getDetailByCodeBean().getSalesOrderType() == 16 && PaymentChangeView.this.payTypes.size() < 1) {
                                DialogHelper.showDialogWithCallback(PaymentChangeView.this.activity, "暂无支付方式", 1, false);
                            }
                            if (payTypes.size() > 0) {
                                // Each bean becomes one CheckBox whose tag is the bean itself, so
                                // the listener can update the bean without a lookup.
                                for (final PaymentChangeList.PayTypesBean payTypesBean : payTypes) {
                                    LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    par.setMargins(0,dpToPx(10),0,dpToPx(10));
                                    Drawable checkboxStyle = getContext().getResources().getDrawable(R.drawable.checkbox_style);
                                    final CheckBox checkBox = new CheckBox(getContext());
                                    checkBox.setTag(payTypesBean);
                                    checkBox.setText(TextUtils.isEmpty(payTypesBean.getDescription())? payTypesBean.getName():String.format("%s (%s)",payTypesBean.getName(),payTypesBean.getDescription()));


                                    checkBox.setButtonDrawable(checkboxStyle);
                                    checkBox.setCompoundDrawablePadding(10);
                                    checkBox.setButtonDrawable(R.drawable.checkbox_style);
                                    checkBox.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.basic_space_size_10),
                                            getContext().getResources().getDimensionPixelSize(R.dimen.basic_space_size_10),
                                            getContext().getResources().getDimensionPixelSize(R.dimen.basic_space_size_10),
                                            getContext().getResources().getDimensionPixelSize(R.dimen.basic_space_size_10));

                                    // Registered before the forced check further down, so checking
                                    // a required method also marks its bean checked, which
                                    // getPayType relies on.
                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            ((PaymentChangeList.PayTypesBean)compoundButton.getTag()).setChecked(b);
                                            if (b){
                                                CommonUtils.log("CompoundButton",  String.valueOf(b));
                                            }
                                        }
                                    });

                                    Drawable drawable = null;
                                    // Picks the left icon by code; a code outside these six hits
                                    // default, whose continue skips the rest of the loop body, so
                                    // no box is added for it although the bean stays in payTypes.
                                    switch (payTypesBean.getCode()){
                                        case "Alipay":
                                            drawable = getResources().getDrawable(R.mipmap.iconforpay_alipay);
                                            break;
                                        case "Weixin":
                                            drawable = getResources().getDrawable(R.mipmap.iconforpay_wechatpay);
                                            break;
                                        case "GHT-Bank":
                                            drawable = getResources().getDrawable(R.mipmap.iconforpay_unionpay);
                                            break;
                                        case "GHT-AliPay":
                                            drawable = getResources().getDrawable(R.mipmap.iconforpay_alipay);
                                            break;
                                        case "GHT-WeChat":
                                            drawable = getResources().getDrawable(R.mipmap.iconforpay_wechatpay);
                                            break;
                                        case "GHT-CloudFlashPay":
                                            drawable = getResources().getDrawable(R.mipmap.iconforpay_quickpay);
                                            break;
                                        default:
                                            continue;
                                    }
                                    // Saturation 0 turns the icon and the box drawable grey for a
                                    // method whose status is false; such a box is also disabled
                                    // and always shows its description. Exceptions in this styling
                                    // are swallowed, leaving the box unstyled.
                                    try{
                                        ColorMatrix cm = new ColorMatrix();
                                        cm.setSaturation(0);
                                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                                        if (payTypesBean.isStatus()){
                                            drawable.setColorFilter(null);
                                            checkboxStyle.setColorFilter(null);
                                        }else{
                                            // 背景变成了不能用样式
                                            checkBox.setText(String.format("%s (%s)",payTypesBean.getName(),payTypesBean.getDescription()));
                                            checkBox.setEnabled(false);
                                            drawable.setColorFilter(filter);
                                            checkboxStyle.setColorFilter(filter);
                                        }
                                        // setCompoundDrawables draws nothing without bounds, so
                                        // the drawable's minimum size is used.
                                        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                                        checkBox.setCompoundDrawables(drawable,null,null,null);
                                    }catch (Exception e){
                                    }

                                    // 判断三方支付是否为必填
                                    if (payTypesBean.isStatus() && payPar.getDetailByCodeBean() != null && 0 < payPar.getDetailByCodeBean().getPayMethods().getThirdPayMin()){
                                        // When the detail order has a thirdPayMin above 0, every
                                        // usable method is pre-checked and locked so it cannot be
                                        // deselected; the check fires the listener and marks the
                                        // bean checked.
                                        checkBox.setChecked(true);
                                        checkBox.setEnabled(false);
                                    }

                                    radioGroup.addView(checkBox);
                                }
                                // Visibility follows the list size rather than the number of boxes
                                // added, so a list of only unknown codes still shows the empty
                                // group.
                                setAnimation(AnimationUtil.getmShowAction());
                                setVisibility(VISIBLE);
                            }

                        } else {
                            DialogHelper.showDialogWithCallback(PaymentChangeView.this.activity, result.description, 1, true);
                        }
                    } catch (Exception e) {
                    }

                }
            }
        });
    }

    /**
     * Rounds half up by adding 0.5 before truncating: at density 2.75, 10 dp gives 27.5 + 0.5 = 28
     * px; at density 1.5 it gives 15.5, which truncates to 15.
     */
    public int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5);
    }

    /**
     * Has no behaviour and always returns null.
     */
    @Override
    public Object callbackData_new(String tag, Object... data) {
        return null;
    }
}
