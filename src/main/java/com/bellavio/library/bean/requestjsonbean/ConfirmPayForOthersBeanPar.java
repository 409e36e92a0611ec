package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;
import java.util.List;

public class ConfirmPayForOthersBeanPar implements Serializable {

    private List<AmountListBean> amountList;

    public List<AmountListBean> getAmountList() {
        return amountList;
    }

    public void setAmountList(List<AmountListBean> amountList) {
        this.amountList = amountList;
    }

    public static class AmountListBean implements Serializable {

    
        private double amount;
        private int type;

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private String orderUID;
    private String delegateUID;

    public void setOrderUID(String orderUID) {
        this.orderUID = orderUID;
    }

    public void setDelegateUID(String delegateUID) {
        this.delegateUID = delegateUID;
    }
}
