/*
 * Starts payment flows through the IWXAPI client. Each flow first asks the server for a trade
 * number, then polls the server for the payment result, and reports outcomes to a caller-supplied
 * Handler and to on-screen dialogs. Each public doWxPayment method stores its inputs in instance
 * fields and starts a CustomRunnable that pairs a network action with a completion callback; the
 * callback casts its argument to a ResultBean and branches on the result code. All flows on one
 * instance share these fields, so starting a second flow on the same instance replaces the first
 * one's inputs and Handler. The Context must be an Activity, because the toasts and the relogin
 * call cast it.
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
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class WxPayUtil {

	/**
	 * Message.what value for every message this class posts; the bundle key WX_TARGET then tells
	 * the receiver which step was reached.
	 */
	public final static int PAY_WX = 102;

	/**
	 * WX_TARGET value sent together with a GWTrade once a trade number has been obtained.
	 */
	public final static int REQUEST_SUC = 1;
	/**
	 * WX_TARGET value sent with no payload after the user confirms a result dialog.
	 */
	public final static int REQUEST_RESULT = 2;

	/**
	 * Set by each entry method and read later by requestSuc, requestResult and the polling
	 * retries, so it must be assigned before any callback runs.
	 */
	private Handler handler;
	private QrBean mQrBean;
	private PayOrderInfo mOrderInfo;
	private GWTrade mTrade;
	/**
	 * Order number used by every result query; the retries reuse this field instead of taking it
	 * as an argument again.
	 */
	private String mOrderNum;
	private GwtKeyApp mGwtKeyApp = GwtKeyApp.getInstance();
	private Context mContext;
	/**
	 * Only doWxPaymentResult sets percent and first_consume, but actionForResult always sends
	 * them. The other result flows therefore send the last values set on this instance, or empty
	 * strings on a fresh one.
	 */
	private String percent = "";
	private String first_consume = "";

	private WxPayUtil(Context context) {
		mContext = context;
	}

	/**
	 * Builds a PAY_WX message carrying WX_TARGET=REQUEST_SUC and the trade; it is called only when
	 * the server returned code "1" with non-null trade data.
	 */
	private void requestSuc() {
		Message message = handler.obtainMessage();
		message.what = PAY_WX;
		Bundle bundle = new Bundle();
		bundle.putInt("WX_TARGET", REQUEST_SUC);
		bundle.putSerializable("GWTrade", mTrade);
		message.setData(bundle);
		message.sendToTarget();
	}

	/**
	 * Posts PAY_WX with WX_TARGET=REQUEST_RESULT and no trade; the OK button of the result dialog
	 * fires it.
	 */
	private void requestResult() {
		Message mess = handler.obtainMessage();
		mess.what = PAY_WX;
		Bundle b = new Bundle();
		b.putInt("WX_TARGET", REQUEST_RESULT);
		mess.setData(b);
		mess.sendToTarget();
	}

	/**
	 * Each call builds a new instance, so separate callers never share order or Handler state.
	 */
	public static synchronized WxPayUtil newInstance(Context context) {
		return new WxPayUtil(context);
	}

	/**
	 * Needs both a QrBean, which supplies the amount and currency symbol, and a PayOrderInfo,
	 * which supplies the order number; actionGetTradeNo reads both later, not here.
	 */
	public void doWxPaymentForGWT(QrBean qrBean, PayOrderInfo orderInfo, Handler handler) {
		mQrBean = qrBean;
		mOrderInfo = orderInfo;
		this.handler = handler;
		CustomRunnable run = new CustomRunnable(actionGetTradeNo, completeGetTradeNo);
		run.startAction();
	}

	/**
	 * Uses only the PayOrderInfo; mQrBean keeps whatever it held before and is not read on this
	 * path.
	 */
	public void doWxPaymentForSKU(PayOrderInfo orderInfo, Handler handler) {
		mOrderInfo = orderInfo;
		this.handler = handler;
		CustomRunnable run = new CustomRunnable(actionGetTradeNoForSKU, completeGetTradeNo);
		run.startAction();
	}

	/**
	 * Uses only the QrBean, which here supplies the order number, order id and amount.
	 */
	public void doWxPaymentForVM(QrBean qrBean, Handler handler) {
		mQrBean = qrBean;
		this.handler = handler;
		CustomRunnable run = new CustomRunnable(actionGetTradeNoForVM, completeGetTradeNo);
		run.startAction();
	}

	/**
	 * The store name from PayOrderInfo is sent as this flow's payment description.
	 */
	public void doWxPaymentForPoint(PayOrderInfo orderInfo, Handler handler) {
		mOrderInfo = orderInfo;
		this.handler = handler;
		CustomRunnable run = new CustomRunnable(actionGetTradeNoForPoints, completeGetTradeNo);
		run.startAction();
	}

	/**
	 * On code "1" this flow does not show a dialog yet; it goes on to query the order status
	 * through checkOrder.
	 */
	public void doWxPaymentResultCheck(String orderNum, Handler handler) {
		mOrderNum = orderNum;
		this.handler = handler;
		CustomRunnable run = new CustomRunnable(actionForResult, completeForResultCheck);
		run.startAction();

	}

	/**
	 * On code "1" this flow shows the fixed zgpay_succ string.
	 */
	public void doWxPaymentResultGWT(String orderNum, Handler handler) {
		mOrderNum = orderNum;
		this.handler = handler;
		CustomRunnable run = new CustomRunnable(actionForResult, completeForResultGWT);
		run.startAction();

	}

	/**
	 * Sends percent and first_consume with the query and, on code "1", shows the server's reason
	 * text.
	 */
	public void doWxPaymentResult(String orderNum, String first_consume, String percent,
			Handler handler) {
		mOrderNum = orderNum;
		this.percent = percent;
		this.first_consume = first_consume;
		this.handler = handler;
		CustomRunnable run = new CustomRunnable(actionForResult, completeForResult);
		run.startAction();

	}

	/**
	 * Trade-number request for a QR-code payment; the extra-data argument is an empty string and
	 * the currency comes from the QR code.
	 */
	IDataAction actionGetTradeNo = new IDataAction() {
		@Override
		public Object actionExecute(Object arg0) {
			return NetTransPort.newInstance(mContext).payGetTradeNo(mOrderInfo.getOrderNum(),
					mQrBean.getAmount(), mQrBean.getSymbol(),
					UserInformation.getUserToken(mContext),
					UserInformation.getUserGwNumber(mContext), "", "gtPay",
					"\u76d6\u7f51\u901a\u6d88\u8d39", "WX_PAY");
		}
	};
	/**
	 * Shared completion for all four trade-number flows. Code "1" posts REQUEST_SUC only if the
	 * result data is a non-null GWTrade, "0" shows the server reason, and "-1" triggers relogin.
	 * Any other code, or a null result, only dismisses the waiting dialog.
	 */
	IDataAction completeGetTradeNo = new IDataAction() {
		@Override
		public Object actionExecute(Object arg0) {
			// Runs before the null check, so the waiting dialog closes even when arg0 is null.
			DialogUtils.disMissRemind();
			if (arg0 != null) {
				ResultBean resultBean = (ResultBean) arg0;
				if (TextUtils.equals(resultBean.getResultCode(), "1")) {
					mTrade = (GWTrade) resultBean.getResultData();
					if(mTrade!=null)  requestSuc();
				} else if (TextUtils.equals("0", resultBean.getResultCode())) {
					ToastDialog.show((Activity) mContext, resultBean.getReason(), Toast.LENGTH_LONG);

				} else if (TextUtils.equals("-1", resultBean.getResultCode())) {
					mGwtKeyApp.doReLogin((Activity) mContext);
				}
			}
			return null;
		}
	};

	/**
	 * The extra data is a map of codeId (the order id) and freight, encoded with
	 * StringUtils.getJsonEncode; the currency is always RMB.
	 */
	IDataAction actionGetTradeNoForSKU = new IDataAction() {
		@Override
		public Object actionExecute(Object arg0) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("codeId", mOrderInfo.getOrderId());
			map.put("freight", mOrderInfo.getFreight());
			return NetTransPort.newInstance(mContext).payGetTradeNo(mOrderInfo.getOrderNum(),
					mOrderInfo.getAmount(), "RMB", UserInformation.getUserToken(mContext),
					UserInformation.getUserGwNumber(mContext), StringUtils.getJsonEncode(map),
					"skuPay", "\u5fae\u5c0f\u4f01\u6d88\u8d39", "WX_PAY");
		}
	};

	/**
	 * Same request as the SKU flow, but every field comes from the QrBean and freight is fixed to
	 * "0".
	 */
	IDataAction actionGetTradeNoForVM = new IDataAction() {
		@Override
		public Object actionExecute(Object arg0) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("codeId", mQrBean.getOrderId());
			map.put("freight", "0");
			return NetTransPort.newInstance(mContext).payGetTradeNo(mQrBean.getOrderNum(),
					mQrBean.getAmount(), "RMB", UserInformation.getUserToken(mContext),
					UserInformation.getUserGwNumber(mContext), StringUtils.getJsonEncode(map),
					"skuPay", "\u552e\u8d27\u673a\u6d88\u8d39", "WX_PAY");
		}
	};

	/**
	 * The extra data carries only codeId, with no freight key.
	 */
	IDataAction actionGetTradeNoForPoints = new IDataAction() {
		@Override
		public Object actionExecute(Object arg0) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("codeId", mOrderInfo.getOrderId());

			return NetTransPort.newInstance(mContext).payGetTradeNo(mOrderInfo.getOrderNum(),
					mOrderInfo.getAmount(), "RMB", UserInformation.getUserToken(mContext),
					UserInformation.getUserGwNumber(mContext), StringUtils.getJsonEncode(map),
					"guadanPay", mOrderInfo.getStore_name(), "WX_PAY");
		}
	};

	/**
	 * Shared network action for all three result flows. It reads mOrderNum, percent and
	 * first_consume when it runs, so they must be set before startAction.
	 */
	IDataAction actionForResult = new IDataAction() {
		@Override
		public Object actionExecute(Object arg0) {
			return NetTransPort.newInstance(mContext).wxPayResult(
					UserInformation.getUserGwNumber(mContext),
					UserInformation.getUserToken(mContext), mOrderNum, percent, first_consume);

		}
	};
	/**
	 * Code "2" restarts the same query with the stored order number and Handler, and keeps doing
	 * so for as long as the server returns "2". Codes other than 1, 0 and 2 show a network-error
	 * toast.
	 */
	IDataAction completeForResultGWT = new IDataAction() {
		@Override
		public Object actionExecute(Object arg0) {
			if (arg0 != null) {
				ResultBean resultBean = (ResultBean) arg0;
				DialogUtils.disMissRemind();
				if ("1".equals(resultBean.getResultCode())) {
					showConfirmDialog(mContext, mContext.getString(R.string.zgpay_succ));

				} else if ("0".equals(resultBean.getResultCode())) {
					ToastDialog.show((Activity) mContext, resultBean.getReason(),
							Toast.LENGTH_SHORT);
				} else if ("2".equals(resultBean.getResultCode())) {
					doWxPaymentResultGWT(mOrderNum, handler);
				} else {
					ToastDialog.show((Activity) mContext,
							mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
				}
			}
			return null;
		}
	};

	/**
	 * Branches like completeForResultGWT, except that success shows the server's reason and
	 * retries resend the stored percent and first_consume.
	 */
	IDataAction completeForResult = new IDataAction() {
		@Override
		public Object actionExecute(Object arg0) {
			if (arg0 != null) {
				ResultBean resultBean = (ResultBean) arg0;
				DialogUtils.disMissRemind();
				if ("1".equals(resultBean.getResultCode())) {

					showConfirmDialog(mContext, resultBean.getReason());
				} else if ("0".equals(resultBean.getResultCode())) {
					ToastDialog.show((Activity) mContext, resultBean.getReason(),
							Toast.LENGTH_SHORT);
				} else if ("2".equals(resultBean.getResultCode())) {
					doWxPaymentResult(mOrderNum, first_consume, percent, handler);
				} else {
					ToastDialog.show((Activity) mContext,
							mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
				}
			}
			return null;
		}
	};
	/**
	 * Code "1" means the payment query succeeded, after which checkOrder queries the order status;
	 * code "2" re-runs the payment query itself.
	 */
	IDataAction completeForResultCheck = new IDataAction() {
		@Override
		public Object actionExecute(Object arg0) {
			if (arg0 != null) {
				ResultBean resultBean = (ResultBean) arg0;
				// Passes the result code to the dismiss call, unlike the other callbacks, which
				// dismiss with no argument.
				DialogUtils.disMissRemind(resultBean.getResultCode());
				if ("1".equals(resultBean.getResultCode())) {
					checkOrder();
				} else if ("0".equals(resultBean.getResultCode())) {
					ToastDialog.show((Activity) mContext, resultBean.getReason(),
							Toast.LENGTH_SHORT);
				} else if ("2".equals(resultBean.getResultCode())) {
					doWxPaymentResultCheck(mOrderNum, handler);
				} else {
					ToastDialog.show((Activity) mContext,
							mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
				}
			}
			return null;
		}
	};

	/**
	 * Returns true only when IWXAPI reports the app is installed and supports the API. Otherwise
	 * it shows a toast naming the first failing check and returns false.
	 */
	public static boolean isWxPay(Context context, IWXAPI msgApi) {
		boolean isWxPay = false;
		if (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI()) {
			isWxPay = true;
		} else {
			if (!msgApi.isWXAppInstalled()) {
				ToastDialog.show((Activity) context,
						context.getString(R.string.payment_tv_pay_wx_installed), Toast.LENGTH_LONG);
			} else if (!msgApi.isWXAppSupportAPI()) {
				ToastDialog.show((Activity) context,
						context.getString(R.string.payment_tv_pay_wx_support), Toast.LENGTH_LONG);
			} else {
				ToastDialog.show((Activity) context,
						context.getString(com.bellavio.iccs.R.string.common_unknown_error), Toast.LENGTH_LONG);
			}
			isWxPay = false;
		}
		return isWxPay;
	}

	/**
	 * 查询订单状态，未完成时继续查询
	 */
	private void checkOrder() {

		// This local action shadows the field of the same name and queries the order status
		// through HttpInterfaceManager instead of NetTransPort.
		IDataAction actionForResult = new IDataAction() {
			@Override
			public Object actionExecute(Object arg0) {
				return HttpInterfaceManager.newInstance(mContext).checkSkuPointsOrder(
						UserInformation.getUserToken(mContext), mOrderNum);

			}
		};

		// Dismisses the waiting dialog before the null check, so the dialog closes even on a null
		// result.
		IDataAction completeForResult = new IDataAction() {
			@Override
			public Object actionExecute(Object arg0) {

				DialogUtils.disMissRemind();
				ResultBean resultBean = (ResultBean) arg0;
				if (resultBean != null) {
					if ("1".equals(resultBean.getResultCode())) {
						// The result data is read as a String. For example, code "1" with data "2"
						// shows the server's reason, while code "1" with data "1" or null shows
						// the zgpay_succ text.
						String dialogType = (String) resultBean.getResultData();
						if (TextUtils.equals("2", dialogType)) {
							showConfirmDialog(mContext, resultBean.getReason());
						} else {
							showConfirmDialog(mContext, mContext.getString(R.string.zgpay_succ));
						}

					} else if ("0".equals(resultBean.getResultCode())) {
						ToastDialog.show((Activity) mContext, resultBean.getReason(),
								Toast.LENGTH_SHORT);
					} else if ("2".equals(resultBean.getResultCode())) {
						// Each retry calls checkOrder again, which builds a fresh action pair and
						// a new CustomRunnable.
						checkOrder();
					} else {
						ToastDialog.show((Activity) mContext,
								mContext.getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
					}

				}
				return null;
			}
		};
		CustomRunnable run = new CustomRunnable(actionForResult, completeForResult);
		run.startAction();
	}

	/**
	 * The only button calls requestResult, so the caller's Handler hears REQUEST_RESULT only after
	 * the user presses it.
	 */
	public void showConfirmDialog(Context context, String reason) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(reason);
		builder.setPositiveButton(R.string.dialog_submit_btn_confirm2,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						requestResult();
					}
				});
		// Back presses and outside taps cannot close the dialog, which leaves the confirm button
		// as the way out.
		builder.setCancelable(false);
		builder.show();
	}
}
