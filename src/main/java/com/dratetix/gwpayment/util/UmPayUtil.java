/*
 * Requests a prepay trade for a scanned QR payload and hands the trade to a caller's Handler.
 * doUmPaymentForGWTCommon stores the QrBean and Handler, then starts a CustomRunnable that runs
 * actionGetOrderTrade and then completeGetOrderTrade. The action chooses the prepay call by the QR
 * tag. The completion branches on the result code: "1" with a trade calls requestSuc, "0" shows
 * the server reason, and "-1" triggers a fresh login. requestSuc sends a PAY_UM message carrying
 * the trade, so the Handler's owner must check for that what value.
 */
package com.dratetix.gwpayment.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.UserInformation;
import com.dratetix.yjg.data.bean.GWTrade;
import com.dratetix.yjg.data.bean.QrBean;
import com.dratetix.yjg.data.util.NetTransPort;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.widget.ToastDialog;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

/**
 * 通联支付交易通用类
 * 
 */
public class UmPayUtil {

	/**
	 * 预支付成功后发给handler的消息类型
	 */
	public static final int PAY_UM = 103;
	private Context mContext;

	private QrBean mQrBean;
	private GWTrade mTrade;
	/**
	 * App singleton, used only to start a new login when the server reports code "-1".
	 */
	private GwtKeyApp mGwtKeyApp = GwtKeyApp.getInstance();
	private Handler handler;

	private UmPayUtil(Context context) {
		mContext = context;
	}
	
	public synchronized static UmPayUtil newInstance(Context context) {
		return new UmPayUtil(context);
	}

	public void doUmPaymentForGWTCommon(QrBean mQrBean, Handler handler) {
		// Both fields are stored before the run starts, because the action reads mQrBean and
		// requestSuc sends through handler.
		this.mQrBean = mQrBean;
		this.handler = handler;
		CustomRunnable getOrderTradeRun = new CustomRunnable(
				actionGetOrderTrade, completeGetOrderTrade);
		getOrderTradeRun.startAction();
	}

	/**
	 * 构建订单信息
	 */
	IDataAction actionGetOrderTrade = new IDataAction() {
		@Override
		public Object actionExecute(Object data) {
			// Any tag other than "pay" or "shop" leaves the result null, so the completion only
			// dismisses the reminder dialog.
			ResultBean result = null;
			/**
			 * 存点
			 */
			if (TextUtils.equals(mQrBean.getTag(), "pay")) {
				// The "shop" branch sends the same arguments plus the QR shop id and a fixed type
				// "1".
				result = NetTransPort.newInstance(mContext).umPrepay(
						UserInformation.getUserGwNumber(mContext),
						UserInformation.getUserToken(mContext),
						mQrBean.getAmount(), mQrBean.getSymbol(), mQrBean.getSN(),
						mQrBean.getRecordType(), mQrBean.getCode());
			} else if (TextUtils.equals(mQrBean.getTag(), "shop")) {
				/**
				 * 消费，增加2个参数：shopId,type
				 */
				result = NetTransPort.newInstance(mContext).umPrepay(
						UserInformation.getUserGwNumber(mContext),
						UserInformation.getUserToken(mContext),
						mQrBean.getAmount(), mQrBean.getSymbol(), mQrBean.getSN(),
						mQrBean.getRecordType(), mQrBean.getCode(),
						mQrBean.getShopId(), "1");
			}
			return result;
		}
	};

	IDataAction completeGetOrderTrade = new IDataAction() {
		@Override
		public Object actionExecute(Object data) {
			ResultBean resultBean;
			String msg = "";
			DialogUtils.disMissRemind();
			if (null != data) {
				// Code "-1" needs an Activity context, because it is passed to doReLogin; codes
				// not listed here are ignored.
				resultBean = (ResultBean) data;
				// result: 1：正常 0：失败 -1:登陆失效
				if ("1".equals(resultBean.getResultCode())) {
					// A null trade sends no message, even though the code was "1".
					mTrade = (GWTrade) resultBean.getResultData();
					if (null != mTrade) {
						requestSuc();
					}
				} else if ("0".equals(resultBean.getResultCode())) {
					msg = resultBean.getReason();
					ToastDialog.show((Activity) mContext, msg, Toast.LENGTH_LONG);
				} else if ("-1".equals(resultBean.getResultCode())) {
					// 登陆失效,重新登录
					mGwtKeyApp.doReLogin((Activity) mContext);
				}

			}
			return null;
		}
	};

	private void requestSuc() {
		// obtainMessage sets the handler as the message target, so sendToTarget delivers to that
		// same handler.
		Message message = handler.obtainMessage();
		message.what = PAY_UM;
		Bundle data = new Bundle();
		// The receiver must read the trade from the Bundle under the same "GWTrade" key.
		data.putSerializable("GWTrade", mTrade);
		message.setData(data);
		message.sendToTarget();
	}
}
