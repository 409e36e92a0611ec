/*
 * Builds the request parameters for a payment gateway, shows modal SweetAlertDialog prompts and
 * animates an integer counting up in a TextView. Each static method stands alone. The three dialog
 * methods share one pattern: no title, the given message, a "确定" confirm button, and cancelling
 * turned off so that only a button closes the dialog.
 */
package com.dratetix.yjg.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bellavio.library.bean.WeiXinPrePayBean;

import org.json.JSONObject;

public class DialogHelper {

    /**
     * 创建请求参数
     */
    public static JSONObject buildGhtParams(WeiXinPrePayBean.GHTBean ghtBean , String paymentWay){
        JSONObject params = new JSONObject();
        try {
            params.put("busi_code", ghtBean.getBankCode());
            params.put("access_type", "2");
            params.put("merchant_no", ghtBean.getMerchantNO());
            params.put("terminal_no", ghtBean.getTerminalNO());
            params.put("token_id", ghtBean.getTokenID());
            // The child merchant key is left out, not sent empty, when the bean has no child
            // merchant code.
            if (!TextUtils.isEmpty(ghtBean.getChildMerchantCode())) {
                params.put("child_merchant_no", ghtBean.getChildMerchantCode());
            }

            String payGht = "";

            // Calling equals on the constant keeps a null paymentWay from throwing.
            if ("GHT-Bank".equals(paymentWay)) {//银联支付
                payGht = "UPOP";
            }else if ("GHT-WeChat".equals(paymentWay)) {//微信支付
                payGht = "APPWECHAT";
            }else if ("GHT-AliPay".equals(paymentWay)) {//支付宝支付
                payGht = "APPALIPAY";
            }else if ("GHT-CloudFlashPay".equals(paymentWay)) {//云闪付支付
                payGht="UNION_APP";
            }
            params.put("bank_code", payGht);
        } catch (Exception e) {

        }

        return params;
    }

    /** 显示提示框，点击确认按钮关闭，finishAfterClick为true时结束掉Activity
     */
    public static void showDialogWithCallback(final Activity activity, final String context,int dialogType,final boolean finishAfterClick){
        final SweetAlertDialog dialog = new SweetAlertDialog(activity,dialogType);
        dialog.setTitleText((String) null);
        dialog.setContentText(context);
        dialog.setConfirmText("确定");
        // The listener closes over the dialog built here. finish runs before cancel, so with
        // finishAfterClick true the Activity ends as the dialog closes.
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog clickedDialog) {
                if (finishAfterClick){
                    activity.finish();
                }
                dialog.cancel();
            }
        });
        // With both flags off, back presses and outside taps do nothing, so confirm is the only
        // way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** 显示支付密码提示框，未设置支付密码时点击按钮跳转到设置支付密码页面
     */
    public static void showPayPwdDialog(final Activity activity, final String context, final boolean isSettingPayPwd){
        // The boolean picks one of two dialog types. When it is false, confirming also navigates
        // to the pay password route through ARouter before the dialog closes.
        final SweetAlertDialog dialog = new SweetAlertDialog(activity,isSettingPayPwd?1:3);
        dialog.setTitleText((String) null);
        dialog.setContentText(context);
        dialog.setConfirmText("确定");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog clickedDialog) {
                if (!isSettingPayPwd){
                    ARouter.getInstance().build("/PayPwdActivity/").navigation();
                }
                dialog.cancel();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** 显示带取消按钮的提示框，点击按钮后关闭并结束掉Activity
     */
    public static void showDialogWithCancel(final Activity activity, final String context,int dialogType){
        final SweetAlertDialog dialog = new SweetAlertDialog(activity,dialogType);
        dialog.setTitleText((String) null);
        dialog.setContentText(context);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.showCancelButton(true);
        // Only the confirm button gets a listener here, and it always closes the dialog and
        // finishes the Activity.
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog clickedDialog) {
                dialog.cancel();
                activity.finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * ValueAnimator.ofInt interpolates through values in order over duration milliseconds, and
     * each frame writes the current int as text. For example, animateText(tv, 1000, 0, 100) counts
     * from 0 to 100 over one second.
     */
    public static void animateText(final TextView textView, long duration, int... values){
        ValueAnimator partialAnimatorView = ValueAnimator.ofInt(values);
        partialAnimatorView.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                Object value = animation.getAnimatedValue();
                textView.setText(value.toString());
            }
        });
        partialAnimatorView.setDuration(duration);
        partialAnimatorView.start();
    }
}
