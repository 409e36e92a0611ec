/*
 * Pays a scanned QR code and posts the resulting trade to a caller's Handler. startPay stores the
 * QR data and handler, then an ActionRunnable runs payAction, which picks the request by the QR
 * tag, followed by resultAction, which reads the returned ResultBean. Code "1" with a trade sends
 * MSG_TRADE_RESULT, "0" toasts the server's reason and "-1" logs the user out.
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
import com.bellavio.library.bean.QrBean;
import com.or.android.action.ActionRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

/**
 * QR code payment
 */
public class QrPayController {

    /**
     * 0x67 is 103, distinct from the 100 and 102 used by the UnionPay and WeChat controllers.
     */
    public final static int MSG_TRADE_RESULT = 0x67;

    private QrBean qrBean;

    private GWTrade trade;

    private Context context;

    private Handler handler;

    private GwtKeyApp app = GwtKeyApp.getInstance();

    IDataAction payAction = new IDataAction() {

        @Override
        public Object actionExecute(Object param) {
            ResultBean bean = null;
            // Tag "pay" calls qrPay; tag "shop" calls shopQrPay, which also sends the shop id and
            // a fixed "1".
            if (TextUtils.equals(qrBean.getTag(), "pay")) {
                bean = PayRequests.getInstance(context)
                        .qrPay(UserPrefs.getGwNumber(context),
                                UserPrefs.getOldToken(context),
                                qrBean.getAmount(), qrBean.getSymbol(),
                                qrBean.getSN(), qrBean.getRecordType(),
                                qrBean.getCode());
            } else if (TextUtils.equals(qrBean.getTag(), "shop")) {
                bean = PayRequests.getInstance(context)
                        .shopQrPay(UserPrefs.getGwNumber(context),
                                UserPrefs.getOldToken(context),
                                qrBean.getAmount(), qrBean.getSymbol(),
                                qrBean.getSN(), qrBean.getRecordType(),
                                qrBean.getCode(), qrBean.getShopId(), "1");
            }
            // For any other tag, or a null tag, bean stays null and resultAction then does
            // nothing.
            return bean;
        }
    };

    IDataAction resultAction = new IDataAction() {

        @Override
        public Object actionExecute(Object param) {
            if (param != null) {
                ResultBean resultBean = (ResultBean) param;
                if ("1".equals(resultBean.getResultCode())) {
                    trade = (GWTrade) resultBean.getResultData();
                    // Only a non-null trade is posted; a success without data ends silently.
                    if (trade != null) {
                        notifyTrade();
                    }
                } else if ("0".equals(resultBean.getResultCode())) {
                    // The cast requires the context given to getInstance to be an Activity.
                    ToastUtil.show((Activity) context,
                            resultBean.getReason(), 1);
                } else if ("-1".equals(resultBean.getResultCode())) {
                    app.logout2();
                }
            }
            return null;
        }
    };

    /**
     * Unlike the other controllers, this message carries only the GWTrade entry and no target key.
     */
    private void notifyTrade() {
        Message msg = handler.obtainMessage();
        msg.what = MSG_TRADE_RESULT;
        Bundle bundle = new Bundle();
        bundle.putSerializable("GWTrade", trade);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    private QrPayController(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new controller, so the stored QR data and handler belong to one payment.
     */
    public synchronized static QrPayController getInstance(Context context) {
        return new QrPayController(context);
    }

    public void startPay(QrBean qrBean, Handler handler) {
        this.qrBean = qrBean;
        this.handler = handler;
        ActionRunnable ar = new ActionRunnable(payAction, resultAction);
        ar.start();
    }
}
