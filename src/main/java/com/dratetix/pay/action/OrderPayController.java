/*
 * Creates a UnionPay payment order and reports the resulting trade to a caller-supplied Handler.
 * startPay stores the QR data, order info and handler in fields, then runs payAction followed by
 * resultAction through an ActionRunnable. Both actions read those fields, so they must be set
 * before start. On result code "1" the trade is posted as MSG_UNION_PAY, "0" shows the server's
 * reason, and "-1" logs the user out.
 */
package com.dratetix.pay.action;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.UserPrefs;
import com.dratetix.yjg.data.json.PayRequests;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.GWTrade;
import com.bellavio.library.bean.PayOrderInfo;
import com.bellavio.library.bean.QrBean;
import com.or.android.action.ActionRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

/**
 * UnionPay payment
 */
public class OrderPayController {

    public final static int MSG_UNION_PAY = 100;

    /**
     * Stored under the "UNION_TARGET" bundle key of every MSG_UNION_PAY message.
     */
    public final static int UNION_TARGET = 0x01;

    private QrBean qrBean;

    private PayOrderInfo orderInfo;

    private GWTrade trade;

    private Context context;

    private Handler handler;

    private GwtKeyApp app = GwtKeyApp.getInstance();

    /**
     * Takes the order number from orderInfo but the amount and currency symbol from qrBean, with
     * an empty extra, the "gtPay" type and the "UNION_PAY" channel.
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
                            "UNION_PAY");
            return bean;
        }
    };

    IDataAction resultAction = new IDataAction() {

        @Override
        public Object actionExecute(Object param) {
            // A null result, or any code other than "1", "0" or "-1", ends with no message, toast
            // or logout.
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

    private void sendTradeMessage() {
        Message msg = handler.obtainMessage();
        msg.what = MSG_UNION_PAY;
        Bundle bundle = new Bundle();
        bundle.putInt("UNION_TARGET", UNION_TARGET);
        bundle.putSerializable("GWTrade", trade);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    private OrderPayController(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new controller, so separate payments never share these fields.
     */
    public synchronized static OrderPayController getInstance(Context context) {
        return new OrderPayController(context);
    }

    public void startPay(QrBean qrBean, PayOrderInfo orderInfo, Handler handler) {
        this.qrBean = qrBean;
        this.orderInfo = orderInfo;
        this.handler = handler;
        ActionRunnable ar = new ActionRunnable(payAction, resultAction);
        ar.start();
    }
}
