/*
 * Groups two balances stored as Strings with a list of PointsDetailsItem entries, each set and
 * read unchanged through plain accessors.
 */
package com.dratetix.microbusiness.data.bean;

import java.util.List;

/**
 * 积分详情
 */
public class PointsDetailsInfo{
    private String lastMonthBalance;// 上月余额
    private String thisMonthBalance;// 本月余额
    /**
     * getPointsDetailsItems returns null until set, and the setter keeps the caller's list without
     * copying it. The class does not implement Serializable, so a non-null instance held in a
     * serializable object's field would make Java serialization fail.
     */
    private List<PointsDetailsItem> pointsDetailsItems;

    public String getLastMonthBalance() {
        return lastMonthBalance;
    }

    public void setLastMonthBalance(String lastMonthBalance) {
        this.lastMonthBalance = lastMonthBalance;
    }

    public String getThisMonthBalance() {
        return thisMonthBalance;
    }

    public void setThisMonthBalance(String thisMonthBalance) {
        this.thisMonthBalance = thisMonthBalance;
    }

    public List<PointsDetailsItem> getPointsDetailsItems() {
        return pointsDetailsItems;
    }

    public void setPointsDetailsItems(List<PointsDetailsItem> pointsDetailsItems) {
        this.pointsDetailsItems = pointsDetailsItems;
    }
}
