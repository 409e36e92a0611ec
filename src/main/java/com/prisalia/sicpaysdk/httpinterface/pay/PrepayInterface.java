/*
 * Account-based task for the prePay path, built on the same base as WithdrawInterface; subclasses
 * supply the parameters and callbacks.
 */
package com.prisalia.sicpaysdk.httpinterface.pay;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

public abstract class PrepayInterface extends BaseAccountInterfaceTask {

	@Override
	public String InterfaceName() {
		return "interfaceWeb/appOrder/prePay";
	}

	public PrepayInterface(FormInterface pFormInterface) {
		super(pFormInterface, "01", "100016");
	}
}
