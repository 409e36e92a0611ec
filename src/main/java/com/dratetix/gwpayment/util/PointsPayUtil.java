/*
 * Checks a points payment for an order and shows the outcome to the user. doPointsPaymentResult
 * stores the order number, then starts a CustomRunnable that runs actionForResult (the server
 * request) and passes its result to completeForResult. The request reads the stored user token and
 * mOrderNum. The completion dismisses the reminder dialog and branches on the result code.
 * mContext must be an Activity, because the dialogs and toasts cast it.
 */
package com.dratetix.gwpayment.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratetix.microbusiness.data.util.HttpInterfaceManager;
import com.dratetix.yjg.R;
import com.dratetix.yjg.data.UserInformation;
import com.dratetix.yjg.util.DialogUtils;
import com.dratetix.yjg.widget.ToastDialog;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

/**
 * 元进国通积分支付工具类
 */

public class PointsPayUtil {

	private Context mContext;
	private String mOrderNum;

	private PointsPayUtil(Context context) {
		mContext = context;
	}

	public static PointsPayUtil newInstance(Context context) {
		return new PointsPayUtil(context);
	}

	/**
	 * 积分支付请求
	 */
	public void doPointsPaymentResult(String orderNum) {
		// Must be set before startAction, because actionForResult reads this field when it builds
		// the request.
		mOrderNum = orderNum;
		CustomRunnable pointsRun = new CustomRunnable(
				actionForResult, completeForResult);
		pointsRun.startAction();
	}

	/**
	 * 积分转账-请求
	 */
	IDataAction actionForResult = new IDataAction() {
		@Override
		public Object actionExecute(Object data) {
			return HttpInterfaceManager.newInstance(mContext)
					.checkSkuPointsOrder(
							UserInformation.getUserToken(mContext),mOrderNum);
		}
	};

	/**
	 * 积分转账-响应
	 */
	IDataAction completeForResult = new IDataAction() {
		@Override
		public Object actionExecute(Object data) {
			DialogUtils.disMissRemind();
			String msg;
			// data is the ResultBean returned by actionForResult; when it is null, only the
			// reminder dialog is dismissed.
			final ResultBean resultBean = (ResultBean) data;
			if (null != resultBean) {
				if ("1".equals(resultBean.getResultCode())) {
					String dialogType = (String) resultBean.getResultData();
					// With code "1", a single-button dialog with the server reason appears only
					// when the result data is "2"; any other value shows nothing.
					if (TextUtils.equals("2", dialogType)) {
						DialogUtils.getInstance().showNativeDialogSingleBtn(
								(Activity) mContext, resultBean.getReason(), true, false);
					}
				} else if ("0".equals(resultBean.getResultCode())) {
					msg = resultBean.getReason();
					ToastDialog.show((Activity) mContext, msg, Toast.LENGTH_SHORT);
				} else if ("2".equals(resultBean.getResultCode())) {
					// Code "2" starts the whole check again with the same order number, and
					// nothing here limits how many times it repeats.
					doPointsPaymentResult(mOrderNum);
				} else {
					// Any code other than "1", "0" or "2" shows the generic network error toast.
					msg = mContext.getString(R.string.toast_login_network_err);
					ToastDialog.show((Activity) mContext, msg, Toast.LENGTH_LONG);
				}
			}
			return null;
		}
	};
}
