/*
 * Base for payment tasks whose responses are parsed by PayResponseBean, which this class supplies
 * as the response object.
 */
package com.prisalia.sicpaysdk.httpinterface.pay;

import com.prisalia.base.FormInterface;
import com.prisalia.http.HttpResponseBean;
import com.prisalia.http.Interface.BaseHttpInterfaceTask;

public abstract class BasePayInterfaceTask extends BaseHttpInterfaceTask {
	public BasePayInterfaceTask(FormInterface form) {
		super(form);
	}

	@Override
	public HttpResponseBean getHttpResponseBean() {
		return new PayResponseBean();
	}

	/**
	 * Integer payment-type codes, reached as BasePayInterfaceTask.PayType.QUICK and so on.
	 */
	public class PayType {
		public final static int NONE = 0,
			QUICK = 1,
			ALIPAY = 2,
			WECHART = 3,
			PREPAY = 4;
	}
}
