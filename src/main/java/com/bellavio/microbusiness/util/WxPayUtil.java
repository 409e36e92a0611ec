/*
 * Runs WeChat payments against the server in two stages and reports to the caller through a
 * Handler. First, one of four entry methods asks the server for a trade for a given order kind; on
 * success it posts a PAY_WX message that carries the GWTrade. Later, a result method polls the
 * server until it gets a final answer, then shows a confirmation dialog whose button posts a
 * second PAY_WX message. Each entry method stores its arguments in instance fields and then starts
 * a CustomRunnable. That runnable pairs a request action with a completion action, and both read
 * those shared fields instead of taking parameters.
 */
package com.bellavio.microbusiness.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.bellavio.library.util.DialogUtils;
import com.bellavio.library.widget.ToastDialog;
import com.bellavio.microbusiness.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.bellavio.microbusiness.data.UserInformation;
import com.bellavio.microbusiness.data.bean.GWTrade;
import com.bellavio.microbusiness.data.bean.QrBean;
import com.bellavio.microbusiness.data.util.HttpInterfaceManager;
import com.bellavio.microbusiness.data.util.NetTransPort;
import com.bellavio.microbusiness.test.PayOrderInfo;
import com.bellavio.library.util.StringUtils;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class WxPayUtil {

    private Context mContext;
    private PayOrderInfo mOrderInfo;
    private QrBean mQrBean;
    private GWTrade mTrade;
    private GwtKeyApp mGwtKeyApp;
    /**
     * Read by actionForResult and by checkOrder's query, and reused when a poll is re-sent on
     * result code "2".
     */
    private String mOrderNum;//获取点线上订单成功后的结果
    /**
     * msg.what for both messages sent to the handler; the "WX_TARGET" bundle int (REQUEST_SUC or
     * REQUEST_RESULT) tells the receiver which stage it is.
     */
    public static final int PAY_WX = 102;
    public static final int REQUEST_SUC = 1;
    public static final int REQUEST_RESULT = 2;
    /**
     * Set by every public entry method before its runnable starts; requestSuc and requestResult
     * post to whichever handler was stored last.
     */
    private Handler handler;
    /**
     * Only doWxPaymentResult sets percent and first_consume, but actionForResult sends them on
     * every result query, so the other result methods send the last stored values, or "" if never
     * set.
     */
    private String percent = "";
    private String first_consume = "";

    /**
     * Context is cast to Activity for toasts and relogin, so callers are expected to pass an
     * Activity.
     */
    private WxPayUtil(Context context) {
        mGwtKeyApp = GwtKeyApp.getInstance();
        mContext = context;
    }

    /**
     * Posts REQUEST_SUC together with the trade just stored in mTrade, which the receiver needs to
     * start the WeChat payment.
     */
    private void requestSuc() {
        // 通知主界面调用微信支付
        Message msg = handler.obtainMessage();
        msg.what = PAY_WX;
        Bundle b = new Bundle();
        b.putInt("WX_TARGET", REQUEST_SUC);
        b.putSerializable("GWTrade", mTrade);
        msg.setData(b);
        msg.sendToTarget();
    }

    /**
     * Carries only the target flag; it is posted when the user presses the confirmation dialog's
     * button.
     */
    private void requestResult() {
        Message msg = handler.obtainMessage();
        msg.what = PAY_WX;
        Bundle b = new Bundle();
        b.putInt("WX_TARGET", REQUEST_RESULT);
        msg.setData(b);
        msg.sendToTarget();
    }

    /**
     * Returns a new object on every call, so the per-payment fields are never shared between two
     * callers.
     */
    public static synchronized WxPayUtil newInstance(Context context) {
        return new WxPayUtil(context);
    }

    /**
     * Uses both arguments: the order number comes from orderInfo, while the amount and currency
     * come from qrBean.
     */
    public void doWxPaymentForGWT(QrBean qrBean, PayOrderInfo orderInfo, Handler handler) {
        this.mQrBean = qrBean;
        this.mOrderInfo = orderInfo;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNo, completeGetTradeNo);
        run.startAction();
    }

    /**
     * Amount comes from orderInfo and the currency is fixed to "RMB" by actionGetTradeNoForSKU.
     */
    public void doWxPaymentForSKU(PayOrderInfo orderInfo, Handler handler) {
        this.mOrderInfo = orderInfo;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNoForSKU, completeGetTradeNo);
        run.startAction();
    }

    /**
     * Needs only the QrBean; its order id, order number and amount fill the request, and freight
     * is sent as "0".
     */
    public void doWxPaymentForVM(QrBean qrBean, Handler handler) {
        this.mQrBean = qrBean;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNoForVM, completeGetTradeNo);
        run.startAction();
    }

    public void doWxPaymentForPoint(PayOrderInfo orderInfo, Handler handler) {
        this.mOrderInfo = orderInfo;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNoForPoints, completeGetTradeNo);
        run.startAction();
    }

    /**
     * 微信支付后，后台返回的数据处理
     *
     * @param orderNum
     * @param handler
     */
    public void doWxPaymentResultCheck(String orderNum, Handler handler) {
        // On a "1" answer this path does not show the dialog at once; it runs the second query in
        // checkOrder first.
        this.mOrderNum = orderNum;
        this.handler = handler;
        CustomRunnable runnable = new CustomRunnable(actionForResult, completeForResultCheck);
        runnable.startAction();
    }

    /**
     * 微信支付后，后台返回的数据处理
     *
     * @param orderNum
     * @param handler
     */
    public void doWxPaymentResultGWT(String orderNum, Handler handler) {
        this.mOrderNum = orderNum;
        this.handler = handler;
        CustomRunnable runnable = new CustomRunnable(actionForResult, completeForResultGWT);
        runnable.startAction();
    }

    /**
     * The only entry point that sets the percent and first_consume values forwarded to the result
     * query.
     */
    public void doWxPaymentResult(String orderNum, String first_consume, String percent, Handler handler) {
        this.mOrderNum = orderNum;
        this.first_consume = first_consume;
        this.percent = percent;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionForResult, completeForResult);
        run.startAction();
    }

    /**
     * Game-terminal trade: sends an empty extra-data string and the "gtPay" type.
     */
    IDataAction actionGetTradeNo = new IDataAction() {

        @SuppressWarnings("unchecked")
        @Override
        public Object actionExecute(Object data) {
            return NetTransPort.newInstance(mContext).payGetTradeNo(
                    mOrderInfo.getOrderNum(),
                    mQrBean.getAmount(), mQrBean.getSymbol(),
                    UserInformation.getUserToken(mContext),
                    UserInformation.getUserGwNumber(mContext),
                    "",
                    "gtPay",
                    "盖网通消费",
                    "WX_PAY");
        }
    };

    /**
     * Shared completion for all four trade requests. Code "1" with non-null trade data posts
     * REQUEST_SUC, "0" shows the server's reason, and "-1" triggers relogin. A null result or any
     * other code only dismisses the waiting dialog.
     */
    IDataAction completeGetTradeNo = new IDataAction() {

        @SuppressWarnings("unchecked")
        @Override
        public Object actionExecute(Object data) {
            DialogUtils.disMissRemind();
            if (null != data) {
                ResultBean bean = (ResultBean<GWTrade>) data;
                if (TextUtils.equals(bean.getResultCode(), "1")) {
                    mTrade = (GWTrade) bean.getResultData();
                    if (null != mTrade) {
                        requestSuc();
                    }
                } else if (TextUtils.equals("0", bean.getResultCode())) {
                    ToastDialog.show((Activity) mContext, bean.getReason(), Toast.LENGTH_LONG);
                } else if (TextUtils.equals("-1", bean.getResultCode())) {
                    mGwtKeyApp.doReLogin((Activity) mContext);
                }
            }
            return null;
        }
    };

    /**
     * Sends codeId and freight as a JSON string built from the map, with the "skuPay" type.
     */
    IDataAction actionGetTradeNoForSKU = new IDataAction() {

        @SuppressWarnings("unchecked")
        @Override
        public Object actionExecute(Object data) {
            Map<String,String> map=new HashMap<>();
            map.put("codeId", mOrderInfo.getOrderId());
            map.put("freight", mOrderInfo.getFreight());
            return NetTransPort.newInstance(mContext).payGetTradeNo(
                    mOrderInfo.getOrderNum(),
                    mOrderInfo.getAmount(), "RMB",
                    UserInformation.getUserToken(mContext),
                    UserInformation.getUserGwNumber(mContext),
                    StringUtils.getJsonEncode(map),
                    "skuPay",
                    "微小企消费",
                    "WX_PAY");
        }
    };

    /**
     * Same "skuPay" request as the SKU action, but built from the QrBean with freight sent as "0".
     */
    IDataAction actionGetTradeNoForVM = new IDataAction() {

        @SuppressWarnings("unchecked")
        @Override
        public Object actionExecute(Object data) {
            Map<String,String> map=new HashMap<>();
            map.put("codeId", mQrBean.getOrderId());
            map.put("freight", "0");
            return NetTransPort.newInstance(mContext).payGetTradeNo(
                    mQrBean.getOrderNum(),
                    mQrBean.getAmount(), "RMB",
                    UserInformation.getUserToken(mContext),
                    UserInformation.getUserGwNumber(mContext),
                    StringUtils.getJsonEncode(map),
                    "skuPay",
                    "售货机消费",
                    "WX_PAY");
        }
    };

    /**
     * Sends only codeId, uses the "guadanPay" type, and uses the store name as the description.
     */
    IDataAction actionGetTradeNoForPoints = new IDataAction() {

        @SuppressWarnings("unchecked")
        @Override
        public Object actionExecute(Object data) {
            Map<String,String> map=new HashMap<>();
            map.put("codeId", mOrderInfo.getOrderId());
            return NetTransPort.newInstance(mContext).payGetTradeNo(
                    mOrderInfo.getOrderNum(),
                    mOrderInfo.getAmount(), "RMB",
                    UserInformation.getUserToken(mContext),
                    UserInformation.getUserGwNumber(mContext),
                    StringUtils.getJsonEncode(map),
                    "guadanPay",
                    mOrderInfo.getStore_name(),
                    "WX_PAY");
        }
    };

    /**
     * The query shared by all three result methods; only their completion actions differ, so
     * mOrderNum must already be stored.
     */
    IDataAction actionForResult = new IDataAction() {

        @SuppressWarnings("unchecked")
        @Override
        public Object actionExecute(Object data) {
            return NetTransPort.newInstance(mContext).wxPayResult(UserInformation.getUserGwNumber(mContext),
                    UserInformation.getUserToken(mContext), mOrderNum, percent, first_consume);
        }
    };

    /**
     * On success shows a fixed success string rather than the server's reason; pressing the
     * dialog's button then posts REQUEST_RESULT.
     */
    IDataAction completeForResultGWT = new IDataAction() {

        @SuppressWarnings("unchecked")
        @Override
        public Object actionExecute(Object data) {
            if (null != data) {
                ResultBean<GWTrade> bean = (ResultBean<GWTrade>) data;
                DialogUtils.disMissRemind();
                if ("1".equals(bean.getResultCode())) {
                    showConfirmDialog(mContext, mContext.getString(R.string.zgpay_succ));
                    // 调用主界面
                } else if ("0".equals(bean.getResultCode())) {
                    // 显示提示信息
                    ToastDialog.show((Activity) mContext, bean.getReason(), Toast.LENGTH_SHORT);
                } else if ("2".equals(bean.getResultCode())) {
                    // Code "2" re-sends the same query at once, with no delay and no retry limit,
                    // so polling repeats until the server answers with another code. The same
                    // holds for code "2" in completeForResult, completeForResultCheck and checkOrder.
                    doWxPaymentResultGWT(mOrderNum, handler);
                } else {
                    ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                }
            }
            return null;
        }
    };

    /**
     * Same codes as completeForResultGWT, but the success dialog shows the server's reason text.
     */
    IDataAction completeForResult = new IDataAction() {

        @SuppressWarnings("unchecked")
        @Override
        public Object actionExecute(Object data) {
            if (null != data) {
                ResultBean<GWTrade> bean = (ResultBean<GWTrade>) data;
                DialogUtils.disMissRemind();
                if ("1".equals(bean.getResultCode())) {
                    showConfirmDialog(mContext, bean.getReason());
                    // 调用主界面
                } else if ("0".equals(bean.getResultCode())) {
                    // 显示提示信息
                    ToastDialog.show((Activity) mContext, bean.getReason(), Toast.LENGTH_SHORT);
                } else if ("2".equals(bean.getResultCode())) {
                    doWxPaymentResult(mOrderNum, first_consume, percent, handler);
                } else {
                    ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                }
            }
            return null;
        }
    };

    /**
     * A "1" here leads to checkOrder's order-status query instead of a dialog; the result code is
     * passed to disMissRemind.
     */
    IDataAction completeForResultCheck = new IDataAction() {

        @SuppressWarnings("unchecked")
        @Override
        public Object actionExecute(Object data) {
            if (null != data) {
                ResultBean<GWTrade> bean = (ResultBean<GWTrade>) data;
                DialogUtils.disMissRemind(bean.getResultCode());
                if ("1".equals(bean.getResultCode())) {
                    checkOrder();
                } else if ("0".equals(bean.getResultCode())) {
                    // 显示提示信息
                    ToastDialog.show((Activity) mContext, bean.getReason(), Toast.LENGTH_SHORT);
                } else if ("2".equals(bean.getResultCode())) {
                    doWxPaymentResultCheck(mOrderNum, handler);
                } else {
                    ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                }
            }
            return null;
        }
    };

    /**
     * 判断是否符合微信支付的条件
     *
     * @param context
     * @param msgApi
     * @return
     */
    public static boolean isWxPay(Context context, IWXAPI msgApi) {
        // WeChat must be installed and its supported API level must be at least
        // Build.PAY_SUPPORTED_SDK_INT. If not, shows a toast naming the first failed check and
        // returns false.
        boolean isPaySupported;
        if (!msgApi.isWXAppInstalled() || !(msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT)) {
            // Installation is checked first, so a missing app gets the install message even when
            // the API level is also too low.
            if (!msgApi.isWXAppInstalled()) {
                ToastDialog.show((Activity) context, context.getString(R.string.payment_tv_pay_wx_installed), Toast.LENGTH_LONG);
            } else if (!(msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT)) {
                ToastDialog.show((Activity) context, context.getString(R.string.payment_tv_pay_wx_support), Toast.LENGTH_LONG);
            } else {
                ToastDialog.show((Activity) context, context.getString(R.string.common_unknown_error), Toast.LENGTH_LONG);
            }
            isPaySupported = false;
        } else {
            isPaySupported = true;
        }
        return isPaySupported;

    }

    /**
     * 查询支付是否成功
     */
    private void checkOrder() {
        // These locals shadow the fields of the same names; this pair queries the SKU/points order
        // status rather than the WeChat result.
        IDataAction actionForResult = new IDataAction() {

            @SuppressWarnings("unchecked")
            @Override
            public Object actionExecute(Object data) {
                return HttpInterfaceManager.newInstance(mContext).checkSkuPointsOrder
                        (UserInformation.getUserToken(mContext), mOrderNum);
            }
        };

        IDataAction completeForResult = new IDataAction() {

            @SuppressWarnings("unchecked")
            @Override
            public Object actionExecute(Object result) {
                // The dialog is dismissed before the null check, so a null result only closes it.
                DialogUtils.disMissRemind();
                ResultBean<String> bean = (ResultBean<String>) result;
                if (bean != null) {
                    if ("1".equals(bean.getResultCode())) {
                        String data = bean.getResultData();
                        // Resultdata "2" shows the server's reason; any other value, null
                        // included, shows the fixed success string.
                        if (TextUtils.equals("2", data)) {
                            showConfirmDialog(mContext, bean.getReason());
                        } else {
                            showConfirmDialog(mContext, mContext.getString(R.string.zgpay_succ));
                        }
                    } else if ("0".equals(bean.getResultCode())) {
                        ToastDialog.show((Activity) mContext, bean.getReason(), Toast.LENGTH_SHORT);
                    } else if ("2".equals(bean.getResultCode())) {
                        // Re-runs this whole method, creating a new action pair for each poll.
                        checkOrder();
                    } else {
                        ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                    }
                }
                return null;
            }
        };

        CustomRunnable run = new CustomRunnable(actionForResult, completeForResult);
        run.startAction();
    }

    /**
     * Both success paths end here; the only way to close the dialog is its positive button, which
     * posts REQUEST_RESULT.
     */
    public void showConfirmDialog(Context context, String reason) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(reason);
        builder.setPositiveButton(R.string.dialog_submit_btn_confirm2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestResult();
            }
        });
        // Turns off back-key and outside-touch dismissal, so REQUEST_RESULT cannot be skipped by
        // closing the dialog.
        builder.setCancelable(false);
        builder.show();
    }
}
