/*
 * Payment task aimed at the backStageEntry.do endpoint; subclasses supply the parameters and
 * callbacks.
 */
package com.prisalia.sicpaysdk.httpinterface.pay;

import com.prisalia.base.FormInterface;

public abstract class PayApiInterface extends BasePayInterfaceTask {
	public PayApiInterface(FormInterface form) {
		super(form);
	}

	@Override
	public String InterfaceName() {
		return "backStageEntry.do";
	}
}
