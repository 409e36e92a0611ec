/*
 * Payment task for the entry.do endpoint. Its PAY_ codes are the values that PaySearchInterface
 * compares pay_result against.
 */
package com.prisalia.sicpaysdk.httpinterface.pay;

import com.prisalia.base.FormInterface;

public abstract class PayQuickInterface extends BasePayInterfaceTask {
	public PayQuickInterface(FormInterface form) {
		super(form);
	}

	public static final int
		PAY_NO = 0,
		PAY_SUCCESS = 1,
		PAY_FAIL = 2;

	@Override
	public String InterfaceName() {
		return "entry.do";
	}
}
