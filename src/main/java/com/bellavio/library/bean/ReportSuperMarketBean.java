package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class ReportSuperMarketBean implements Serializable {

    private int salesOutletCount;
    private List<String> superMarketList;
    private boolean incrementRate;

    public int getSalesOutletCount() {
        return salesOutletCount;
    }

    public void setSalesOutletCount(int salesOutletCount) {
        this.salesOutletCount = salesOutletCount;
    }

    public List<String> getSuperMarketList() {
        return superMarketList;
    }

    public void setSuperMarketList(List<String> superMarketList) {
        this.superMarketList = superMarketList;
    }

    public boolean getIncrementRate() {
        return incrementRate;
    }

    public void setIncrementRate(boolean incrementRate) {
        this.incrementRate = incrementRate;
    }

    public static class SuperMarketListBean implements Serializable {

    }
}
