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

    }
}
