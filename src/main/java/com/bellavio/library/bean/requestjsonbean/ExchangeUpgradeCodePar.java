package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;
import java.util.List;

public class ExchangeUpgradeCodePar implements Serializable {

    private int number;
    private int type;
    private int clientSource;
    private List<PaymentTypesBean> paymentTypes;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClientSource(int clientSource) {
        this.clientSource = clientSource;
    }

    public List<PaymentTypesBean> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(List<PaymentTypesBean> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    public static class PaymentTypesBean implements Serializable {

    
        private double amount;
        private int type;

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
