/*
 * Builds a transfer request: setPaymentInfo stores the payee's details and the amount and then
 * calls start(), and getParamValues turns them into ContentValues together with fixed business,
 * currency and id-type values.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

/**
 * 即时到账打款接口
 * 
 */
public abstract class RealTimeTransferRequest extends BaseRequest {

	/** 收款账户用户id */
	String userId;
	/** 收款账号开户行编号 */
	String bankCode;
	/** 收款账号 */
	String accountNo;
	/** 收款账户名 */
	String accountName;
	/** 收款人身份证号 */
	String idCard;
	/** 转账金额 */
	double amount;

	public RealTimeTransferRequest(LoadingHost loadingHost) {
		super(loadingHost, ChannelCodes2.CHANNEL_CODE_01, ResultCodes.CODE_200001);
	}

	/**
	 * Mind the argument order: idCard comes third, before accountNo.
	 */
	public void setPaymentInfo(String userId, String bankCode, String idCard,
			String accountNo, String accountName, double amount) {
		this.userId = userId;
		this.bankCode = bankCode;
		this.accountNo = accountNo;
		this.accountName = accountName;
		this.amount = amount;
		this.idCard = idCard;
		start();
	}

	@Override
	public String getCharset() {
		return "appDsf/realTimeDF";
	}

	@Override
	public ContentValues getParamValues() {
		ContentValues params = new ContentValues();
		params.put("business_code", "B00302");
		params.put("user_id", userId);
		params.put("bank_code", bankCode);
		params.put("account_no", accountNo);
		params.put("account_name", accountName);
		// Sent as an integer number of hundredths, rounded: 19.99*100 is 1998.9999999999998 as a
		// double, so rounding yields 1999 where a plain cast would give 1998.
		params.put("amount", (int) Math.round(amount * 100));
		// Read from MerchantConfig each time the parameters are built, using the host's context.
		params.put("terminal_no", MerchantConfig.getLoginTerminal(host
				.getContext()));
		params.put("currency", "CNY");
		params.put("id_type", "0");
		params.put("ID", idCard);
		return params;
	}
}
