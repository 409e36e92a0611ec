package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class CouponCashBean implements Serializable {

    private List<CouponCashBean.ListBean> list;
    private List<ListBean> extList;

    public List<CouponCashBean.ListBean> getList() {
        return list;
    }

    public void setList(List<CouponCashBean.ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getExtList() {
        return extList;
    }

    public void setExtList(List<ListBean> extList) {
        this.extList = extList;
    }

    public static class ListBean implements Serializable {

    }
}
