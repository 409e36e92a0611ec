/*
 * A request whose only parameter is a merchant id: setMerchantId stores the id and calls start(),
 * and getParamValues reports it under the key merchantId.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class AuthInfoRequest extends BaseRequest {

	public AuthInfoRequest(LoadingHost loadingHost) {
		// Passes channel "01" and result code "100004" to BaseRequest.
		super(loadingHost, ChannelCodes2.CHANNEL_CODE_01, ResultCodes.CODE_100004);
	}
	
	String merchantId;
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
		start();
	}

	@Override
	public String getCharset() {
		return "appMerchant/qryAuthInfo";
	}
	@Override
	public ContentValues getParamValues() {
		ContentValues params = new ContentValues();
		params.put("merchantId",merchantId);
		return params;
	}
}
