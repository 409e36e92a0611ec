package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;
import java.util.List;

public class ConfirmPayForOthersBeanPar implements Serializable {

    private List<String> amountList;

    public List<String> getAmountList() {
        return amountList;
    }

    public void setAmountList(List<String> amountList) {
        this.amountList = amountList;
    }

    public static class AmountListBean implements Serializable {

    }
}
