/*
 * Holds the order type, a nested breakdown of amounts across four payment channels, and string
 * fields for merchant type, client type, payment type, payment method, sales order code and
 * remark. Every value is set through plain setters and read back unchanged. Nothing here totals
 * the amounts or checks them against an order.
 */
package com.bellavio.library.bean.requestjsonbean;

public class WeiXinPrePayPar {

    private int orderType;


    /**
     * Null until setPayMethods is called, so getPayMethods returns null on a fresh object.
     */
    private PayMethods payMethods;

    public PayMethods getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(PayMethods payMethods) {
        this.payMethods = payMethods;
    }

    /**
     * Splits one payment over four double amounts, all defaulting to 0.0.
     */
    public static class PayMethods {
        /**
         * These fields are public as well as wrapped by accessors, so direct writes and setter
         * calls change the same values.
         */
        public double cashA2PayAmount;
        public double pointPayAmount;
        public double cashPayAmount;
        public double bankPayAmount;

        public double getCashA2PayAmount() {
            return cashA2PayAmount;
        }

        public void setCashA2PayAmount(double cashA2PayAmount) {
            this.cashA2PayAmount = cashA2PayAmount;
        }

        public double getPointPayAmount() {
            return pointPayAmount;
        }

        public void setPointPayAmount(double pointPayAmount) {
            this.pointPayAmount = pointPayAmount;
        }

        public double getCashPayAmount() {
            return cashPayAmount;
        }

        public void setCashPayAmount(double cashPayAmount) {
            this.cashPayAmount = cashPayAmount;
        }

        public double getBankPayAmount() {
            return bankPayAmount;
        }

        public void setBankPayAmount(double bankPayAmount) {
            this.bankPayAmount = bankPayAmount;
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getMerchantType() {
		return MerchantType;
	}
	public void setMerchantType(String merchantType) {
		MerchantType = merchantType;
	}
	public String getClientType() {
		return ClientType;
	}
	public void setClientType(String clientType) {
		ClientType = clientType;
	}
	/**
	 * Declared below their accessors, which Java allows, so declaration order has no effect.
	 */
	private String MerchantType;
	private String ClientType;
	
	
	private String PaymentType;
	private String PaymentMethod;
	private String SalesOrderCode;
    private String Remark;


    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPaymentType() {
		return PaymentType;
	}
	public void setPaymentType(String paymentType) {
		PaymentType = paymentType;
	}
	public String getPaymentMethod() {
		return PaymentMethod;
	}
	public void setPaymentMethod(String paymentMethod) {
		PaymentMethod = paymentMethod;
	}
	public String getSalesOrderCode() {
		return SalesOrderCode;
	}
	public void setSalesOrderCode(String salesOrderCode) {
		SalesOrderCode = salesOrderCode;
	}
}
