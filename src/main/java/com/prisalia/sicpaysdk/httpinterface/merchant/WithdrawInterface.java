/*
 * Sends a real-time withdrawal request through the account task base. withdraw stores the child
 * merchant, bank, identity and amount details in fields and then starts the request. BuildParams
 * turns those fields into the form parameters. The class is abstract, so a subclass must be
 * created to use it.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

public abstract class WithdrawInterface extends BaseAccountInterfaceTask {

	@Override
	public String InterfaceName() {
		return "interfaceWeb/appDsf/realTimeDF";
	}

	String childMerchantCode;
	String identityCode;
	String bankCode;
	String bankNumber;
	String accountName;
	double withdrawAmount ;

	public WithdrawInterface(FormInterface pFormInterface) {
		super(pFormInterface, "01", "200001");
	}

	@Override
	public ContentValues BuildParams() {
		ContentValues params = new ContentValues();
		//业务代码
		params.put("business_code","B00302");
		params.put("user_id",childMerchantCode);
		params.put("bank_code", bankCode);
		params.put("account_no",bankNumber);
		params.put("account_name", accountName);
		// Amount goes out as an integer in hundredths: 12.5 becomes 1250, and the scaled value is
		// rounded to the nearest whole hundredth.
		params.put("amount",(int)Math.round(withdrawAmount*100d));
		params.put("terminal_no",MerchantConfig.getLoginTerminal(mBaseForm.getContext()));
		params.put("currency","CNY");
		params.put("id_type","0");
		params.put("ID",identityCode);
		return params;
	}

	public void withdraw(String childMerchantCode
			, String bankCode
			, String identityCode
			, String bankNumber
			, String accountName
			, double withdrawAmount) {
		// All six fields are assigned before RunRequest because BuildParams reads them when it
		// builds the parameters.
		this.childMerchantCode = childMerchantCode;
		this.bankCode = bankCode;
		this.bankNumber = bankNumber;
		this.accountName = accountName;
		this.withdrawAmount = withdrawAmount;
		this.identityCode = identityCode;
		RunRequest();
	}
}
