/*
 * Drives a payment through two server phases and reports progress to a caller's Handler. Each
 * public entry point stores its inputs in instance fields, then starts a CustomRunnable that pairs
 * a request action with a completion action; the completion actions read the ResultBean code and
 * those same fields. A trade-number request posts a PAY_UNION message carrying the GWTrade, and a
 * result query shows a confirm dialog whose button posts a second PAY_UNION message. Result code
 * "2" restarts a query with the stored fields, and the error paths cast the Context to Activity,
 * so it must be one.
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

import java.util.HashMap;
import java.util.Map;

public class UnionPayUtil {

    /**
     * PAY_UNION is the Message.what of every message sent to the handler; REQUEST_SUC and
     * REQUEST_RESULT go in the bundle under the "UNION_TARGET" key so the receiver can tell the
     * two apart.
     */
    public static final int PAY_UNION = 100;
    //接口连接成功 交易信息返回
    public static final int REQUEST_SUC = 1;
    public static final int REQUEST_RESULT = 2;
    private Context mContext;
    /**
     * Must be set by an entry point before any completion action runs, since requestSuc and
     * requestResult obtain their messages from it.
     */
    private Handler handler;
    private PayOrderInfo mOrderInfo;
    private QrBean mQrBean;
    private String mOrderNum;
    private GwtKeyApp mGwtKeyApp = GwtKeyApp.getInstance();
    /**
     * Trade returned by a successful trade-number request; it is sent to the handler as a
     * Serializable under "GWTrade".
     */
    private GWTrade mTrade;
    /**
     * percent, txnTime and first_consume are read by actionForResult when it runs;
     * doUnionPaymentResultCheck sets only txnTime, so the other two keep values from an earlier
     * doUnionPaymentResult on this instance, otherwise their initializers.
     */
    private String percent = "";
    private String txnTime = "";
    private String first_consume = "";

    /**
     * Takes the order number from mOrderInfo but the amount and currency symbol from mQrBean, so
     * both must be set, as doUnionPaymentForGWT does.
     */
    IDataAction actionGetTradeNo = new IDataAction() {
        @Override
        public Object actionExecute(Object data) {
            return NetTransPort.newInstance(mContext).payGetTradeNo(mOrderInfo.getOrderNum(),
                    mQrBean.getAmount(), mQrBean.getSymbol(),
                    UserInformation.getUserToken(mContext),
                    UserInformation.getUserGwNumber(mContext), "", "gtPay", "盖网通消费", "UNION_PAY");
        }
    };

    /**
     * Takes the amount from mOrderInfo in RMB and sends the order id and freight JSON-encoded as
     * extra parameters; only mOrderInfo is needed.
     */
    IDataAction actionGetTradeNoForSKU = new IDataAction() {
        @Override
        public Object actionExecute(Object data) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("codeId", mOrderInfo.getOrderId());
            params.put("freight", mOrderInfo.getFreight());
            return NetTransPort.newInstance(mContext).payGetTradeNo(mOrderInfo.getOrderNum(),
                    mOrderInfo.getAmount(), "RMB",
                    UserInformation.getUserToken(mContext),
                    UserInformation.getUserGwNumber(mContext),
                    StringUtils.getJsonEncode(params), "skuPay", "微小企消费", "UNION_PAY");
        }
    };
    /**
     * Reads everything from mQrBean, sends a fixed freight of "0" and takes the description from a
     * string resource.
     */
    IDataAction actionGetTradeNoForVm = new IDataAction() {
        @Override
        public Object actionExecute(Object data) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("codeId", mQrBean.getOrderId());
            params.put("freight", "0");

            return NetTransPort.newInstance(mContext).payGetTradeNo(mQrBean.getOrderNum(),
                    mQrBean.getAmount(), "RMB", UserInformation.getUserToken(mContext),
                    UserInformation.getUserGwNumber(mContext), StringUtils.getJsonEncode(params),
                    "skuPay", mContext.getString(R.string.shopdetail_rl_colnum_btn_tv_sku), "UNION_PAY");
        }
    };
    /**
     * Sends only the order id as an extra parameter and uses the store name as the description.
     */
    IDataAction actionGetTradeNoForPoint = new IDataAction() {
        @Override
        public Object actionExecute(Object data) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("codeId", mOrderInfo.getOrderId());
            return NetTransPort.newInstance(mContext).payGetTradeNo(mOrderInfo.getOrderNum(),
                    mOrderInfo.getAmount(), "RMB",
                    UserInformation.getUserToken(mContext),
                    UserInformation.getUserGwNumber(mContext),
                    StringUtils.getJsonEncode(params), "guadanPay", mOrderInfo.getStore_name(), "UNION_PAY");
        }
    };

    /**
     * Shared completion for all four trade-number requests; it closes the progress dialog first in
     * every case. Code "1" with non-null trade data forwards it to the handler, "0" shows the
     * server reason, and "-1" asks the app to log in again. Any other code, or null data, has no
     * further effect.
     */
    IDataAction completeGetTradeNo = new IDataAction() {
        @Override
        public Object actionExecute(Object data) {
            DialogUtils.disMissRemind();
            if (data != null) {
                ResultBean result = (ResultBean) data;
                if (TextUtils.equals(result.getResultCode(), "1")) {
                    mTrade = (GWTrade) result.getResultData();
                    if (mTrade != null) {
                        requestSuc();
                    }
                } else if (TextUtils.equals("0", result.getResultCode())) {
                    ToastDialog.show((Activity) mContext, result.getReason(), Toast.LENGTH_LONG);
                } else if (TextUtils.equals("-1", result.getResultCode())) {
                    /**后台拦截  并提示用户重新登录*/
                    mGwtKeyApp.doReLogin((Activity) mContext);
                }
            }
            return null;
        }
    };

    /**
     * Shared by both result flows; since the fields are read at run time, whichever entry point
     * ran last decides the values sent.
     */
    IDataAction actionForResult = new IDataAction() {
        @Override
        public Object actionExecute(Object data) {
            return NetTransPort.newInstance(mContext).unionPayResult(UserInformation.getUserGwNumber(mContext),
                    UserInformation.getUserToken(mContext), mOrderNum, txnTime, percent, first_consume);
        }
    };

    /**
     * Code "2" reruns the same query through doUnionPaymentResult with the stored fields,
     * repeating until another code comes back. Code "1" shows the server reason in a confirm
     * dialog whose button notifies the handler.
     */
    IDataAction completeForResult = new IDataAction() {
        @Override
        public Object actionExecute(Object data) {
            if (data != null) {
                ResultBean result = (ResultBean) data;
                DialogUtils.disMissRemind();
                if ("1".equals(result.getResultCode())) {
                    showConfirmDialog(mContext, result.getReason());
                } else if ("0".equals(result.getResultCode())) {
                    ToastDialog.show((Activity) mContext, result.getReason(), Toast.LENGTH_SHORT);
                } else if ("2".equals(result.getResultCode())) {
                    doUnionPaymentResult(mOrderNum, first_consume, txnTime, percent, handler);
                } else {
                    ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                }
            } else {
                DialogUtils.disMissRemind();
                ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
            return null;
        }
    };

    /**
     * On code "1" this moves on to a second query via checkOrder rather than showing a dialog. On
     * code "2" it reruns the check with the stored order number and time.
     */
    IDataAction completeForResultCheck = new IDataAction() {
        @Override
        public Object actionExecute(Object data) {
            if (data != null) {
                ResultBean result = (ResultBean) data;
                // Unlike the other branches, this passes the result code to disMissRemind.
                DialogUtils.disMissRemind(result.getResultCode());
                if ("1".equals(result.getResultCode())) {
                    //验证成功
                    checkOrder();
                } else if ("0".equals(result.getResultCode())) {
                    ToastDialog.show((Activity) mContext, result.getReason(), Toast.LENGTH_SHORT);
                } else if ("2".equals(result.getResultCode())) {
                    doUnionPaymentResultCheck(mOrderNum, txnTime, handler);
                } else {
                    ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                }
            } else {
                DialogUtils.disMissRemind();
                ToastDialog.show((Activity) mContext, mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
            return null;
        }
    };

    /**
     * Private; instances come from newInstance, and each one keeps its own field state.
     */
    private UnionPayUtil(Context context) {
        mContext = context;
    }

    /**
     * Tells the caller that a trade number arrived: what is PAY_UNION, UNION_TARGET is
     * REQUEST_SUC, and the trade goes under "GWTrade".
     */
    private void requestSuc() {
        Message msg = handler.obtainMessage();
        msg.what = PAY_UNION;
        Bundle b = new Bundle();
        b.putInt("UNION_TARGET", REQUEST_SUC);
        b.putSerializable("GWTrade", mTrade);
        msg.setData(b);
        msg.sendToTarget();
    }

    /**
     * Sent when the user confirms the result dialog; the bundle holds only UNION_TARGET set to
     * REQUEST_RESULT.
     */
    private void requestResult() {
        Message msg = handler.obtainMessage();
        msg.what = PAY_UNION;
        Bundle b = new Bundle();
        b.putInt("UNION_TARGET", REQUEST_RESULT);
        msg.setData(b);
        msg.sendToTarget();
    }

    /**
     * Every call builds a new object, so the synchronized modifier guards only construction and no
     * instance is shared or reused.
     */
    public synchronized static UnionPayUtil newInstance(Context context) {
        return new UnionPayUtil(context);
    }


    /**
     * Both the QR data and the order info are required, since actionGetTradeNo reads from each.
     */
    public void doUnionPaymentForGWT(QrBean qrBean, PayOrderInfo orderInfo, Handler _handler) {
        this.mQrBean = qrBean;
        this.mOrderInfo = orderInfo;
        this.handler = _handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNo, completeGetTradeNo);
        run.startAction();
    }


    public void doUnionPaymentForSKU(PayOrderInfo orderInfo, Handler _handler) {
        this.mOrderInfo = orderInfo;
        this.handler = _handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNoForSKU, completeGetTradeNo);
        run.startAction();
    }

    public void doUnionPaymentForVM(QrBean qrBean, Handler _handler) {
        this.mQrBean = qrBean;
        this.handler = _handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNoForVm, completeGetTradeNo);
        run.startAction();
    }

    public void doUnionPaymentForPoints(PayOrderInfo orderInfo, Handler _handler) {
        this.mOrderInfo = orderInfo;
        this.handler = _handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNoForPoint, completeGetTradeNo);
        run.startAction();
    }

    /**
     * Routes the answer through completeForResultCheck, which adds the checkOrder step on success
     * instead of showing the reason directly.
     */
    public void doUnionPaymentResultCheck(String orderNum, String txnTime, Handler _handler) {
        this.mOrderNum = orderNum;
        this.txnTime = txnTime;
        this.handler = _handler;
        CustomRunnable run = new CustomRunnable(actionForResult, completeForResultCheck);
        run.startAction();
    }

    /**
     * 订户查询支付结果
     */

    public void doUnionPaymentResult(String orderNum, String first_consume, String txnTime, String percent, Handler handler) {
        // Stores the handler argument in the field; completeForResult passes that field back here
        // when code "2" asks for another query.
        this.mOrderNum = orderNum;
        this.first_consume = first_consume;
        this.txnTime = txnTime;
        this.handler = handler;
        this.percent = percent;
        CustomRunnable run = new CustomRunnable(actionForResult, completeForResult);
        run.startAction();
    }

    /**
     * 查询支付结果
     */
    private void checkOrder() {
        // These locals shadow the fields of the same names; this query goes to
        // HttpInterfaceManager with only the token and mOrderNum.
        IDataAction actionForResult = new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                return HttpInterfaceManager.newInstance(mContext).checkSkuPointsOrder(UserInformation.getUserToken(mContext)
                        , mOrderNum);
            }
        };
        // For code "1" the result data is cast to a String type: "2" shows the server reason, and
        // any other value shows the stock success text. A null result only closes the progress
        // dialog.
        IDataAction completeForResult = new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                DialogUtils.disMissRemind();
                ResultBean result = (ResultBean) data;
                if (result != null) {
                    if ("1".equals(result.getResultCode())) {
                        String type = (String) result.getResultData();
                        if (TextUtils.equals("2", type)) {
                            showConfirmDialog(mContext, result.getReason());
                        } else {
                            showConfirmDialog(mContext, mContext.getString(R.string.zgpay_succ));
                        }
                    } else if ("0".equals(result.getResultCode())) {
                        ToastDialog.show((Activity) mContext, result.getReason(), Toast.LENGTH_SHORT);
                    } else if ("2".equals(result.getResultCode())) {
                        // Calls checkOrder again, which builds fresh actions each time against the
                        // same mOrderNum.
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
     * With setCancelable(false) the dialog ignores back and outside taps, so the positive button
     * is the only way out, and it always posts REQUEST_RESULT to the handler.
     */
    public void showConfirmDialog(Context context, String reason) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(reason);
        builder.setPositiveButton(R.string.dialog_submit_btn_confirm2,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestResult();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }
}
