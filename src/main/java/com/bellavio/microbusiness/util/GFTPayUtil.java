/*
 * Loads the list of payment methods on a background action, keeps only the open ones in a shared
 * static list, and hands that list to a listener through a main-looper Handler after a 250 ms
 * delay. Each call to getPaymentPlatform overwrites the stored context and listener, so the most
 * recent caller receives the result. The listener fires only when the server answers with result
 * code "1" and a non-empty list. If every returned item is closed, the listener gets an empty list
 * and a single-button dialog is shown. The static helpers then pick the recommended open method
 * from such a list.
 */
package com.bellavio.microbusiness.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bellavio.library.util.DialogUtils;
import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.PaymentItem;
import com.bellavio.microbusiness.data.util.NetTransPort;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.util.LinkedList;

public class GFTPayUtil {
	private static LinkedList<PaymentItem> mPaymentItems=new LinkedList<PaymentItem>();

	private static PayPlatformCompleteListener listener;
	public static void getPaymentPlatform(Context context,PayPlatformCompleteListener listene){
		mContext=context;
		listener=listene;
		// Type 1 is the default, so this overload always shows and later dismisses the loading
		// dialog.
		getPaymentChange(1);
	}
	
	public static void getPaymentPlatform(Context context,PayPlatformCompleteListener listene,int type){
		mContext=context;
		listener=listene;
		getPaymentChange(type);
	}
	private static Context mContext;
	private static void getPaymentChange(final int type){
		// Only type 1 shows the loading dialog; completeAction dismisses it under the same
		// condition.
		if(type == 1){
			DialogUtils.popRemindDialog(mContext, R.string.zgpay_rl_pop_dialog_load);
		}
		IDataAction action = new IDataAction() {
			
			@Override
			public Object actionExecute(Object data) {
				return NetTransPort.getPayMethodList();
			}
		};
		IDataAction completeAction = new IDataAction() {
			
			@Override
			public Object actionExecute(Object data) {
				if(type == 1){
					DialogUtils.disMissRemind();
				}
				if (data != null) {
					
					ResultBean result = (ResultBean) data;
					if(TextUtils.equals("1", result.getResultCode())){
						LinkedList<PaymentItem> items = (LinkedList<PaymentItem>) result.getResultData();
						if(items != null && items.size()>0){
							// The cache is replaced only when the new response has items, so a
							// failed or empty response leaves the previous list in place.
							if(mPaymentItems.size()>0){
								mPaymentItems.clear();
							}
							for (int i = 0; i < items.size(); i++) {
								if(TextUtils.equals("1", items.get(i).getIsOpen())){
									mPaymentItems.add(items.get(i));
								}
							}
							// The 250 ms delay lets the dismiss of the loading dialog happen
							// before the listener runs; message 101 is the only code handleMessage
							// acts on.
							mHandler.sendEmptyMessageDelayed(101, 250);
						}
					}
					
				}
				
				return null;
			}
		};
		CustomRunnable run = new CustomRunnable(action, completeAction);
		run.startAction();
		
	}
	private static Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 101){
				listener.payPlatform(mPaymentItems);
				if(mPaymentItems != null && mPaymentItems.size()>0){
					
				}else{
					// The cast requires that the context passed to getPaymentPlatform be an
					// Activity.
					DialogUtils.getInstance().showNativeDialogSingleBtn(
							(Activity) mContext,
							mContext.getString(R.string.dialog_no_bankcard_pay_title),
							false, false);
				}
			}
		}
	};
	//获取银行列表后 支付时获取
	public static int getIntRecPayment(LinkedList<PaymentItem> itemes){
		// Returns the index of the first item that is both recommended and open, else 0. For
		// example, [closed+recommended, open+recommended] gives 1. An empty list also gives 0.
		int intPayType=-1;
		for(int i=0;i<itemes.size();i++){
			if(TextUtils.equals("1", itemes.get(i).getIsRecommended()) && TextUtils.equals("1", itemes.get(i).getIsOpen())){
				intPayType=i;
				break;
			}
		}
		if(intPayType==-1){
			intPayType=0;
		}
		return intPayType;
	}
	
	//获取银行列表后 支付时获取
		public static PaymentItem getObjRecPayment(LinkedList<PaymentItem> itemes){
			// This works like getIntRecPayment but returns the item itself. A null or empty list
			// gives null, and with no recommended open item it falls back to the first element.
			PaymentItem pi = null;
			if(itemes != null && itemes.size() >0){
				int j = 0;
				for(int i=0;i<itemes.size();i++){
					if(TextUtils.equals("1", itemes.get(i).getIsRecommended()) && TextUtils.equals("1", itemes.get(i).getIsOpen())){
						pi = itemes.get(i);
						j ++;
						break;
					}
				}
				if(j == 0&& itemes.size()>0){
					pi = itemes.get(0);
				}
			}
			return pi;
		}
	/*
	 *清除缓存
	 */
	public static void clearPaymentData(){
		if(mPaymentItems!=null){
			mPaymentItems.clear();
		}
	}
	
	public interface PayPlatformCompleteListener{
		public abstract void payPlatform(LinkedList<PaymentItem> items);
	}

}
