/*
 * Builds WeChat payment orders, reports them to a caller's Handler, and checks whether the WeChat
 * app can pay. startPay stores the QR data, order info and handler, then runs payAction and
 * resultAction through an ActionRunnable. resultAction posts the trade as MSG_WX_PAY with
 * TARGET_TRADE on code "1", toasts the reason on "0" and logs out on "-1". Three further actions
 * build "RMB" orders whose extra argument is a JSON-encoded map of order ids. isWxPayAvailable is
 * static and needs only an Activity context and an IWXAPI.
 */
package com.dratetix.pay.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.data.json.PayRequests;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.GWTrade;
import com.bellavio.library.bean.PayOrderInfo;
import com.bellavio.library.bean.QrBean;
import com.bellavio.library.util.StringUtils;
import com.or.android.action.ActionRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat payment
 */
public class WxPayController {

    /**
     * Every message from this controller uses this what; the "WX_TARGET" bundle entry separates
     * trade messages from order messages.
     */
    public final static int MSG_WX_PAY = 102;

    /**
     * TARGET_TRADE messages also carry a GWTrade, while TARGET_ORDER messages carry nothing else.
     */
    public final static int TARGET_TRADE = 0x01;
    public final static int TARGET_ORDER = 0x02;

    private QrBean qrBean;

    private PayOrderInfo orderInfo;

    private GWTrade trade;

    private Context context;

    private Handler handler;

    private GwtKeyApp app = GwtKeyApp.getInstance();

    /**
     * Same order as the UnionPay controller except for the "WX_PAY" channel: the order number
     * comes from orderInfo, the amount and symbol from qrBean.
     */
    IDataAction payAction = new IDataAction() {

        @Override
        public Object actionExecute(Object param) {
            ResultBean bean = null;
            bean = PayRequests.getInstance(context)
                    .createPayOrder(orderInfo.getOrderNum(), qrBean.getAmount(),
                            qrBean.getSymbol(),
                            UserPrefs.getOldToken(context),
                            UserPrefs.getGwNumber(context), "", "gtPay", "GWT消费",
                            "WX_PAY");
            return bean;
        }
    };

    IDataAction resultAction = new IDataAction() {

        @Override
        public Object actionExecute(Object param) {
            if (param != null) {
                ResultBean resultBean = (ResultBean) param;
                if (TextUtils.equals(resultBean.getResultCode(), "1")) {
                    // The trade is kept in a field because sendTradeMessage reads it from there; a
                    // success without data posts nothing.
                    trade = (GWTrade) resultBean.getResultData();
                    if (trade != null) {
                        sendTradeMessage();
                    }
                } else if (TextUtils.equals("0", resultBean.getResultCode())) {
                    // The cast requires the context given to getInstance to be an Activity.
                    ToastUtil.show((Activity) context,
                            resultBean.getReason(), 1);
                } else if (TextUtils.equals("-1", resultBean.getResultCode())) {
                    app.logout2();
                }
            }
            return null;
        }
    };

    /**
     * Uses only orderInfo: its amount in "RMB", plus its order id and freight encoded into the
     * extra JSON under codeId and freight, with the "skuPay" type.
     */
    IDataAction skuPayAction = new IDataAction() {

        @Override
        public Object actionExecute(Object param) {
            ResultBean bean = null;
            Map<String, String> map = new HashMap<String, String>();
            map.put("codeId", orderInfo.getOrderId());
            map.put("freight", orderInfo.getFreight());
            bean = PayRequests.getInstance(context)
                    .createPayOrder(orderInfo.getOrderNum(), orderInfo.getAmount(),
                            "RMB",
                            UserPrefs.getOldToken(context),
                            UserPrefs.getGwNumber(context),
                            StringUtils.getJsonEncode(map),
                            "skuPay",
                            "微小企消费",
                            "WX_PAY");
            return bean;
        }
    };

    /**
     * Reads the order id, order number and amount from qrBean instead of orderInfo, with freight
     * fixed at "0", so it needs no PayOrderInfo.
     */
    IDataAction vendingPayAction = new IDataAction() {

        @Override
        public Object actionExecute(Object param) {
            ResultBean bean = null;
            Map<String, String> map = new HashMap<String, String>();
            map.put("codeId", qrBean.getOrderId());
            map.put("freight","0");
            bean = PayRequests.getInstance(context)
                    .createPayOrder(qrBean.getOrderNum(), qrBean.getAmount(),
                            "RMB",
                            UserPrefs.getOldToken(context),
                            UserPrefs.getGwNumber(context),
                            StringUtils.getJsonEncode(map),
                            "skuPay",
                            "售货机消费",
                            "WX_PAY");
            return bean;
        }
    };
    /**
     * Encodes only codeId, uses the "guadanPay" type and passes the store name where the other
     * actions pass a fixed label.
     */
    IDataAction storePayAction = new IDataAction() {

        @Override
        public Object actionExecute(Object param) {
            ResultBean bean = null;
            Map<String, String> map = new HashMap<String, String>();
            map.put("codeId", orderInfo.getOrderId());
            bean = PayRequests.getInstance(context)
                    .createPayOrder(orderInfo.getOrderNum(), orderInfo.getAmount(),
                            "RMB",
                            UserPrefs.getOldToken(context),
                            UserPrefs.getGwNumber(context),
                            StringUtils.getJsonEncode(map),
                            "guadanPay",
                            orderInfo.getStore_name(),
                            "WX_PAY");
            return bean;
        }
    };

    /**
     * Posts the trade held in the field with TARGET_TRADE, so the trade must be set first.
     */
    private void sendTradeMessage() {
        Message msg = handler.obtainMessage();
        msg.what = MSG_WX_PAY;
        Bundle bundle = new Bundle();
        bundle.putInt("WX_TARGET", TARGET_TRADE);
        bundle.putSerializable("GWTrade", trade);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * Posts MSG_WX_PAY with TARGET_ORDER and no trade.
     */
    private void sendOrderMessage() {
        Message msg = handler.obtainMessage();
        msg.what = MSG_WX_PAY;
        Bundle bundle = new Bundle();
        bundle.putInt("WX_TARGET", TARGET_ORDER);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    private WxPayController(Context context) {
        this.context = context;
    }

    public synchronized static WxPayController getInstance(Context context) {
        return new WxPayController(context);
    }

    /**
     * payAction reads the order number from orderInfo and the amount and symbol from qrBean, so
     * both must be non-null here.
     */
    public void startPay(QrBean qrBean, PayOrderInfo orderInfo, Handler handler) {
        this.qrBean = qrBean;
        this.orderInfo = orderInfo;
        this.handler = handler;
        ActionRunnable ar = new ActionRunnable(payAction, resultAction);
        ar.start();
    }

    /**
     * Returns true only when WeChat is installed and supports the API; otherwise it shows a toast
     * and returns false. The not-installed case is tested first, so a missing app gets the install
     * message rather than the support one. The toasts cast context to Activity.
     */
    public static boolean isWxPayAvailable(Context context, IWXAPI wxapi) {
        boolean available = false;
        if (wxapi.isWXAppInstalled()
                && wxapi.isWXAppSupportAPI()) {
            available = true;
        } else if (!wxapi.isWXAppInstalled()) {
            ToastUtil.show((Activity) context,
                    context.getString(R.string.payment_tv_pay_wx_installed),
                    1);
        } else if (!wxapi.isWXAppSupportAPI()) {
            ToastUtil.show((Activity) context,
                    context.getString(R.string.payment_tv_pay_wx_support),
                    1);
        } else {
            ToastUtil.show((Activity) context,
                    context.getString(R.string.common_unknown_error),
                    1);
        }
        return available;
    }
}
