package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionReportList implements Serializable {

    private List<PromotionReportList.ListBean> list;

    public List<PromotionReportList.ListBean> getList() {
        return list;
    }

    public void setList(List<PromotionReportList.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    }
}
