/*
 * Runs a UnionPay payment in two phases for the calling screen. First, one of four entry methods
 * stores its order data in fields. It then runs the matching trade-number request through
 * CustomRunnable, and the shared completion posts the returned GWTrade to the caller's Handler as
 * a PAY_UNION message. After payment, the result methods query the server with the stored order
 * number and transaction time and repeat the query while it answers "2". They then show a dialog
 * whose button posts a second PAY_UNION message. All state lives in instance fields that each
 * entry method overwrites, so overlapping calls on one instance would read each other's values.
 */
package com.dratetix.gwpayment.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratetix.microbusiness.data.util.HttpInterfaceManager;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.UserInformation;
import com.dratetix.yjg.data.bean.GWTrade;
import com.dratetix.yjg.data.bean.PayOrderInfo;
import com.dratetix.yjg.data.bean.QrBean;
import com.dratetix.yjg.data.util.NetTransPort;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.util.StringUtils;
import com.dratetix.yjg.widget.ToastDialog;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

/**银联
 */
public class UnionPayUtil
{
    /**
     * Message.what for every message this class posts; the Bundle's UNION_TARGET int tells the two
     * kinds apart.
     */
    public final static int PAY_UNION = 100;

    /**
     * UNION_TARGET value for a trade number obtained; that Bundle also carries the GWTrade under
     * the key "GWTrade".
     */
    public final static int REQUEST_SUC = 1;

    /**
     * UNION_TARGET value posted when the user confirms the result dialog; that Bundle holds
     * nothing else.
     */
    public final static int REQUEST_RESULT = 2;

    private GwtKeyApp mGwtKeyApp;

    private Context mContext;

    /**
     * Set only by the GWT and vending-machine entries; the GWT request reads both this and
     * mOrderInfo.
     */
    private QrBean mQrBean;

    /**
     * Filled by completeGetTradeNo and handed to the Handler by requestSuc.
     */
    private GWTrade mTrade;

    /**
     * Order queried by the result requests and by checkOrder, reused unchanged on every retry.
     */
    private String mOrderNum;

    /**
     * These three start empty and only doUnionPaymentResult sets all of them;
     * doUnionPaymentResultCheck changes txnTime alone, so its query sends whatever percent and
     * first_consume an earlier call left, or empty strings on a new instance.
     */
    private String percent = "";

    private String txnTime = "";

    private String first_consume = "";

    private PayOrderInfo mOrderInfo;

    /**
     * The caller's Handler, replaced by every entry method; every message this class sends goes to
     * it.
     */
    private Handler handler;

    /**
     * Private, so instances come only from newInstance.
     */
    private UnionPayUtil(Context context)
    {
        mGwtKeyApp = GwtKeyApp.getInstance();
        this.mContext = context;
    }

    /**
     * 申请成功
     */
    private void requestSuc()
    {
        // obtainMessage binds the message to this handler so sendToTarget delivers it there;
        // handler must already be set by an entry method, otherwise this throws
        // NullPointerException.
        Message message = handler.obtainMessage();
        message.what = PAY_UNION;
        Bundle bundle = new Bundle();
        bundle.putInt("UNION_TARGET", REQUEST_SUC);
        bundle.putSerializable("GWTrade", mTrade);
        message.setData(bundle);
        message.sendToTarget();
    }

    /**
     * 请求返回的结果
     */
    private void requestResult()
    {
        Message msg = handler.obtainMessage();
        msg.what = PAY_UNION;
        Bundle bundle = new Bundle();
        bundle.putInt("UNION_TARGET", REQUEST_RESULT);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * Builds a fresh instance on each call. The Context is later cast to Activity for toasts and
     * re-login, so it must be an Activity.
     */
    public static synchronized UnionPayUtil newInstance(Context context)
    {
        return new UnionPayUtil(context);
    }

    /**
     * Needs both a QrBean, for amount and currency symbol, and a PayOrderInfo, for the order
     * number; a null for either makes actionGetTradeNo throw.
     */
    public void doUnionPaymentForGWT(QrBean qrBean, PayOrderInfo orderinfo, Handler handler)
    {
        this.mQrBean = qrBean;
        this.mOrderInfo = orderinfo;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNo, completeGetTradeNo);
        run.startAction();

    }

    /**
     * 商城
     */
    public void doUnionPaymentForSKU(PayOrderInfo order, Handler handler)
    {
        // actionGetTradeNoForSKU reads only mOrderInfo, so mQrBean may stay unset for this flow.
        this.mOrderInfo = order;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNoForSKU, completeGetTradeNo);
        run.startAction();
    }

    /**
     * 售货机
     */
    public void doUnionPaymentForVM(QrBean qrBean, Handler handler)
    {
        // The vending-machine request takes order number, order id and amount all from the QrBean.
        this.mQrBean = qrBean;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNoForVm, completeGetTradeNo);
        run.startAction();
    }

    /**
     * 积分商城
     */
    public void doUnionPaymentForPoints(PayOrderInfo order, Handler handler)
    {
        // The points request uses the order's store name as the payment description.
        this.mOrderInfo = order;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionGetTradeNoForPoint, completeGetTradeNo);
        run.startAction();

    }

    /**
     * 查询交易结果后检查订单
     */
    public void doUnionPaymentResultCheck(String orderNum, String txnTime, Handler handler)
    {
        // A "2" answer re-enters here with the same stored values, so the check repeats until the
        // server returns another code.
        this.mOrderNum = orderNum;
        this.txnTime = txnTime;
        this.handler = handler;
        CustomRunnable run = new CustomRunnable(actionForResult, completeForResultCheck);
        run.startAction();

    }

    /**
     * Stores all four values before starting so that completeForResult can rerun the identical
     * query on a "2" answer.
     */
    public void doUnionPaymentResult(String orderNum, String first_times, String txnTime, String percent,
            Handler handler)
    {
        this.mOrderNum = orderNum;
        this.first_consume = first_times;
        this.txnTime = txnTime;
        this.handler = handler;
        this.percent = percent;
        CustomRunnable run = new CustomRunnable(actionForResult, completeForResult);
        run.startAction();
    }

    IDataAction actionGetTradeNo = new IDataAction()
    {
        @Override
        public Object actionExecute(Object data)
        {
            // Sends an empty extra-data string and the gtPay type; amount and currency come from
            // the scanned QR, the order number from the order info.
            return NetTransPort
                    .newInstance(mContext)
                    .payGetTradeNo(mOrderInfo.getOrderNum(), mQrBean.getAmount(), mQrBean.getSymbol(),
                            UserInformation.getUserToken(mContext), UserInformation.getUserGwNumber(mContext), "",
                            "gtPay", "盖网通消费", "UNION_PAY");
        }
    };

    // 用于SKU获取TradeNo
    IDataAction actionGetTradeNoForSKU = new IDataAction()
    {
        @Override
        public Object actionExecute(Object data)
        {
            // Extra data is the order id and freight, encoded as JSON by
            // StringUtils.getJsonEncode.
            Map<String, String> map = new HashMap<String, String>();
            map.put("codeId", mOrderInfo.getOrderId());
            map.put("freight", mOrderInfo.getFreight());
            return NetTransPort.newInstance(mContext).payGetTradeNo(mOrderInfo.getOrderNum(),
                    mOrderInfo.getAmount(), "RMB", UserInformation.getUserToken(mContext),
                    UserInformation.getUserGwNumber(mContext), StringUtils.getJsonEncode(map), "skuPay", "微小企消费",
                    "UNION_PAY");
        }
    };

    // 用于售货机获得TradeNo
    IDataAction actionGetTradeNoForVm = new IDataAction()
    {
        @Override
        public Object actionExecute(Object data)
        {
            Map<String, String> map = new HashMap<String, String>();
            map.put("codeId", mQrBean.getOrderId());
            // Vending orders always send freight as the literal "0".
            map.put("freight", "0");
            return NetTransPort.newInstance(mContext).payGetTradeNo(mQrBean.getOrderNum(), mQrBean.getAmount(), "RMB",
                    UserInformation.getUserToken(mContext), UserInformation.getUserGwNumber(mContext),
                    StringUtils.getJsonEncode(map), "skuPay",
                    mContext.getString(R.string.shopdetail_rl_colnum_btn_tv_sku), "UNION_PAY");
        }
    };

    // 用于积分商城获得TradeNo
    IDataAction actionGetTradeNoForPoint = new IDataAction()
    {
        @Override
        public Object actionExecute(Object data)
        {
            // Unlike the SKU request, no freight key is added here.
            Map<String, String> map = new HashMap<String, String>();
            map.put("codeId", mOrderInfo.getOrderId());
            return NetTransPort.newInstance(mContext).payGetTradeNo(mOrderInfo.getOrderNum(), mOrderInfo.getAmount(),
                    "RMB", UserInformation.getUserToken(mContext), UserInformation.getUserGwNumber(mContext),
                    StringUtils.getJsonEncode(map), "guadanPay", mOrderInfo.getStore_name(), "UNION_PAY");
        }
    };

    /**
     * 完成获取订单:统一处理
     */
    IDataAction completeGetTradeNo = new IDataAction()
    {
        @Override
        public Object actionExecute(Object data)
        {
            // Shared by all four trade-number requests; the remind dialog is closed before the
            // result is read, so it goes away on every outcome.
            DialogUtils.disMissRemind();
            if (data != null)
            {
                ResultBean result = (ResultBean) data;
                // A "1" with null result data posts nothing; codes other than "1", "0" and "-1",
                // and null data, are dropped without any message.
                if (TextUtils.equals(result.getResultCode(), "1"))
                {
                    mTrade = (GWTrade) result.getResultData();
                    if (mTrade != null)
                    {
                        UnionPayUtil.this.requestSuc();
                    }
                }
                else if (TextUtils.equals("0", result.getResultCode()))
                {
                    ToastDialog.show((Activity) mContext, result.getReason(), Toast.LENGTH_LONG);

                }
                else if (TextUtils.equals("-1", result.getResultCode()))
                {
                    // A "-1" code sends the user through GwtKeyApp's re-login with the current
                    // Activity.
                    mGwtKeyApp.doReLogin((Activity) mContext);
                }
            }
            return null;
        }
    };

    /**
     * 请求订单结果
     */
    IDataAction actionForResult = new IDataAction()
    {
        public Object actionExecute(Object result)
        {
            // Every argument comes from fields, which is why each entry method stores its values
            // before calling startAction.
            return NetTransPort
                    .newInstance(mContext)
                    .unionPayResult(
                            UserInformation.getUserGwNumber(mContext),
                            UserInformation.getUserToken(mContext),
                            mOrderNum,
                            txnTime,
                            percent,
                            first_consume);
        }
    };

    /**
     * 完成订单
     */
    IDataAction completeForResult = new IDataAction()
    {
        @Override
        public Object actionExecute(Object data)
        {
            DialogUtils.disMissRemind();
            if (data != null)
            {
                ResultBean resultBean = ((ResultBean) data);
                // A "1" shows the server's reason in the blocking dialog. A "2" starts the same
                // query again with no delay or count limit, so the loop ends only when the server
                // answers something else. Other codes and null data show the network error string.
                if ("1".equals(resultBean.getResultCode()))
                {
                    showConfirmDialog(mContext, resultBean.getReason());
                }
                else if ("0".equals(resultBean.getResultCode()))
                {
                    ToastDialog.show((Activity) mContext, resultBean.getReason(), Toast.LENGTH_SHORT);
                }
                else if ("2".equals(resultBean.getResultCode()))
                {
                    doUnionPaymentResult(mOrderNum, first_consume, txnTime, percent, handler);
                }
                else
                {
                    ToastDialog.show((Activity) mContext,
                            mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                }
            }
            else
            {
                ToastDialog.show((Activity) mContext,
                        mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
            return null;
        }
    };

    /**
     * 检查订单
     */
    IDataAction completeForResultCheck = new IDataAction()
    {
        @Override
        public Object actionExecute(Object data)
        {
            if (data != null)
            {
                ResultBean resultBean = (ResultBean) data;
                // Dismisses with the result code as argument, while the null branch below uses the
                // no-argument form.
                DialogUtils.disMissRemind(resultBean.getResultCode());
                if ("1".equals(resultBean.getResultCode()))
                {
                    // Only a "1" moves on to checkOrder, which asks a separate interface about the
                    // points order.
                    checkOrder();
                }
                else if ("0".equals(resultBean.getResultCode()))
                {
                    ToastDialog.show((Activity) mContext, resultBean.getReason(), Toast.LENGTH_SHORT);
                }
                else if ("2".equals(resultBean.getResultCode()))
                {
                    doUnionPaymentResultCheck(mOrderNum, txnTime, handler);
                }
                else
                {
                    ToastDialog.show((Activity) mContext,
                            mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                }
            }
            else
            {
                DialogUtils.disMissRemind();
                ToastDialog.show((Activity) mContext,
                        mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
            return null;
        }
    };

    /**
     * 检查积分是否修改（订单确认后）
     */
    private void checkOrder()
    {
        // This local shadows the field actionForResult; it calls checkSkuPointsOrder through
        // HttpInterfaceManager instead of NetTransPort.
        IDataAction actionForResult = new IDataAction()
        {
            public Object actionExecute(Object result)
            {
                return HttpInterfaceManager.newInstance(mContext).checkSkuPointsOrder(
                        UserInformation.getUserToken(mContext), mOrderNum);
            }
        };
        IDataAction completeForResult = new IDataAction()
        {
            @Override
            public Object actionExecute(Object data)
            {
                DialogUtils.disMissRemind();
                // A null result only dismisses the remind dialog and shows nothing.
                ResultBean resultBean = ((ResultBean) data);
                if (resultBean != null)
                {
                    if ("1".equals(resultBean.getResultCode()))
                    {
                        // The result data is read as a String flag: "2" shows the server's reason,
                        // anything else, including null, shows the generic zgpay_succ text.
                        String type = (String) resultBean.getResultData();
                        if (TextUtils.equals("2", type))
                        {
                            showConfirmDialog(mContext, resultBean.getReason());
                        }
                        else
                        {
                            showConfirmDialog(mContext, mContext.getString(R.string.zgpay_succ));
                        }
                    }
                    else if ("0".equals(resultBean.getResultCode()))
                    {
                        ToastDialog.show((Activity) mContext, resultBean.getReason(), Toast.LENGTH_SHORT);
                    }
                    else if ("2".equals(resultBean.getResultCode()))
                    {
                        // A "2" recurses into checkOrder, which builds new callbacks and starts
                        // another run each time.
                        checkOrder();
                    }
                    else
                    {
                        ToastDialog.show((Activity) mContext,
                                mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
                    }
                }
                return null;
            }
        };

        // Started like the top-level flows; nothing new is stored in fields, so mOrderNum must
        // still hold the order being checked.
        CustomRunnable run = new CustomRunnable(actionForResult, completeForResult);
        run.startAction();
    }

    /**
     * 显示交易结果对话框(公有)
     */
    public void showConfirmDialog(Context context, String text)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        // The dialog's only button, since it cannot be cancelled; pressing it posts REQUEST_RESULT
        // to the Handler.
        builder.setPositiveButton(R.string.dialog_submit_btn_confirm2, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                UnionPayUtil.this.requestResult();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
